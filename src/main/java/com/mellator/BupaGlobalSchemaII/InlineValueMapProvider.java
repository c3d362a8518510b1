/*
 * Exposes a string-to-string map that InlineValueResolver.loadFromSource reads directly.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.HashMap;

interface InlineValueMapProvider {

	HashMap<String, String> getValueMap();
}
