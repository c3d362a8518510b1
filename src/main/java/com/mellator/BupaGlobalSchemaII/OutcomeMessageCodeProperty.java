/*
 * Exposes the MessageCode text of an OutcomeMessage to the rule engine through one shared
 * instance. evaluate reads the field once into the AttributeValue made by createContext and serves
 * that cache afterwards. setValue converts input to text and hands it to applyValue, which
 * refreshes the cache, does nothing for equal text, and otherwise writes the message and the cache
 * and logs the new value. The rule context must hold an OutcomeMessage.
 */
package com.mellator.BupaGlobalSchemaII;

class OutcomeMessageCodeProperty implements ComponentMetadata, Attribute, FieldSpec {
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
     * Sole instance, since the constructor is private.
     */
    public static Attribute Instance = new OutcomeMessageCodeProperty();

    private OutcomeMessageCodeProperty() {
        this.metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
        // owner stays null, so getSchema returns null.
        this.owner = null;
        this.optional = false;
        this.expandable = false;
        this.calculated = false;
        this.readOnly = false;
        this.collection = false;
        this.required = false;

        this.ordinal = 337;
        this.propertyName = "MessageCode";
    }

    @Override
    public AttributeValue createContext(StateContainer ruleContext) {
        // The AttributeValueImpl returned here holds the cache that evaluate fills and applyValue
        // updates.
        return new AttributeValueImpl(ruleContext, this);
    }

    @Override
    public void reset(StateContainer ruleContext, NodeBinding binding, int index) {
    }

    @Override
    public boolean isRequired() {
        // Returns the required field, which the constructor sets to false, so this always reports
        // false.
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
        // Fixed type id, distinct from those of the sibling ParameterName, RuleValue, ActualValue
        // and MessageParameters descriptors.
        return 91;
    }

    @Override
    public String getName() {
        return this.propertyName;
    }

    @Override
    public String getPath() {
        return "/MessageCode";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int index) {
        // The field is copied only on the first read; later reads return the cached copy even if
        // the message changed meanwhile.
        if (!context.isEvaluated()) {
            StateContainer targetContext = context.getRuleContext();
            // Throws ClassCastException if the rule context's value is not an OutcomeMessage.
            OutcomeMessage message = (OutcomeMessage) targetContext.getValue();

            context.setValue(message.MessageCode);
        }

        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // Reads the message directly, bypassing the cache, so a null MessageCode always reports no
        // value.
        StateContainer targetContext = context.getRuleContext();
        OutcomeMessage message = (OutcomeMessage) targetContext.getValue();

        return message.MessageCode != null;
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
        // Resolving first loads the current code into the cache so the equality check below
        // compares against real data.
        context.resolve(binding, index);

        String newValue = (String) value;
        // store only when nothing is cached yet or the text differs
        boolean modified = !(context.isEvaluated() && ConversionUtils.stringEquals((String) context.getValue(), newValue));
        // Example: with "E01" cached, assigning "E01" changes and logs nothing; assigning "E02"
        // updates the message and cache and logs "E02" in quotes, and null is logged as <NULL>.
        if (modified) {
            StateContainer targetContext = context.getRuleContext();
            OutcomeMessage message = (OutcomeMessage) targetContext.getValue();
            message.MessageCode = newValue;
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
        // The text conversion lets non-string values reach applyValue without failing its String
        // cast.
        this.applyValue(context, ConversionUtils.toText(value), binding, index);
    }
}
