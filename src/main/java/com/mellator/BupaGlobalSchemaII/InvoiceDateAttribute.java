/*
 * Binds the InvoiceDate of a ClaimInvoice, held as a LocalDate, to the engine's attribute calls.
 * evaluate fills an AttributeValue context from the invoice field once and returns the cached
 * value after that. applyValue compares dates with localDateEquals, writes the invoice and the
 * cache together, and logs through formatDate. hasValue reads the invoice field, not the cache.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

class InvoiceDateAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentContext = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int fieldId = 223;
    private String name = "InvoiceDate";
    /**
     * Singleton instance of InvoiceDateAttribute.
     */
    public static Attribute Instance = new InvoiceDateAttribute();

    /**
     * The private constructor leaves Instance as the only object of this class.
     */
    private InvoiceDateAttribute() { }

    @Override
    public AttributeValue createContext(StateContainer container) {
        // Returns a new AttributeValueImpl on every call; each one keeps its own evaluated flag
        // and cached date.
        return new AttributeValueImpl(container, this);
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
    public FieldSpec getDelegate() {
        return null;
    }

    @Override
    public int getId() {
        return fieldId;
    }

    @Override
    public int getTypeId() {
        return 35;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/InvoiceDate";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
        // The field is read only while the context is unevaluated; later calls return the cached
        // date without reading the invoice again. A rule context that does not hold a ClaimInvoice
        // makes the cast throw.
        if (!context.isEvaluated()) context.setValue(((ClaimInvoice) context.getRuleContext().getValue()).InvoiceDate);
        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // A null InvoiceDate on the invoice means no value, whatever the context has cached.
        return ((ClaimInvoice) context.getRuleContext().getValue()).InvoiceDate != null;
    }

    @Override
    public boolean isExpandable() {
        // Every flag here is false.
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
    public boolean canApply(AttributeValue context, NodeBinding binding, int depth) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue context, boolean propertyChanged, NodeBinding binding, int depth) {
        
    }

    @Override
    public void applyValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        // Resolving comes first so the comparison below uses the context's current state.
        context.resolve(binding, depth);
        boolean hasNext = false;
        // A non-LocalDate argument throws ClassCastException here; setValue converts before this
        // cast.
        LocalDate value = (LocalDate) rawValue;
        // The first apply on an unevaluated context always counts as a change; after that, for
        // example, applying the same date twice writes and logs only once.
        boolean valueChanged = !context.isEvaluated() || !ConversionUtils.localDateEquals((LocalDate) context.getValue(), value);
        if (valueChanged) {
            ((ClaimInvoice) context.getRuleContext().getValue()).InvoiceDate = value;
            context.setValue(value);
            hasNext = valueChanged;
        }
        if (hasNext) {
            // Logged only when the value changed: null is logged as <NULL>, and any other date as
            // the text formatDate produces.
            LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), value == null ? "<NULL>" : ConversionUtils.formatDate(value));
        }
    }

    @Override
    public void setValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        // Converts the input with toLocalDate so that the LocalDate cast in applyValue holds.
        applyValue(context, ConversionUtils.toLocalDate(rawValue), binding, depth);
    }
}
