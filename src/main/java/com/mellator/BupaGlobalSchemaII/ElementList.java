package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * An ordered list of collection members that can be read by index or from either end.
 */
interface ElementList 
{
	CollectionMember2 getFirst();
	void addItem(ConversionUtils.RowConsumer member);
	CollectionMember2 getAt(int i);
	int size();
	ArrayList<CollectionMember2> getMembers();
	CollectionMember2 getLast();
}
