package com.mellator.BupaGlobalSchemaII;

/**
 * Represents a rule element in the InRule API that contains zero or more child elements.
 */
public interface ISchemaElementContainer {
	    /**
	     * Gets a collection by name.
	     * @param name The name of the collection to retrieve.
	     * @returns The specified collection.
	     */
	    Collection GetCollection(String name);

	    /**
	     * Gets a field by name.
	     * @param name The name of the field to retrieve.
	     * @returns The specified field.
	     */
	    Field GetField(String name);
	}
