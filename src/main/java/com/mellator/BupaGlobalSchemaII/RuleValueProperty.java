/*
 * Exposes the RuleValue text of an OutcomeMessageParameter to the rule engine through one shared
 * instance. The first evaluate copies the field into the AttributeValue made by createContext, and
 * later reads return that cache. setValue converts any value to text for applyValue, which
 * refreshes the cache and skips equal text; otherwise it stores the text in both the parameter and
 * the cache and logs it. The rule context's value must be an OutcomeMessageParameter.
 */
package com.mellator.BupaGlobalSchemaII;

class RuleValueProperty implements ComponentMetadata, Attribute, FieldSpec {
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
     * Single shared instance; OutcomeMessageParameterType maps it under "RuleValue".
     */
    public static Attribute Instance = new RuleValueProperty();

    private RuleValueProperty() {
        this.metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
        this.owner = null;
        this.optional = false;
        this.expandable = false;
        this.calculated = false;
        this.readOnly = false;
        this.collection = false;
        this.required = false;

        this.ordinal = 343;
        this.propertyName = "RuleValue";
    }

    @Override
    public AttributeValue createContext(StateContainer ruleContext) {
        // Each rule context gets its own AttributeValueImpl, which holds the cached text.
        return new AttributeValueImpl(ruleContext, this);
    }

    @Override
    public void reset(StateContainer ruleContext, NodeBinding binding, int index) {
    }

    @Override
    public boolean isRequired() {
        // Reads required, which the constructor sets to false.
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
        // Fixed type id, distinct from those of the sibling MessageCode, MessageParameters,
        // ParameterName and ActualValue descriptors.
        return 94;
    }

    @Override
    public String getName() {
        return this.propertyName;
    }

    @Override
    public String getPath() {
        return "/RuleValue";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int index) {
        // Reads the field once; afterwards the cached copy is returned unchanged.
        if (!context.isEvaluated()) {
            StateContainer targetContext = context.getRuleContext();
            // Throws ClassCastException unless the rule context holds an OutcomeMessageParameter.
            OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();

            context.setValue(parameter.RuleValue);
        }

        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // Bypasses the cache and tests the field itself for null.
        StateContainer targetContext = context.getRuleContext();
        OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();

        return parameter.RuleValue != null;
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
        // Fills the cache first, so the equality check compares the new text with the field's
        // actual value.
        context.resolve(binding, index);

        String newValue = (String) value;
        // store only when nothing is cached yet or the text differs
        boolean modified = !(context.isEvaluated() && ConversionUtils.stringEquals((String) context.getValue(), newValue));
        // Example: with "100" cached, assigning "100" is a no-op; assigning "250" writes the
        // parameter and cache and logs "250" in quotes, and null logs <NULL>.
        if (modified) {
            StateContainer targetContext = context.getRuleContext();
            OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();
            // The parameter and the cache change together, keeping evaluate and hasValue
            // consistent.
            parameter.RuleValue = newValue;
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
        // Text conversion first, so numbers or other objects survive applyValue's String cast.
        this.applyValue(context, ConversionUtils.toText(value), binding, index);
    }
}
