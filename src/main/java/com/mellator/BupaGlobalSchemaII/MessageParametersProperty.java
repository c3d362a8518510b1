/*
 * Describes the MessageParameters list of an OutcomeMessage as a read-only collection. On first
 * evaluate it gives the message an empty list if it has none, asks the rule engine for an
 * ElementCollection wrapping that list, attaches the collection to the StateElement made by
 * createContext and caches it. createContainer turns each list element into a container typed by
 * OutcomeMessageParameterType, whose registered descriptors handle the element's fields. Assigning
 * the list itself throws.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class MessageParametersProperty implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition {
    private AuthoringMetadata metadata;
    private EntityNode owner;
    private boolean optional;
    private boolean expandable;
    private boolean calculated;
    private boolean readOnly;
    private boolean collection;
    private boolean required;
    private int ordinal;
    private String propertyName;

    public static Attribute Instance = new MessageParametersProperty();

    private MessageParametersProperty() {
        this.metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
        this.owner = null;
        this.optional = false;
        this.expandable = false;
        this.calculated = false;
        // Unlike the text property descriptors, readOnly is true here; every other flag stays
        // false.
        this.readOnly = true;
        this.collection = false;
        this.required = false;

        this.ordinal = 339;
        this.propertyName = "MessageParameters";
    }

    @Override
    public AttributeValue createContext(StateContainer ruleContext) {
        // Must stay a StateElement: evaluate casts the context to that type.
        return new StateElement(ruleContext, this);
    }

    @Override
    public StateContainer createContainer(EngineSession session, Object value) {
        // Wraps one list element in a session container typed as an OutcomeMessageParameter.
        return session.createObject(OutcomeMessageParameterType.Instance, value, true, 3);
    }

    @Override
    public void reset(StateContainer ruleContext, NodeBinding binding, int index) {
    }

    @Override
    public boolean isRequired() {
        // Returns the required field, which is false, so the list is never reported as required.
        return this.required;
    }

    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return this.metadata;
    }

    @Override
    public EntityNode getSchema() {
        return this.owner;
    }

    @Override
    public Object getValue(CollectionMemberElement value, NodeBinding binding, int index) {
        // Resolves the member and casts it; a resolved value that is not a StateContainer throws
        // ClassCastException.
        return (StateContainer) value.resolve(binding, index);
    }

    @Override
    public FieldSpec getDelegate() {
        return null;
    }

    @Override
    public int getId() {
        return this.ordinal;
    }

    @Override
    public int getTypeId() {
        return 92;
    }

    @Override
    public String getName() {
        return this.propertyName;
    }

    @Override
    public String getPath() {
        return "/MessageParameters";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int index) {
        if (!context.isEvaluated()) {
            StateContainer targetContext = context.getRuleContext();
            OutcomeMessage message = (OutcomeMessage) targetContext.getValue();

            // Creating the list changes the message itself, so after the first evaluate hasValue
            // reports true even when the list stays empty.
            if (message.MessageParameters == null) {
                message.MessageParameters = new ArrayList<>();
            }
            StateElement schemaElement = (StateElement) context;
            // wrap the backing list and attach it to this element
            ElementCollection collection = context.getRuleContext().RuleEngine.getOrCreateCollection(schemaElement, message.MessageParameters, binding, index);
            // The flag passed is true only when the collection has no first parent yet.
            collection.attachParent(schemaElement, collection.firstParent() == null, binding, index);
            // Caches the wrapping collection, not the raw ArrayList, and later evaluate calls
            // return it unchanged.
            schemaElement.setValue(collection);
        }

        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        StateContainer targetContext = context.getRuleContext();
        OutcomeMessage message = (OutcomeMessage) targetContext.getValue();

        // An empty list still counts as a value; only a missing list reports false.
        return message.MessageParameters != null;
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
        // Returns the readOnly field, which is true here, so the list reports as read-only;
        // applyValue and setValue below reject assignment.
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
        // Always false for this list.
        return false;
    }

    @Override
    public boolean canApply(AttributeValue context, NodeBinding binding, int index) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue context, boolean changed, NodeBinding binding, int index) {
    }

    @Override
    public void applyValue(AttributeValue context, Object value, NodeBinding binding, int index) {
        throw EngineErrors.unsupportedSetCollectionField(context.getName());
    }

    @Override
    public void setValue(AttributeValue context, Object value, NodeBinding binding, int index) {
        throw EngineErrors.unsupportedSetCollectionField(context.getName());
    }
}
