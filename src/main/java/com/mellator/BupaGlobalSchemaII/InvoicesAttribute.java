/*
 * Exposes the Invoices list of a ClaimHistory record as a read-only collection attribute through
 * one shared instance. evaluate creates the list on the record when it is missing, gets a
 * collection wrapper for it from the session and attaches the calling element as a parent.
 * createContainer turns each raw item into an object through ClaimInvoiceHistoryDescriptor, asking
 * for its rules to be run. Assigning the attribute as a whole always throws.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class InvoicesAttribute implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition {
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = true;
	private boolean collection = false;
	private boolean required = false;

	// Static Content
	private AuthoringMetadata authoringMetadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parentDefinition = null;

	// Field Identity
	private int fieldId = 309;
	private String fieldName = "Invoices";
	public static Attribute Instance = new InvoicesAttribute();

	private InvoicesAttribute() {
	}

	@Override
	public AttributeValue createContext(StateContainer container) {
		// Returns a StateElement because evaluate casts its context to StateElement. A different
		// context type would fail there.
		return new StateElement(container, this);
	}

	@Override
	public StateContainer createContainer(EngineSession session, Object raw) {
		// createObject returns the cached wrapper when this item was seen before. Otherwise it
		// creates one, runs its rules and queues it.
		return session.createObject(ClaimInvoiceHistoryDescriptor.Instance, raw, true, 3);
	}

	@Override
	public void reset(StateContainer context, NodeBinding binding, int index) {
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return authoringMetadata;
	}

	@Override
	public EntityNode getSchema() {
		return this.parentDefinition;
	}

	@Override
	public Object getValue(CollectionMemberElement source, NodeBinding binding, int index) {
		return (StateContainer) source.resolve(binding, index);
	}

	@Override
	public FieldSpec getDelegate() {
		return null;
	}

	@Override
	public int getId() {
		return fieldId;
	}

	@Override
	public int getTypeId() {
		return 77;
	}

	@Override
	public String getName() {
		return fieldName;
	}

	@Override
	public String getPath() {
		return "/Invoices";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue elem, NodeBinding binding, int index) {
		if (!elem.isEvaluated()) {
			Object raw = elem.getRuleContext().getValue();

			// Stores the new empty list on the record, so the record and the collection share one
			// list and hasValue turns true from then on.
			if (((ClaimHistory) raw).Invoices == null) {
				((ClaimHistory) raw).Invoices = new ArrayList<Object>();
			}

			ArrayList<Object> source = ((ClaimHistory) raw).Invoices;
			ElementCollection result = elem.getRuleContext().RuleEngine.getOrCreateCollection((StateElement) elem, source, binding, index);
			// The flag passed is true only when the collection had no parent before this call.
			result.attachParent((StateElement) elem, result.firstParent() == null, binding, index);
			((StateElement) elem).setValue(result);
		}

		return elem.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue elem) {
		Object raw = elem.getRuleContext().getValue();
		// Returns false only until evaluate or other code creates the list.
		return ((ClaimHistory) raw).Invoices != null;
	}

	@Override
	public boolean isExpandable() {
		return expandable;
	}

	@Override
	public boolean isOptional() {
		return optional;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public boolean isCollection() {
		return collection;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isCalculated() {
		return calculated;
	}

	@Override
	public boolean isDeferred() {
		return false;
	}

	@Override
	public boolean canApply(AttributeValue elem, NodeBinding binding, int index) {
		return true;
	}

	@Override
	public void notifyChanged(AttributeValue elem, boolean notifyParent, NodeBinding binding, int index) {
	}

	@Override
	public void applyValue(AttributeValue elem, Object data, NodeBinding binding, int index) {
		// Rejects any value, including null, because the list is changed through its collection
		// and never replaced.
		throw EngineErrors.unsupportedSetCollectionField(elem.getName());
	}

	@Override
	public void setValue(AttributeValue elem, Object data, NodeBinding binding, int index) {
		throw EngineErrors.unsupportedSetCollectionField(elem.getName());
	}

}
