package com.mellator.BupaGlobalSchemaII;

/**
 * Pairs a session with an index; the field adapters here accept it but do not read it.
 */
class NodeBinding {
	EngineSession session;
	int index;

	public NodeBinding(EngineSession session, int index) {
		this.session = session;
		this.index = index;
	}
}
