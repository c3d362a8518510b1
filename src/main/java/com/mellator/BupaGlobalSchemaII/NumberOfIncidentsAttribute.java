/*
 * Exposes the NumberOfIncidents field of a ClaimInvoiceLine as one shared rule attribute holding a
 * Long, reached through the static Instance. evaluate copies the field into the AttributeValue
 * cache the first time and returns the cache on later calls, while hasValue tests the field for
 * null. setValue converts input with ConversionUtils.toLong, and applyValue stores the result in
 * the field and the cache and logs any change. The rule context's value must be a
 * ClaimInvoiceLine, or the casts throw ClassCastException.
 */
package com.mellator.BupaGlobalSchemaII;

class NumberOfIncidentsAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private NumberOfIncidentsAttribute() {
    }

    @Override
    public AttributeValue createContext(StateContainer rc) {
        return new AttributeValueImpl(rc, this);
    }

    /**
     * Nothing is held per container, so reset does nothing.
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
        return 65;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/NumberOfIncidents";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(final AttributeValue attrValue, final NodeBinding node, final int index) {
        // Only an unevaluated value triggers a read of the field. Later calls return the cached
        // Long even if the field was changed directly.
        if (!attrValue.isEvaluated()) {
            Long fieldValue = ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).NumberOfIncidents;
            attrValue.setValue(fieldValue);
        }
        return attrValue.getValue();
    }

    /**
     * Reads the boxed field directly, so a null Long means no value whatever the cache holds.
     */
    @Override
    public boolean hasValue(AttributeValue attrValue) {
        return ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).NumberOfIncidents != null;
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
     * Every write is permitted, regardless of node or index.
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
        // An unevaluated value counts as changed without comparing, so writing null first stores
        // it and logs <NULL>. Once evaluated, longEquals compares the cached and new Long; if it
        // reports them equal, nothing is written or logged.
        attrValue.resolve(node, index);
        // Get the new value
        Long newValue = (Long) value;
        // Get the old value
        boolean changed = (!attrValue.isEvaluated() || !ConversionUtils.longEquals((Long) attrValue.getValue(), newValue));
        // set the new value.
        if (changed) {
            ((ClaimInvoiceLine) attrValue.getRuleContext().getValue()).NumberOfIncidents = newValue;
            // The field and the cache are updated together so that evaluate and hasValue agree
            // after the write.
            attrValue.setValue(newValue);
            if (changed) {
                // Non-null counts are logged as their decimal text, so 3 is logged as 3, with no
                // quotes.
                LogMessages.logStateChange(attrValue.getRuleContext().RuleEngine.executionLog, attrValue.getTargetName(),
                        (newValue == null) ? "<NULL>" : String.valueOf(newValue.longValue()));
            }
        }
    }

    /**
     * Converts with toLong first, because applyValue casts straight to Long and would throw
     * ClassCastException on, for example, an Integer.
     */
    @Override
    public void setValue(AttributeValue attrValue, Object value, NodeBinding node, int index) {
        this.applyValue(attrValue, ConversionUtils.toLong(value), node, index);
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
     * and id is 284.
     */
    private EntityNode schema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 284;
    private String name = "NumberOfIncidents";

    /**
     * The private constructor is used only here, making this the single instance that all callers
     * share.
     */
    public static Attribute Instance = new NumberOfIncidentsAttribute();
}
