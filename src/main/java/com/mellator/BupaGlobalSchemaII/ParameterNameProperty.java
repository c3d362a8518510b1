/*
 * Exposes the ParameterName text of an OutcomeMessageParameter to the rule engine through one
 * shared instance. evaluate copies the field into the AttributeValue from createContext on the
 * first read and returns the cached copy from then on. setValue turns its input into text and
 * calls applyValue, which refreshes the cache, ignores equal text, and otherwise writes the
 * parameter and the cache and logs the change. The rule context must hold an
 * OutcomeMessageParameter.
 */
package com.mellator.BupaGlobalSchemaII;

class ParameterNameProperty implements ComponentMetadata, Attribute, FieldSpec {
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
     * The only instance; OutcomeMessageParameterType registers it under "ParameterName".
     */
    public static Attribute Instance = new ParameterNameProperty();

    private ParameterNameProperty() {
        this.metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
        this.owner = null;
        this.optional = false;
        this.expandable = false;
        this.calculated = false;
        this.readOnly = false;
        this.collection = false;
        this.required = false;

        this.ordinal = 341;
        this.propertyName = "ParameterName";
    }

    @Override
    public AttributeValue createContext(StateContainer ruleContext) {
        // The AttributeValueImpl created here carries this field's cache for one rule context.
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
        // Fixed type id, distinct from those of the sibling MessageCode, MessageParameters,
        // RuleValue and ActualValue descriptors.
        return 93;
    }

    @Override
    public String getName() {
        return this.propertyName;
    }

    @Override
    public String getPath() {
        return "/ParameterName";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int index) {
        // Copies the field only when nothing is cached, so later changes made outside applyValue
        // are not seen.
        if (!context.isEvaluated()) {
            StateContainer targetContext = context.getRuleContext();
            // A rule context holding any other type throws ClassCastException here.
            OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();

            context.setValue(parameter.ParameterName);
        }

        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // Looks at the parameter itself rather than the cache; null means no value.
        StateContainer targetContext = context.getRuleContext();
        OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();

        return parameter.ParameterName != null;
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
        // Loads the current name into the cache before comparing, so an unread context is not
        // treated as changed by mistake.
        context.resolve(binding, index);

        String newValue = (String) value;
        // store only when nothing is cached yet or the text differs
        boolean modified = !(context.isEvaluated() && ConversionUtils.stringEquals((String) context.getValue(), newValue));
        // Example: with "limit" cached, assigning "limit" does nothing; assigning "cap" writes the
        // parameter and cache and logs "cap" in quotes, and null logs <NULL>.
        if (modified) {
            StateContainer targetContext = context.getRuleContext();
            OutcomeMessageParameter parameter = (OutcomeMessageParameter) targetContext.getValue();
            parameter.ParameterName = newValue;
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
        // Converts first so applyValue's String cast accepts any input type.
        this.applyValue(context, ConversionUtils.toText(value), binding, index);
    }
}
