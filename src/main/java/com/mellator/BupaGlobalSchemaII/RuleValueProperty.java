package com.mellator.BupaGlobalSchemaII;

/**
 * Singleton schema entry for the RuleValue text field of an OutcomeMessageParameter.
 */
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
        return new AttributeValueImpl(ruleContext, this);
    }

    @Override
    public void reset(StateContainer ruleContext, NodeBinding changeSet, int flags) {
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
    public Object evaluate(AttributeValue memberNode, NodeBinding changeSet, int flags) {
        // The first evaluate copies RuleValue into the node; later calls reuse that copy.
        if (!memberNode.isEvaluated()) {
            StateContainer targetContext = memberNode.getRuleContext();
            OutcomeMessageParameter productMessageParameter = (OutcomeMessageParameter) targetContext.getValue();

            memberNode.setValue(productMessageParameter.RuleValue);
        }

        return memberNode.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue memberNode) {
        StateContainer targetContext = memberNode.getRuleContext();
        OutcomeMessageParameter productMessageParameter = (OutcomeMessageParameter) targetContext.getValue();

        // True when the object holds any non-null text, including an empty string.
        return productMessageParameter.RuleValue != null;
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
    public boolean canApply(AttributeValue memberNode, NodeBinding changeSet, int flags) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue memberNode, boolean changed, NodeBinding changeSet, int flags) {
    }

    @Override
    public void applyValue(AttributeValue memberNode, Object value, NodeBinding changeSet, int flags) {
        // Resolving first makes the equality test compare against the real current text.
        memberNode.resolve(changeSet, flags);

        // The cast needs String or null; setValue does the text conversion.
        String newValue = (String) value;
        // store only when nothing is cached yet or the text differs
        boolean modified = !(memberNode.isEvaluated() && ConversionUtils.stringEquals((String) memberNode.getValue(), newValue));
        if (modified) {
            StateContainer targetContext = memberNode.getRuleContext();
            OutcomeMessageParameter productMessageParameter = (OutcomeMessageParameter) targetContext.getValue();
            // The object and the node cache are updated together so they stay equal.
            productMessageParameter.RuleValue = newValue;
            memberNode.setValue(newValue);
            // Always true here; each stored change is recorded with the value in quotes, or <NULL>
            // for a null value.
            if (modified) {
                // record the assignment with its quoted value
                LogMessages.logStateChange(targetContext.RuleEngine.executionLog, memberNode.getTargetName(),
                        newValue == null ? "<NULL>" : ConversionUtils.concat(new String[]{"\"", newValue, "\""}));
            }
        }
    }

    @Override
    public void setValue(AttributeValue memberNode, Object value, NodeBinding changeSet, int flags) {
        // Routes any value through text conversion before the string-only applyValue.
        this.applyValue(memberNode, ConversionUtils.toText(value), changeSet, flags);
    }
}
