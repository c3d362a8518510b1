/*
 * Holds a three-entry inline value list, each key mapped to itself, filled by populate in the
 * private constructor of its singleton. resolve passes this object to the factory and ignores the
 * start, end and properties arguments.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.HashMap;

class MedicalDeclarationStatusesInlineList implements ComponentMetadata, InlineValueListDefinition, InlineValueMapProvider {

	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private int id = 73;
	private String name = "MedicalDeclarationStatusesList";
	public static InlineValueListDefinition Instance = new MedicalDeclarationStatusesInlineList();

	private MedicalDeclarationStatusesInlineList() {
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
		// listType is set here, so it is ready once construction finishes.
		listType = "InlineValueList";
		// A resolver over this map returns Outstanding for Outstanding, and the caller's default
		// for any status not listed.
		valueMap.put("Authorised", "Authorised");
		valueMap.put("Outstanding", "Outstanding");
		valueMap.put("PendingUnderwriting", "PendingUnderwriting");
	}

}
