package com.mellator.BupaGlobalSchemaII;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the attribute table of an AuthoringMetadata: element id to its attribute names and values.
 */
class AuthoringAttributes {
    /**
     * A later pair with the same key replaces an earlier one, and with no pairs, as every field
     * here calls it, the table is empty.
     */
    @SafeVarargs
    public static HashMap<String, HashMap<String, String>> toDictionary(Map.Entry<String, HashMap<String, String>>... pairs) {
        HashMap<String, HashMap<String, String>> table = new HashMap<String, HashMap<String, String>>();
        for (Map.Entry<String, HashMap<String, String>> pair : pairs) {
            table.put(pair.getKey(), pair.getValue());
        }
        return table;
    }
}
