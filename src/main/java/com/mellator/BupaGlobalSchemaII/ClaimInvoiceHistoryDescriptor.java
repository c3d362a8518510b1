/*
 * Describes the ClaimInvoiceHistory entity as a single shared node whose constructor registers
 * five child attributes in a map keyed by name. getAttribute, getKeys and getAttributes all answer
 * from that map, so lookups only find names registered there. getRawData builds a fresh
 * ClaimInvoiceHistory on each call, while getData returns null. The node reports itself as
 * required, and its other state flags stay false.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimInvoiceHistoryDescriptor implements ComponentMetadata, EntityNode {
	// Static Content
	private AuthoringMetadata authoringMetadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private ConstraintSet constraints = null;

	// Field Identity
	private int fieldId = 46;
	private String fieldName = "ClaimInvoiceHistory";

	private boolean required = true;
	private boolean hasChildren = false;
	private boolean complete = false;
	private boolean empty = false;

	/**
	 * Building this instance runs registerChildren, which reads the Instance fields of the five
	 * child attribute classes during class initialization.
	 */
	public static EntityNode Instance = new ClaimInvoiceHistoryDescriptor();

	/**
	 * Keyed by child name; a name that was never registered makes getAttribute return null, and
	 * HashMap iteration order does not follow registration order.
	 */
	HashMap<String, Attribute> childrenByName = new HashMap<String, Attribute>();

	private ClaimInvoiceHistoryDescriptor() {
		registerChildren();
	}

	/**
	 * Calling this again puts the same instances under the same keys, so the map still holds
	 * exactly five entries.
	 */
	public void registerChildren() {
		childrenByName.put("InvoiceNumber", InvoiceNumberAttribute.Instance);
		childrenByName.put("ProviderId", InvoiceHistoryProviderIdField.Instance);
		childrenByName.put("DiagnosisCode", DiagnosisCodeField.Instance);
		childrenByName.put("CountryCode", CountryCodeField.Instance);
		childrenByName.put("InvoiceLines", InvoiceLinesField.Instance);
	}

	@Override
	public void initializeNode(StateContainer context) {
	}

	@Override
	public boolean hasChildren() {
		return hasChildren;
	}

	@Override
	public Object getRawData() {
		// Returns a new empty object on every call, so callers never share one instance through
		// this method.
		return new ClaimInvoiceHistory();
	}

	@Override
	public Object getData() {
		return null;
	}

	@Override
	public PathProvider getLookupKey(StateContainer context) {
		return new LookupKey(context);
	}

	@Override
	public void onEnter(StateContainer context, NodeBinding binding, int index) {
		// Execute the OnEnter handle
		context.RuleEngine.invokeSafely(() -> {
		});
	}

	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return authoringMetadata;
	}

	@Override
	public ConstraintSet getConstraints() {
		return constraints;
	}

	@Override
	public Attribute getAttribute(String name) {
		return childrenByName.get(name);
	}

	@Override
	public Iterable<String> getKeys() {
		// Returns the map's live key view rather than a copy.
		return childrenByName.keySet();
	}

	@Override
	public Iterable<Attribute> getAttributes() {
		return childrenByName.values();
	}

	@Override
	public int getId() {
		return fieldId;
	}

	@Override
	public ArrayList<Attribute> getAttributesAt(int queryDepth) {
		// Ignores queryDepth and always returns a new empty list.
		return new ArrayList<Attribute>();
	}

	@Override
	public String getName() {
		return fieldName;
	}

	@Override
	public int getLevel(int level) {
		// Ignores the argument and returns the same constant for every level.
		return 6;
	}

	@Override
	public FieldSpec getPresence() {
		return null;
	}

	@Override
	public boolean isEmpty() {
		return empty;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public boolean isComplete() {
		return complete;
	}

	@Override
	public boolean canAssign(StateContainer context, NodeBinding binding, int index) {
		return true;
	}

	@Override
	public void setValidated(StateContainer context, boolean state, NodeBinding binding, int index) {
	}

}
