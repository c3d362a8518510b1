package com.mellator.BupaGlobalSchemaII;

/**
 * Represents a key/value pair.
 */
public class KeyValuePair_XObject_XObject {
    private Object key;
    private Object value;
    /**
     * Gets the key value.
     */
    public Object getKey() {
        return key;
    }
    public Object getValue() {
        return value;
    }
    public KeyValuePair_XObject_XObject(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
