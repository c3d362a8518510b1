/*
 * Exposes the MemberProductStatus text field of a ClaimInvoiceLine as one shared rule attribute,
 * reached through the static Instance. evaluate reads the field into the AttributeValue cache on
 * first use and returns the cache after that, and hasValue tests the field for null. setValue
 * converts any input to text and hands it to applyValue. applyValue writes the field and the cache
 * and logs each real change to the rule engine's execution log. The rule context's value has to be
 * a ClaimInvoiceLine, or the casts fail with ClassCastException.
 */
package com.mellator.BupaGlobalSchemaII;

class MemberProductStatusAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private MemberProductStatusAttribute() {
    }

    @Override
    public AttributeValue createContext(StateContainer rc) {
        return new AttributeValueImpl(rc, this);
    }

    /**
     * There is no per-container state to clear, so reset does nothing.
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
        return 62;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/MemberProductStatus";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(final AttributeValue attrValue, final NodeBinding node, final int index) {
        // The field is copied into the cache only while the value is unevaluated. A later direct
        // change to the field, made without applyValue, stays invisible to this method.
        if (!attrValue.isEvaluated()) {
            String fieldValue = ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductStatus;
            attrValue.setValue(fieldValue);
        }
        return attrValue.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue attrValue) {
        // Checks the live field, not the cache, so it can be called before any evaluation.
        return ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductStatus != null;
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
     * Writes are allowed for every node and index.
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
        // The changed test short-circuits: an unevaluated value is treated as changed without
        // comparing, so even null is stored and logged as <NULL>. Otherwise stringEquals decides;
        // if it reports the cache and the new text as equal, nothing is written or logged.
        attrValue.resolve(node, index);
        // Get the new value
        String newValue = (String) value;
        // Get the old value
        boolean changed = (!attrValue.isEvaluated() || !ConversionUtils.stringEquals((String) attrValue.getValue(), newValue));
        // set the new value.
        if (changed) {
            ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).MemberProductStatus = newValue;
            // The field and the cache are updated in the same step, so later reads through
            // evaluate match the stored field.
            attrValue.setValue(newValue);
            if (changed) {
                // Non-null text is logged wrapped in double quotes, so a value X appears as "X",
                // which sets it apart from the <NULL> marker.
                LogMessages.logStateChange(attrValue.getRuleContext().RuleEngine.executionLog, attrValue.getTargetName(),
                        (newValue == null) ? "<NULL>" : ConversionUtils.concat(new String[]{"\"", newValue, "\""}));
            }
        }
    }

    /**
     * Converts the input with toText before applyValue, since applyValue casts straight to String
     * and would throw on other types.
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
     * The getters read these fields, and nothing in this class reassigns them; all flags are false
     * and id is 278.
     */
    private EntityNode schema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 278;
    private String name = "MemberProductStatus";

    /**
     * The private constructor is called only here, so every user shares this one instance.
     */
    public static Attribute Instance = new MemberProductStatusAttribute();
}
