/*
 * Models one claim invoice line result as a singleton entity node for the rule engine. It maps the
 * attribute names InvoiceLineNumber and SeverityLevel to their field singletons, creates empty
 * ClaimInvoiceLineResult objects as raw data, and otherwise reports fixed flags and no-op hooks.
 * ClaimInvoiceLinesField passes its Instance to session.createObject for each list entry, so every
 * line item is read through this node.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimInvoiceLineResultSchema implements ComponentMetadata, EntityNode {

	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private ConstraintSet constraints = null;
	private boolean required = true;
	private boolean hasChildren = false;
	private boolean complete = false;
	private boolean empty = false;
	private int id = 64;
	private String name = "ClaimInvoiceLineResult";
	/**
	 * Built during class initialisation. The instance field initialisers, including fieldsByName,
	 * run before the constructor body, so registerFields has a map to fill.
	 */
	public static EntityNode Instance = new ClaimInvoiceLineResultSchema();

	/**
	 * Keyed by attribute name; because it is a HashMap, getKeys and getAttributes have no fixed
	 * order, and getAttribute gives null for an unknown name.
	 */
	HashMap<String, Attribute> fieldsByName = new HashMap<String, Attribute>();

	private ClaimInvoiceLineResultSchema() {
		this.registerFields(); 
	}

	/**
	 * Calling this again puts the same two entries back, replacing rather than duplicating them.
	 */
	public void registerFields() {
		fieldsByName.put("InvoiceLineNumber", LineResultInvoiceLineNumberField.Instance);
		fieldsByName.put("SeverityLevel", SeverityLevelField.Instance);
	}

	@Override
	public void initializeNode(StateContainer container) {
	}

	@Override
	public boolean hasChildren() {
		return this.hasChildren;
	}

	@Override
	public Object getRawData() {
		// Returns a new, empty object on each call, never a shared one.
		return new ClaimInvoiceLineResult();
	}

	@Override
	public Object getData() {
		return null;
	}

	@Override
	public PathProvider getLookupKey(StateContainer container) {
		return new LookupKey(container);
	}

	@Override
	public void onEnter(StateContainer container, NodeBinding binding, int index) {
		container.RuleEngine.invokeSafely(() -> {
		});
	}

	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return this.metadata;
	}

	@Override
	public ConstraintSet getConstraints() {
		return this.constraints;
	}

	@Override
	public Attribute getAttribute(String name) {
		return fieldsByName.get(name);
	}

	@Override
	public Iterable<String> getKeys() {
		return fieldsByName.keySet();
	}

	@Override
	public Iterable<Attribute> getAttributes() {
		return fieldsByName.values();
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public ArrayList<Attribute> getAttributesAt(int index) {
		return new ArrayList<Attribute>();
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public int getLevel(int level) {
		// Fixed at 6, the level that is never queued, whatever level is passed.
		return 6;
	}

	@Override
	public FieldSpec getPresence() {
		return null;
	}

	@Override
	public boolean isEmpty() {
		return this.empty;
	}

	@Override
	public boolean isRequired() {
		return this.required;
	}

	@Override
	public boolean isComplete() {
		return this.complete;
	}

	@Override
	public boolean canAssign(StateContainer container, NodeBinding binding, int index) {
		return true;
	}

	@Override
	public void setValidated(StateContainer container, boolean hasValue, NodeBinding binding, int index) {
	}

}
