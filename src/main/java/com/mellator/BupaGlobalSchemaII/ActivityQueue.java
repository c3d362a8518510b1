package com.mellator.BupaGlobalSchemaII;

interface ActivityQueue
{
	StateContainer poll();
	Attribute getNode();
	void add(StateContainer c);
	java.util.ArrayList<StateContainer> getActions();
}
