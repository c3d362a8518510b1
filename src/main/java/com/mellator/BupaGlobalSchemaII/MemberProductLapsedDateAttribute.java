/*
 * Exposes the MemberProductLapsedDate field of a ClaimInvoiceLine as one shared rule attribute,
 * reached through the static Instance. Reads go through evaluate, which copies the field into the
 * AttributeValue cache once and returns that cache after that, while hasValue checks the field
 * itself. Writes go through setValue, which converts the input to a LocalDate and passes it to
 * applyValue. applyValue updates the field and the cache together and logs the change. The rule
 * context's value must be a ClaimInvoiceLine, or the casts throw ClassCastException.
 */
package com.mellator.BupaGlobalSchemaII;

class MemberProductLapsedDateAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private MemberProductLapsedDateAttribute() {
    }

    /**
     * Each call returns a new AttributeValueImpl bound to the given container and to this shared
     * attribute.
     */
    @Override
    public AttributeValue createContext(StateContainer rc) {
        return new AttributeValueImpl(rc, this);
    }

    /**
     * The class holds no per-container state, so reset does nothing.
     */
    @Override
    public void reset(StateContainer rc, NodeBinding node, int index) {
    }

    @Override
    public boolean isRequired() {
        return this.required;
    }

    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return this.metadata;
    }

    @Override
    public EntityNode getSchema() {
        return this.schema;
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
        return 60;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/MemberProductLapsedDate";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(final AttributeValue attrValue, final NodeBinding node, final int index) {
        // Only the first call reads the field. Later calls return the cached value, so a change
        // made to the field without going through applyValue is not seen here.
        if (!attrValue.isEvaluated()) {
            java.time.LocalDate fieldValue = ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductLapsedDate;
            attrValue.setValue(fieldValue);
        }
        return attrValue.getValue();
    }

    /**
     * Reads the field directly instead of the cache, so it gives an answer before evaluate has
     * ever run.
     */
    @Override
    public boolean hasValue(AttributeValue attrValue) {
        return ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductLapsedDate != null;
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

    /**
     * Every write is accepted, whatever the node or index.
     */
    @Override
    public boolean canApply(AttributeValue attrValue, NodeBinding node, int index) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue attrValue, boolean fireEvents, NodeBinding node, int index) {
    }

    @Override
    public void applyValue(AttributeValue attrValue, Object value, NodeBinding node, int index) {
        // A value that has not been evaluated always counts as changed, so even a first write of
        // null is stored and logged as <NULL>. Once a value is evaluated, a write that
        // localDateEquals finds equal to the cache stores nothing and logs nothing.
        attrValue.resolve(node, index);
        // Get the new value
        java.time.LocalDate newValue = (java.time.LocalDate) value;
        // Get the old value
        boolean changed = (!attrValue.isEvaluated() || !ConversionUtils.localDateEquals((java.time.LocalDate) attrValue.getValue(), newValue));
        // set the new value.
        if (changed) {
            ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductLapsedDate = newValue;
            // Setting the field and the cache together keeps evaluate and hasValue consistent
            // after a write.
            attrValue.setValue(newValue);
            if (changed) {
                // Non-null dates are logged through ConversionUtils.formatDate under the
                // attribute's target name.
                LogMessages.logStateChange(attrValue.getRuleContext().RuleEngine.executionLog, attrValue.getTargetName(),
                        (newValue == null) ? "<NULL>" : ConversionUtils.formatDate(newValue));
            }
        }
    }

    /**
     * Converts the input with toLocalDate first, because applyValue casts its value to LocalDate
     * and would throw ClassCastException on any other type.
     */
    @Override
    public void setValue(AttributeValue attrValue, Object value, NodeBinding node, int index) {
        this.applyValue(attrValue, ConversionUtils.toLocalDate(value), node, index);
    }

    // Instance

    private AuthoringMetadata metadata = new AuthoringMetadata(
            AuthoringAttributes.toDictionary(),
            null,
            null,
            null
    );
    /**
     * These flags and the identity are read by the getters and are never reassigned in this class,
     * so every flag stays false and id stays 274.
     */
    private EntityNode schema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 274;
    private String name = "MemberProductLapsedDate";

    /**
     * The constructor is private and only called here, so this is the single instance; it is built
     * when the class is initialised.
     */
    public static Attribute Instance = new MemberProductLapsedDateAttribute();
}
