/*
 * Holds authoring-time metadata for one schema element: a display name, a data type, a default
 * value, and a two-level map from element ID to attribute name to attribute value, which
 * GetAttributeValue reads.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.HashMap;

/**
 * Provides run-time access to authoring-time metadata.
 */
public class AuthoringMetadata {
	private HashMap<String, HashMap<String, String>> attributes;
	public String DisplayName;
	public String DataType;
	public Object DefaultValue;

	public AuthoringMetadata(HashMap<String, HashMap<String, String>> attributes, String displayName, String dataType, Object defaultValue) {
		this.attributes = attributes;
		DisplayName = displayName;
		DataType = dataType;
		DefaultValue = defaultValue;
	}

	public String GetAttributeValue(String elementId, String attributeName) {
		// A null map, a null or empty argument, or an unknown element ID all return null instead
		// of throwing.
		if (this.attributes == null || ConversionUtils.isNullOrEmpty(elementId) || ConversionUtils.isNullOrEmpty(attributeName) || !this.attributes.containsKey(elementId))
			return null;
		HashMap<String, String> elementAttributes = this.attributes.get(elementId);
		// A known element without the named attribute also returns null, so a missing attribute
		// looks the same as one stored with a null value.
		if (!elementAttributes.containsKey(attributeName)) {
			return null;
		}
		return elementAttributes.get(attributeName);
	}
}
