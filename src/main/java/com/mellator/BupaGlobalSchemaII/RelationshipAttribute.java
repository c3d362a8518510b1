/*
 * Exposes the Relationship text field of a ClaimInvoiceLine as one shared rule attribute, reached
 * through the static Instance. evaluate copies the field into the AttributeValue cache on first
 * use and returns the cache after that, and hasValue checks the field for null. setValue turns any
 * input into text and calls applyValue, which writes the field and the cache and logs the change
 * to the rule engine's execution log. The rule context's value must be a ClaimInvoiceLine, or the
 * casts throw ClassCastException.
 */
package com.mellator.BupaGlobalSchemaII;

class RelationshipAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private RelationshipAttribute() {
    }

    @Override
    public AttributeValue createContext(StateContainer rc) {
        return new AttributeValueImpl(rc, this);
    }

    /**
     * The attribute stores nothing per container, so reset does nothing.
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
        return 64;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/Relationship";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(final AttributeValue attrValue, final NodeBinding node, final int index) {
        // Reading happens only while the value is unevaluated. Afterwards the cached text is
        // returned, even if the field has since been changed without applyValue.
        if (!attrValue.isEvaluated()) {
            String fieldValue = ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).Relationship;
            attrValue.setValue(fieldValue);
        }
        return attrValue.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue attrValue) {
        // Looks at the field, not the cache, so it is accurate before any evaluation.
        return ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).Relationship != null;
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
     * Every node and index may be written.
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
        // An unevaluated value skips the comparison and counts as changed, so even a null first
        // write is stored and logged as <NULL>. For an evaluated value, stringEquals decides, and
        // equal text leaves the field, the cache and the log untouched.
        attrValue.resolve(node, index);
        // Get the new value
        String newValue = (String) value;
        // Get the old value
        boolean changed = (!attrValue.isEvaluated() || !ConversionUtils.stringEquals((String) attrValue.getValue(), newValue));
        // set the new value.
        if (changed) {
            ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).Relationship = newValue;
            // The field and the cache are set together so the next evaluate returns the new text.
            attrValue.setValue(newValue);
            if (changed) {
                // Non-null text is logged in double quotes, so X is logged as "X", set apart from
                // <NULL>.
                LogMessages.logStateChange(attrValue.getRuleContext().RuleEngine.executionLog, attrValue.getTargetName(),
                        (newValue == null) ? "<NULL>" : ConversionUtils.concat(new String[]{"\"", newValue, "\""}));
            }
        }
    }

    /**
     * The toText conversion comes before applyValue, which casts straight to String and would
     * throw on other input types.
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
     * The getters read these fields, which nothing in this class reassigns: every flag stays false
     * and id is 282.
     */
    private EntityNode schema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 282;
    private String name = "Relationship";

    /**
     * The private constructor is called only here, so every caller shares this instance.
     */
    public static Attribute Instance = new RelationshipAttribute();
}
