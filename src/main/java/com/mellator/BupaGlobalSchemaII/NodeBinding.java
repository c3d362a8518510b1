package com.mellator.BupaGlobalSchemaII;

/**
 * Pairs a session node with an index; the field adapters here accept it but do not read it.
 */
class NodeBinding {
	EngineSession node;
	int index;

	public NodeBinding(EngineSession node, int index) {
		this.node = node;
		this.index = index;
	}
}
