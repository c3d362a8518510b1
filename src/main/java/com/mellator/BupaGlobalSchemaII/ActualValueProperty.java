/*
 * Describes the ActualValue text of an OutcomeMessageParameter to the rule engine through one
 * shared instance. Reads are lazy: evaluate copies the field from the parameter held by the rule
 * context into the AttributeValue made by createContext, and later reads return that cached copy.
 * Writes go through setValue, which converts any value to text, then applyValue, which refreshes
 * the cache and skips equal text; otherwise it updates both the parameter and the cache and logs
 * the change. Every access assumes the rule context's value is an OutcomeMessageParameter.
 */
package com.mellator.BupaGlobalSchemaII;

class ActualValueProperty implements ComponentMetadata, Attribute, FieldSpec {
    private AuthoringMetadata metadata;
    private EntityNode owner;
    private boolean optional;
    private boolean expandable;
    private boolean calculated;
    private boolean readOnly;
    private boolean collection;
    private boolean required;
    private int ordinal;
    private String propertyName;

    /**
     * The private constructor makes this the only instance; OutcomeMessageParameterType registers
     * it under the key "ActualValue".
     */
    public static Attribute Instance = new ActualValueProperty();

    private ActualValueProperty() {
        this.metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
        this.owner = null;
        this.optional = false;
        this.expandable = false;
        this.calculated = false;
        this.readOnly = false;
        this.collection = false;
        this.required = false;

        this.ordinal = 345;
        this.propertyName = "ActualValue";
    }

    @Override
    public AttributeValue createContext(StateContainer ruleContext) {
        // The returned object holds the rule context and this descriptor, and carries the cached
        // value that evaluate and applyValue read and write.
        return new AttributeValueImpl(ruleContext, this);
    }

    @Override
    public void reset(StateContainer ruleContext, NodeBinding binding, int index) {
    }

    @Override
    public boolean isRequired() {
        // Reads required, which is false, so this field is never required.
        return this.required;
    }

    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return this.metadata;
    }

    @Override
    public EntityNode getSchema() {
        return this.owner;
    }

    @Override
    public FieldSpec getDelegate() {
        return null;
    }

    @Override
    public int getId() {
        return this.ordinal;
    }

    @Override
    public int getTypeId() {
        // Fixed type id, distinct from the 91 to 94 reported by the sibling MessageCode,
        // MessageParameters, ParameterName and RuleValue descriptors.
        return 95;
    }

    @Override
    public String getName() {
        return this.propertyName;
    }

    @Override
    public String getPath() {
        return "/ActualValue";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int index) {
        // Only the first read copies the field; later calls return the cache even if other code
        // has since changed the parameter.
        if (!context.isEvaluated()) {
            StateContainer targetContext = context.getRuleContext();
            // Throws ClassCastException if the rule context holds anything other than an
            // OutcomeMessageParameter.
            OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();

            context.setValue(parameter.ActualValue);
        }

        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // Checks the backing field directly rather than the cache, so a null ActualValue reports
        // no value even after evaluate ran.
        StateContainer targetContext = context.getRuleContext();
        OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();

        return parameter.ActualValue != null;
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

    @Override
    public boolean canApply(AttributeValue context, NodeBinding binding, int index) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue context, boolean changed, NodeBinding binding, int index) {
    }

    @Override
    public void applyValue(AttributeValue context, Object value, NodeBinding binding, int index) {
        // Primes the cache through evaluate so the comparison below sees the field's current text
        // and not an empty cache.
        context.resolve(binding, index);

        String newValue = (String) value;
        // store only when nothing is cached yet or the text differs
        boolean modified = !(context.isEvaluated() && ConversionUtils.stringEquals((String) context.getValue(), newValue));
        // Example: with "12" cached, a new "12" leaves the parameter untouched and logs nothing; a
        // new "13" writes the parameter and the cache and logs "13" in quotes, and null logs
        // <NULL>.
        if (modified) {
            StateContainer targetContext = context.getRuleContext();
            OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();
            parameter.ActualValue = newValue;
            context.setValue(newValue);
            if (modified) {
                // record the assignment with its quoted value
                LogMessages.logStateChange(targetContext.RuleEngine.executionLog, context.getTargetName(),
                        newValue == null ? "<NULL>" : ConversionUtils.concat(new String[]{"\"", newValue, "\""}));
            }
        }
    }

    @Override
    public void setValue(AttributeValue context, Object value, NodeBinding binding, int index) {
        // Converting first lets non-string inputs such as numbers pass the String cast in
        // applyValue.
        this.applyValue(context, ConversionUtils.toText(value), binding, index);
    }
}
