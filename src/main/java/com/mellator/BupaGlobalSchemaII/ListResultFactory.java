/*
 * Builds an InlineValueResolver loaded straight from a map provider's value map.
 */
package com.mellator.BupaGlobalSchemaII;

class ListResultFactory {

	public InlineValueResolver createResolver(InlineValueMapProvider mapProvider) {
		InlineValueResolver result = new InlineValueResolver();
		result.loadFromSource(mapProvider);
		return result;
	}

}
