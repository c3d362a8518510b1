/*
 * Exposes the Messages list of a ClaimInvoiceResult as a read-only collection attribute. On first
 * evaluation it creates the backing list if absent, obtains an ElementCollection for it from the
 * rule engine, attaches this element as a parent and caches the collection. Entries are wrapped as
 * containers of OutcomeMessageDefinition by createContainer. Both setters throw, so the list
 * object itself is never replaced here.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class MessagesField implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition {

	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parent = null;
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = true;
	private boolean collection = false;
	private boolean required = false;
	private int id = 351;
	private String name = "Messages";
	public static Attribute Instance = new MessagesField();

	private MessagesField() {
	}

	@Override
	public AttributeValue createContext(StateContainer container) {
		// The StateElement made here is what evaluate later casts the context to.
		return new StateElement(container, this);
	}

	@Override
	public StateContainer createContainer(EngineSession session, Object data) {
		// Every message entry is read through the OutcomeMessageDefinition node.
		return session.createObject(OutcomeMessageDefinition.Instance, data, true, 3);
	}

	@Override
	public void reset(StateContainer container, NodeBinding binding, int index) {
	}

	@Override
	public boolean isRequired() {
		// Returns required, which is false.
		return this.required;
	}

	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return this.metadata;
	}

	@Override
	public EntityNode getSchema() {
		return this.parent;
	}

	@Override
	public Object getValue(CollectionMemberElement element, NodeBinding binding, int index) {
		// Returns the member resolved for this binding and index, cast to StateContainer.
		return (StateContainer) element.resolve(binding, index);
	}

	@Override
	public FieldSpec getDelegate() {
		return null;
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getTypeId() {
		return 98;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getPath() {
		return "/Messages";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue element, NodeBinding binding, int index) {
		// Guarded by isEvaluated, so the list check and collection setup happen once per context
		// while it stays evaluated.
		if (!element.isEvaluated()) {
			Object parentObject = element.getRuleContext().getValue();
			// Creating the empty list here means hasValue turns true after the first evaluation,
			// even when there are no messages.
			if (((ClaimInvoiceResult) parentObject).Messages == null) {
				((ClaimInvoiceResult) parentObject).Messages = new ArrayList<>();
			}
			ElementCollection collection = element.getRuleContext().RuleEngine.getOrCreateCollection((StateElement) element, ((ClaimInvoiceResult) parentObject).Messages, binding, index);
			// True is passed only when the collection has no parent yet, so the flag is set just
			// for the first element attached.
			collection.attachParent((StateElement) element, collection.firstParent() == null, binding, index);
			((StateElement) element).setValue(collection);
		}
		return element.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue element) {
		// Reads the backing object directly and ignores the cached collection.
		return ((ClaimInvoiceResult) element.getRuleContext().getValue()).Messages == null ? false : true;
	}

	@Override
	public boolean isExpandable() {
		return this.expandable;
	}

	@Override
	public boolean isOptional() {
		return this.optional;
	}

	@Override
	public boolean isReadOnly() {
		// Returns readOnly, which is true, so the list reports read-only.
		return this.readOnly;
	}

	@Override
	public boolean isCollection() {
		return this.collection;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isCalculated() {
		return this.calculated;
	}

	@Override
	public boolean isDeferred() {
		return false;
	}

	@Override
	public boolean canApply(AttributeValue context, NodeBinding binding, int index) {
		return true;
	}

	@Override
	public void notifyChanged(AttributeValue context, boolean hasValue, NodeBinding binding, int index) {
	}

	@Override
	public void applyValue(AttributeValue context, Object value, NodeBinding binding, int index) {
		// Any assignment of the whole list throws, even of null.
		throw EngineErrors.unsupportedSetCollectionField(context.getName());
	}

	@Override
	public void setValue(AttributeValue context, Object value, NodeBinding binding, int index) {
		throw EngineErrors.unsupportedSetCollectionField(context.getName());
	}
}
