/*
 * Exposes the InvoiceLines list of a ClaimInvoice as an engine collection rather than a plain
 * value. createContext returns a StateElement, and evaluate creates the list on the invoice if it
 * is null. evaluate then gets an ElementCollection over that list from the rule engine and
 * attaches the context as a parent. createContainer wraps each line's data in a state container
 * governed by ClaimInvoiceLineDefinition.Instance, and getValue resolves one member element to its
 * container. Whole-value writes are refused: applyValue and setValue both throw.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class InvoiceLinesAttribute implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentContext = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    /**
     * readOnly is true here, and isReadOnly returns it, so this attribute reports itself
     * read-only.
     */
    private boolean readOnly = true;
    private boolean collection = false;
    private boolean required = false;
    private int fieldId = 229;
    private String name = "InvoiceLines";
    /**
     * Singleton instance of InvoiceLinesAttribute.
     */
    public static Attribute Instance = new InvoiceLinesAttribute();

    /**
     * The private constructor leaves Instance as the only object of this class.
     */
    private InvoiceLinesAttribute() { }

    @Override
    public AttributeValue createContext(StateContainer container) {
        // Must be a StateElement, because evaluate casts the context to StateElement and would
        // throw ClassCastException on any other AttributeValue.
        return new StateElement(container, this);
    }

    @Override
    public StateContainer createContainer(EngineSession rules, Object data) {
        // Each line's data goes to the engine together with the line definition singleton, so line
        // fields are looked up through ClaimInvoiceLineDefinition.
        return rules.createObject(ClaimInvoiceLineDefinition.Instance, data, true, 3);
    }

    @Override
    public void reset(StateContainer container, NodeBinding binding, int depth) {

    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return metadata;
    }

    @Override
    public EntityNode getSchema() {
        return parentContext;
    }

    @Override
    public Object getValue(CollectionMemberElement item, NodeBinding binding, int depth) {
        // Casts the resolved member to StateContainer; if resolve yields any other type, a
        // ClassCastException follows.
        return (StateContainer) item.resolve(binding, depth);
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
        return 38;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/InvoiceLines";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
        // Runs only for an unevaluated context; later calls return the collection cached on the
        // StateElement.
        if (!context.isEvaluated()) {
            Object invoice = context.getRuleContext().getValue();
            // A null list is replaced by a new empty ArrayList stored on the invoice, so after the
            // first evaluate hasValue reports true even for an invoice that arrived without lines.
            if (((ClaimInvoice) invoice).InvoiceLines == null) {
                ((ClaimInvoice) invoice).InvoiceLines = new ArrayList<>();
            }
            // The engine looks up or creates the collection for this context over the invoice's
            // own list object.
            ElementCollection lines = context.getRuleContext().RuleEngine.getOrCreateCollection((StateElement) context, ((ClaimInvoice) invoice).InvoiceLines, binding, depth);
            // The flag is true only when the collection has no first parent yet, so the first
            // context to attach passes true and any later context passes false.
            lines.attachParent((StateElement) context, (lines.firstParent() == null), binding, depth);
            ((StateElement) context).setValue(lines);
        }
        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // Tests the invoice list itself: a null list gives false, while an empty list counts as a
        // value.
        return ((ClaimInvoice) context.getRuleContext().getValue()).InvoiceLines != null;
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
    public boolean canApply(AttributeValue context, NodeBinding binding, int depth) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue context, boolean propertyChanged, NodeBinding binding, int depth) {
        
    }

    @Override
    public void applyValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        // Replacing the whole collection is rejected with an error from EngineErrors that carries
        // the context's name.
        throw EngineErrors.unsupportedSetCollectionField(context.getName());
    }

    @Override
    public void setValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        // setValue does no conversion and throws the same error before touching the invoice.
        throw EngineErrors.unsupportedSetCollectionField(context.getName());
    }
}
