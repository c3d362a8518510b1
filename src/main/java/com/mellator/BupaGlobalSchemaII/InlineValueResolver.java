/*
 * Looks up labels in a string map taken from a provider or from field values; one of the load
 * methods must run before any lookup reads valueMap.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class InlineValueResolver {

	HashMap<String, String> valueMap = null;

	public boolean containsKey(String strLabels) {
		// A key mapped to null counts as absent.
		if (valueMap.get(strLabels) == null) {
			return false;
		} else {
			return true;
		}
	}

	public void loadFromSource(InlineValueMapProvider mapProvider) {

		this.valueMap = mapProvider.getValueMap();
	}

	public void loadFromEntries(ArrayList<FieldValue> values) {

		valueMap = new HashMap<String, String>();

		for (int i = 0; i < values.size(); i++) {

			// If two entries share a name, the later one wins.
			valueMap.put(values.get(i).name, ConversionUtils.toText(values.get(i).value));

		}

	}

	/**
	 * A missing key gives defaultValue; a stored value that isNullOrEmpty accepts gives back the
	 * key itself.
	 */
	public String getValueOrDefault(String strLabels, String defaultValue) {
		String value = valueMap.get(strLabels);

		if (value == null) {
			return defaultValue;
		} else {
			if (ConversionUtils.isNullOrEmpty(value)) {
				return strLabels;
			} else {
				return value;
			}
		}
	}

}
