/*
 * Exposes a node's attribute, its settable context container and a list of parent containers.
 */
package com.mellator.BupaGlobalSchemaII;

interface ContainerReference
{
	StateContainer getContextContainer();
	Attribute getNode();
	void setContextContainer(StateContainer c);
	java.util.ArrayList<StateContainer> getParentContainers();
}
