package com.mellator.BupaGlobalSchemaII;

import java.util.HashMap;

/**
 * Represents a key/value pair.
 */
public class KeyValuePair_XString_XDictionary_XString_XString {
    private String key;
    private HashMap<String, String> value;
    /**
     * Gets the key value.
     */
    public String getKey() {
        return key;
    }
    public HashMap<String, String> getValue() {
        return value;
    }
    public KeyValuePair_XString_XDictionary_XString_XString(String key, HashMap<String, String> value) {
        this.key = key;
        this.value = value;
    }
}
