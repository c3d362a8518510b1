package com.mellator.BupaGlobalSchemaII;

import java.util.HashMap;

/**
 * Builds the attribute table of an AuthoringMetadata: element id to its attribute names and values.
 */
class AuthoringAttributes {
    public static HashMap<String, HashMap<String, String>> toDictionary(KeyValuePair_XString_XDictionary_XString_XString... pairs) {
        HashMap<String, HashMap<String, String>> table = new HashMap<String, HashMap<String, String>>();
        for (KeyValuePair_XString_XDictionary_XString_XString pair : pairs) {
            table.put(pair.getKey(), pair.getValue());
        }
        return table;
    }
}
