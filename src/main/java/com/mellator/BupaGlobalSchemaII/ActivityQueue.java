package com.mellator.BupaGlobalSchemaII;

interface ActivityQueue
{
	StateContainer poll();
	RuleElement getNode();
	void add(StateContainer c);
	java.util.ArrayList<StateContainer> getActions();
}
