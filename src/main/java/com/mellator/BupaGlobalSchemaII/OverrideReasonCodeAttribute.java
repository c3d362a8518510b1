/*
 * Exposes the OverrideReasonCode text field of a ClaimInvoiceLine as one shared rule attribute,
 * reached through the static Instance. A read goes through evaluate, which fills the
 * AttributeValue cache from the field once and returns the cache after that. hasValue checks the
 * field directly for null. A write goes through setValue, which converts the input to text, then
 * applyValue, which sets the field and the cache and logs the change. The rule context's value
 * must be a ClaimInvoiceLine, or the casts throw ClassCastException.
 */
package com.mellator.BupaGlobalSchemaII;

class OverrideReasonCodeAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private OverrideReasonCodeAttribute() {
    }

    @Override
    public AttributeValue createContext(StateContainer rc) {
        return new AttributeValueImpl(rc, this);
    }

    /**
     * No per-container state exists, so reset does nothing.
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
        return 66;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/OverrideReasonCode";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(final AttributeValue attrValue, final NodeBinding node, final int index) {
        // The field is consulted only before the first evaluation. From then on the cached string
        // is returned, so field edits that bypass applyValue go unseen.
        if (!attrValue.isEvaluated()) {
            String fieldValue = ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).OverrideReasonCode;
            attrValue.setValue(fieldValue);
        }
        return attrValue.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue attrValue) {
        // Tests the field itself, so it works whether or not evaluate has run.
        return ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).OverrideReasonCode != null;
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
     * Writes are never refused for any node or index.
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
        // With no evaluation yet, the write is taken as a change without any comparison, so an
        // initial null is stored and logged as <NULL>. After evaluation, text that stringEquals
        // reports equal to the cache causes no write and no log entry.
        attrValue.resolve(node, index);
        // Get the new value
        String newValue = (String) value;
        // Get the old value
        boolean changed = (!attrValue.isEvaluated() || !ConversionUtils.stringEquals((String) attrValue.getValue(), newValue));
        // set the new value.
        if (changed) {
            ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).OverrideReasonCode = newValue;
            // Updating the cache together with the field keeps evaluate returning what was just
            // stored.
            attrValue.setValue(newValue);
            if (changed) {
                // Non-null codes are logged between double quotes, so X is logged as "X" and
                // cannot be confused with <NULL>.
                LogMessages.logStateChange(attrValue.getRuleContext().RuleEngine.executionLog, attrValue.getTargetName(),
                        (newValue == null) ? "<NULL>" : ConversionUtils.concat(new String[]{"\"", newValue, "\""}));
            }
        }
    }

    /**
     * The toText conversion comes first, since applyValue casts straight to String and would throw
     * ClassCastException on any non-String input.
     */
    @Override
    public void setValue(AttributeValue attrValue, Object value, NodeBinding node, int index) {
        this.applyValue(attrValue, ConversionUtils.toText(value), node, index);
    }

    // Instance

    private AuthoringMetadata metadata = new AuthoringMetadata(
            AuthoringAttributes.toDictionary(),
            null,
            null,
            null
    );
    /**
     * These fields back the getters and are never reassigned in this class: every flag is false
     * and id is 286.
     */
    private EntityNode schema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 286;
    private String name = "OverrideReasonCode";

    /**
     * The private constructor is called only here, so this instance is the only one.
     */
    public static Attribute Instance = new OverrideReasonCodeAttribute();
}
