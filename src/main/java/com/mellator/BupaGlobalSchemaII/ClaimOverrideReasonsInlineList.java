/*
 * Supplies a fixed inline value list whose four keys each map to themselves, built once in the
 * private constructor of the singleton. resolve ignores its date range and properties and lets the
 * factory build an InlineValueResolver that reads this object's valueMap.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.HashMap;

class ClaimOverrideReasonsInlineList implements ComponentMetadata, InlineValueListDefinition, InlineValueMapProvider {

	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private int id = 67;
	private String name = "ClaimOverrideReasonsList";
	public static InlineValueListDefinition Instance = new ClaimOverrideReasonsInlineList();

	private ClaimOverrideReasonsInlineList() {
		this.populate(); 
	}

	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return this.metadata;
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public InlineValueResolver resolve(ListResultFactory factory, LocalDateTime start, LocalDateTime end, NameValuePair[] properties) {
		// The resolver keeps a reference to the current valueMap, so a later populate call, which
		// assigns a new map, does not reach resolvers already made.
		return factory.createResolver(this);
	}

	HashMap<String, String> valueMap;
	String listType;

	@Override
	public String getListType() {
		return listType;
	}

	@Override
	public HashMap<String, String> getValueMap() {
		return valueMap;
	}

	public void populate() {
		valueMap = new HashMap<String, String>();
		listType = "InlineValueList";
		// Because each key equals its value, getValueOrDefault returns the key itself; for
		// example, WaiveDeductibles gives WaiveDeductibles.
		valueMap.put("PayInFull", "PayInFull");
		valueMap.put("PaxMaximumPercentage", "PaxMaximumPercentage");
		valueMap.put("WaiveDeductibles", "WaiveDeductibles");
		valueMap.put("WaiveEligibilityRules", "WaiveEligibilityRules");
	}

}
