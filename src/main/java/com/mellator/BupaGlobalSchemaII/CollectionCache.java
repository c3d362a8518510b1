/*
 * Maps each collection's backing value list, by object identity, to the ElementCollection built on
 * it, so a list can be matched back to its existing wrapper. find scans the stored collections and
 * compares lists with ==, so an equal but separate list is not found.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;

class CollectionCache
{

    private IdentityHashMap<ArrayList<Object>, ElementCollection> cache;

    public CollectionCache()
    {
        this.cache = new IdentityHashMap<ArrayList<Object>, ElementCollection>();
    }

    public void put(ElementCollection collection)
    {
        this.cache.put(collection.getValues(), collection);
    }

    public void clear()
    {
        this.cache.clear();
    }

    public ElementCollection find(ArrayList<Object> values)
    {
        Iterator<ElementCollection> enumerator = this.cache.values().iterator();

        while (enumerator.hasNext())
        {
            ElementCollection collection = enumerator.next();
            if (collection.getValues() == values)
                return collection;
        }

        return null;
    }

}
