/*
 * Binds the InvoiceId field of a ClaimInvoice record to the engine's value contexts through one
 * shared instance. evaluate copies the field into the context the first time it is read and then
 * serves the cached value. applyValue writes a changed value to both the record and the context
 * and logs the change. setValue converts any input to a Long before calling applyValue. All
 * descriptive flags are fixed, and only reading or writing the value has any effect.
 */
package com.mellator.BupaGlobalSchemaII;

class InvoiceIdField implements ComponentMetadata, Attribute, FieldSpec {
    @Override
    public AttributeValue createContext(StateContainer cx) {
        return new AttributeValueImpl(cx, this);
    }

    @Override
    public void reset(StateContainer obj, NodeBinding b, int depth) {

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
        return parent;
    }

    @Override
    public FieldSpec getDelegate() {
        return null;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getTypeId() {
        return 31;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/InvoiceId";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue cx, NodeBinding b, int depth) {
        if (!cx.isEvaluated()) {
            // Once the context is marked evaluated, later calls return the cached value without
            // reading the record again.
            cx.setValue(((ClaimInvoice)cx.getRuleContext().getValue()).InvoiceId);
        }
        return cx.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue cx) {
        // Checks the record itself rather than the cached value, so it reflects the field as it
        // stands now.
        return ((ClaimInvoice)cx.getRuleContext().getValue()).InvoiceId != null;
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
    public boolean canApply(AttributeValue cx, NodeBinding b, int depth) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue cx, boolean value, NodeBinding b, int depth) {

    }

    @Override
    public void applyValue(AttributeValue cx, Object objValue, NodeBinding b, int depth) {
        cx.resolve(b, depth);
        // A value that is not a Long throws a ClassCastException here. setValue avoids this by
        // converting its input first.
        Long value = (Long)objValue;
        // Counts as a change when the context has not been evaluated yet or when longEquals says
        // the values differ. For example, if the cache holds 5, writing 5 does nothing, while
        // writing null stores null and logs "<NULL>".
        boolean modified = (!cx.isEvaluated() || !ConversionUtils.longEquals((Long)cx.getValue(), value));
        if (modified) {
            ((ClaimInvoice)cx.getRuleContext().getValue()).InvoiceId = value;
            cx.setValue(value);
            if (modified) {
                LogMessages.logStateChange(cx.getRuleContext().RuleEngine.executionLog, cx.getTargetName(), value == null? "<NULL>": String.valueOf(value));
            }
        }
    }

    @Override
    public void setValue(AttributeValue cx, Object objValue, NodeBinding b, int depth) {
        // Converts with toLong so that applyValue's cast receives a Long.
        applyValue(cx, ConversionUtils.toLong(objValue), b, depth);
    }

    public static Attribute Instance;
    static {
        // The single instance shared by every ClaimInvoice schema entry.
        InvoiceIdField.Instance = new InvoiceIdField();
    }

    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parent = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 214;
    private String name = "InvoiceId";

    private InvoiceIdField() {}
}
