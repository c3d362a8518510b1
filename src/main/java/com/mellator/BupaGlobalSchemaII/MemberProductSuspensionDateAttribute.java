/*
 * Exposes the MemberProductSuspensionDate field of a ClaimInvoiceLine as one shared rule
 * attribute, reached through the static Instance. evaluate fills the AttributeValue cache from the
 * field on first use and returns the cached date after that. hasValue looks at the field itself.
 * setValue converts arbitrary input into a LocalDate before applyValue, and applyValue writes the
 * field and the cache together and records the change in the rule engine's execution log. The rule
 * context's value must be a ClaimInvoiceLine, or the casts throw ClassCastException.
 */
package com.mellator.BupaGlobalSchemaII;

class MemberProductSuspensionDateAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private MemberProductSuspensionDateAttribute() {
    }

    @Override
    public AttributeValue createContext(StateContainer rc) {
        return new AttributeValueImpl(rc, this);
    }

    /**
     * The attribute keeps nothing per container, so reset does nothing.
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
        return 61;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/MemberProductSuspensionDate";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(final AttributeValue attrValue, final NodeBinding node, final int index) {
        // The field is read only while the value is unevaluated. After that the cached date is
        // returned, so direct edits to the field that skip applyValue are not reflected.
        if (!attrValue.isEvaluated()) {
            java.time.LocalDate fieldValue = ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductSuspensionDate;
            attrValue.setValue(fieldValue);
        }
        return attrValue.getValue();
    }

    /**
     * Uses the field rather than the cache, so the answer is valid even before evaluate runs.
     */
    @Override
    public boolean hasValue(AttributeValue attrValue) {
        return ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductSuspensionDate != null;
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
     * No node or index is ever refused.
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
        // If the value is unevaluated, the write counts as a change with no comparison at all, so
        // a first write of null is stored and logged as <NULL>. After evaluation, a new date that
        // localDateEquals reports equal to the cached one is neither stored nor logged.
        attrValue.resolve(node, index);
        // Get the new value
        java.time.LocalDate newValue = (java.time.LocalDate) value;
        // Get the old value
        boolean changed = (!attrValue.isEvaluated() || !ConversionUtils.localDateEquals((java.time.LocalDate) attrValue.getValue(), newValue));
        // set the new value.
        if (changed) {
            ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductSuspensionDate = newValue;
            // The cache is updated next to the field, so evaluate returns the new date without
            // reading the field again.
            attrValue.setValue(newValue);
            if (changed) {
                // Non-null dates go through ConversionUtils.formatDate before logging under the
                // attribute's target name.
                LogMessages.logStateChange(attrValue.getRuleContext().RuleEngine.executionLog, attrValue.getTargetName(),
                        (newValue == null) ? "<NULL>" : ConversionUtils.formatDate(newValue));
            }
        }
    }

    /**
     * This is the entry point for untyped writes, while applyValue expects a value that is already
     * a LocalDate or null.
     */
    @Override
    public void setValue(AttributeValue attrValue, Object value, NodeBinding node, int index) {
        // toLocalDate normalizes the input, so the LocalDate cast in applyValue holds for both
        // converted and null input.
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
     * These fields back the getters and are not reassigned anywhere in this class: every flag
     * stays false and id stays 276.
     */
    private EntityNode schema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 276;
    private String name = "MemberProductSuspensionDate";

    /**
     * The private constructor is called only here, so this is the one shared instance, created
     * during class initialisation.
     */
    public static Attribute Instance = new MemberProductSuspensionDateAttribute();
}
