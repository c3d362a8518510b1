package com.mellator.BupaGlobalSchemaII;

/**
 * Represents an element in the inRule rule engine.
 */
public interface ISdkElement {
    /**
     * Gets the ID of this element.
     * @returns The element ID.
     */
    String GetElementId();

    /**
     * Gets the name of this element.
     * @returns The element name.
     */
    String GetName();

    /**
     * Gets the type of this element.
     * @returns The element type.
     */
   String GetElementType();
}
