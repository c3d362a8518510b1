/*
 * Exposes the SecondClaimCountry text field of a ClaimInvoiceLine as one shared rule attribute,
 * reached through the static Instance. evaluate reads the field into the AttributeValue cache the
 * first time and returns the cached string after that. hasValue checks the field directly.
 * setValue converts any input to text, and applyValue writes it to both the field and the cache
 * and logs the change. The rule context's value must be a ClaimInvoiceLine, or the casts throw
 * ClassCastException.
 */
package com.mellator.BupaGlobalSchemaII;

class SecondClaimCountryAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private SecondClaimCountryAttribute() {
    }

    @Override
    public AttributeValue createContext(StateContainer rc) {
        return new AttributeValueImpl(rc, this);
    }

    /**
     * Since no state is kept per container, reset does nothing.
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
        return 63;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/SecondClaimCountry";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(final AttributeValue attrValue, final NodeBinding node, final int index) {
        // The field is read only before the value is first evaluated. After that the cache is
        // returned, so direct changes to the field that skip applyValue are not picked up.
        if (!attrValue.isEvaluated()) {
            String fieldValue = ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).SecondClaimCountry;
            attrValue.setValue(fieldValue);
        }
        return attrValue.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue attrValue) {
        // Uses the field rather than the cache, so it can be asked at any time.
        return ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).SecondClaimCountry != null;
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
     * Accepts writes for any node and index.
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
        // An unevaluated value is treated as changed with no comparison, so a first write of null
        // is stored and logged as <NULL>. An evaluated value is compared with stringEquals, and
        // text found equal to the cache is neither stored nor logged.
        attrValue.resolve(node, index);
        // Get the new value
        String newValue = (String) value;
        // Get the old value
        boolean changed = (!attrValue.isEvaluated() || !ConversionUtils.stringEquals((String) attrValue.getValue(), newValue));
        // set the new value.
        if (changed) {
            ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).SecondClaimCountry = newValue;
            // Keeping the cache in step with the field means evaluate returns the new text without
            // re-reading the field.
            attrValue.setValue(newValue);
            if (changed) {
                // Non-null text is logged between double quotes, so X is logged as "X", distinct
                // from <NULL>.
                LogMessages.logStateChange(attrValue.getRuleContext().RuleEngine.executionLog, attrValue.getTargetName(),
                        (newValue == null) ? "<NULL>" : ConversionUtils.concat(new String[]{"\"", newValue, "\""}));
            }
        }
    }

    /**
     * Converts with toText first, because applyValue casts straight to String and would throw
     * ClassCastException on other types.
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
     * These fields are read by the getters and never reassigned in this class; all flags are false
     * and id is 280.
     */
    private EntityNode schema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 280;
    private String name = "SecondClaimCountry";

    /**
     * The constructor is private and used only here, so this is the single instance.
     */
    public static Attribute Instance = new SecondClaimCountryAttribute();
}
