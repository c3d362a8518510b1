/*
 * Indexes StateContainer entities by their getValue result; adding an equal value replaces the
 * earlier entry, and find returns null when nothing matches.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.HashMap;

class EntityRegistry 
{
	private HashMap<Object, StateContainer> entries = new HashMap<Object, StateContainer>();

	public void add(StateContainer entity)
	{
		entries.put(entity.getValue(), entity);
	}

	public void clear()
	{
		entries.clear();
	}

	public Iterable<StateContainer> getAll()
	{
		return entries.values();
	}

	public StateContainer find(Object value)
	{
		return entries.containsKey(value) ? entries.get(value) : null;
	}

	public void remove(StateContainer entity)
	{
		// Looks up by the current getValue, so that value must still match the one used when the
		// entity was added.
		entries.remove(entity.getValue());
	}
}
