package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * An ordered list of collection members that can be read by index or from either end.
 */
interface ElementList 
{
	CollectionMemberElement getFirst();
	void addItem(ConversionUtils.RowConsumer member);
	CollectionMemberElement getAt(int i);
	int size();
	ArrayList<CollectionMemberElement> getMembers();
	CollectionMemberElement getLast();
}
