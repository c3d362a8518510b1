/*
 * A target name plus a boolean flag, read and set per NodeBinding and depth.
 */
package com.mellator.BupaGlobalSchemaII;

interface NamedAccessor
{	
	String getTargetName();
	void setFlag(boolean value, NodeBinding binding, int rootDepth);
	boolean getFlag(NodeBinding binding, int rootDepth);
}
