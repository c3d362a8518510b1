/*
 * Binds the ParticipatingProviderInd Boolean of a ClaimInvoice to the engine's attribute calls.
 * evaluate reads the invoice field into an AttributeValue context once and serves the cached value
 * after that. setValue converts input with toBoolean, and applyValue compares with booleanEquals,
 * writes invoice and cache together, and logs True, False or <NULL>. hasValue looks only at the
 * invoice field, so null there means no value.
 */
package com.mellator.BupaGlobalSchemaII;

class ParticipatingProviderIndAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentContext = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int fieldId = 227;
    private String name = "ParticipatingProviderInd";
    /**
     * Singleton instance of ParticipatingProviderIndAttribute.
     */
    public static Attribute Instance = new ParticipatingProviderIndAttribute();

    /**
     * The private constructor leaves Instance as the only object of this class.
     */
    private ParticipatingProviderIndAttribute() { }

    @Override
    public AttributeValue createContext(StateContainer container) {
        // A new AttributeValueImpl per call; the cached Boolean belongs to that context, not to
        // this singleton.
        return new AttributeValueImpl(container, this);
    }

    @Override
    public void reset(StateContainer container, NodeBinding binding, int depth) {

    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return metadata;
    }

    @Override
    public EntityNode getSchema() {
        return parentContext;
    }

    @Override
    public FieldSpec getDelegate() {
        return null;
    }

    @Override
    public int getId() {
        return fieldId;
    }

    @Override
    public int getTypeId() {
        return 37;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/ParticipatingProviderInd";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
        // Reads the invoice only while the context is unevaluated; afterwards a direct change to
        // the ClaimInvoice field is not seen through this context. The rule context must hold a
        // ClaimInvoice for the cast to succeed.
        if (!context.isEvaluated()) context.setValue(((ClaimInvoice) context.getRuleContext().getValue()).ParticipatingProviderInd);
        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // A Boolean false still counts as a value; only null makes this return false.
        return ((ClaimInvoice) context.getRuleContext().getValue()).ParticipatingProviderInd != null;
    }

    @Override
    public boolean isExpandable() {
        // All flags are false.
        return expandable;
    }

    @Override
    public boolean isOptional() {
        return optional;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean isCollection() {
        return collection;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isCalculated() {
        return calculated;
    }

    @Override
    public boolean canApply(AttributeValue context, NodeBinding binding, int depth) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue context, boolean propertyChanged, NodeBinding binding, int depth) {
        
    }

    @Override
    public void applyValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        // Resolution happens before the cached value is read for comparison.
        context.resolve(binding, depth);
        boolean hasNext = false;
        // Null is allowed and clears the invoice field; any non-Boolean raw value throws
        // ClassCastException, which is why setValue converts first.
        Boolean value = (Boolean) rawValue;
        // An unevaluated context always counts as changed; after that, applying false over a
        // cached false writes and logs nothing.
        boolean valueChanged = !context.isEvaluated() || !ConversionUtils.booleanEquals((Boolean) context.getValue(), value);
        if (valueChanged) {
            ((ClaimInvoice) context.getRuleContext().getValue()).ParticipatingProviderInd = value;
            context.setValue(value);
            hasNext = valueChanged;
        }
        if (hasNext) {
            // Null is logged as <NULL>; otherwise isTrue picks the text, so true is logged as True
            // and false as False.
            LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), value == null ? "<NULL>" : ConversionUtils.isTrue(value) ? "True" : "False");
        }
    }

    @Override
    public void setValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        applyValue(context, ConversionUtils.toBoolean(rawValue), binding, depth);
    }
}
