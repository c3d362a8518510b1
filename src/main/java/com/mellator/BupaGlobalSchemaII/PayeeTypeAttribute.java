/*
 * Binds the PayeeType string of a ClaimInvoice to the engine's attribute calls. evaluate fills an
 * AttributeValue context from the invoice field on first use and returns the cached value after
 * that. applyValue updates the invoice field and the cache together and logs only when the value
 * changed, and setValue runs input through toText before calling applyValue. hasValue checks the
 * invoice field directly.
 */
package com.mellator.BupaGlobalSchemaII;

class PayeeTypeAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentContext = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int fieldId = 225;
    private String name = "PayeeType";
    /**
     * Singleton instance of PayeeTypeAttribute.
     */
    public static Attribute Instance = new PayeeTypeAttribute();

    /**
     * The private constructor leaves Instance as the only object of this class.
     */
    private PayeeTypeAttribute() { }

    @Override
    public AttributeValue createContext(StateContainer container) {
        // Every call returns a new AttributeValueImpl, so each container keeps its own cache and
        // evaluated flag.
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
        return 36;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/PayeeType";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
        // The invoice is read only while the context is unevaluated; later calls reuse the cached
        // string. A rule context holding anything but a ClaimInvoice makes the cast throw.
        if (!context.isEvaluated()) context.setValue(((ClaimInvoice) context.getRuleContext().getValue()).PayeeType);
        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // The check reads the invoice field, so it works even when no context has been evaluated
        // yet.
        return ((ClaimInvoice) context.getRuleContext().getValue()).PayeeType != null;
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
        // The context is resolved for this binding and depth before its value is compared.
        context.resolve(binding, depth);
        boolean hasNext = false;
        String value = (String) rawValue;
        // The first apply to an unevaluated context always writes and logs; later applies do so
        // only when stringEquals reports a difference from the cached string.
        boolean valueChanged = !context.isEvaluated() || !ConversionUtils.stringEquals((String) context.getValue(), value);
        if (valueChanged) {
            ((ClaimInvoice) context.getRuleContext().getValue()).PayeeType = value;
            context.setValue(value);
            hasNext = valueChanged;
        }
        if (hasNext) {
            // Null is logged as <NULL>; any other value goes to concat between two double-quote
            // pieces.
            LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), value == null ? "<NULL>" : ConversionUtils.concat(new String[] { "\"", value, "\"" }));
        }
    }

    @Override
    public void setValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        // toText converts the raw value first, because applyValue casts its argument straight to
        // String.
        applyValue(context, ConversionUtils.toText(rawValue), binding, depth);
    }
}
