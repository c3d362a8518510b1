/*
 * Read access to CollectionMemberElement entries by position or as first or last, plus size,
 * per-member iteration and the member ArrayList.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.function.Consumer;

interface ElementList 
{
	CollectionMemberElement getFirst();
	void forEachMember(Consumer<CollectionMemberElement> action);
	CollectionMemberElement getAt(int i);
	int size();
	ArrayList<CollectionMemberElement> getMembers();
	CollectionMemberElement getLast();
}
