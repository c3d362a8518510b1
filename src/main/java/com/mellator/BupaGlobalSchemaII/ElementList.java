package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * An ordered list of collection members that can be read by index or from either end.
 */
interface ElementList 
{
	CollectionMember getFirst();
	void addItem(ValueConverter.ListEntry member);
	CollectionMember getAt(int i);
	int size();
	ArrayList<CollectionMember> getItems();
	CollectionMember getLast();
}
