/*
 * Binds the Diagnosis string of a ClaimInvoice to the engine's attribute calls. evaluate copies
 * the invoice field into an AttributeValue context once and serves it from there. applyValue
 * writes the invoice field and the context cache together and logs the change, and setValue turns
 * any input into text before calling applyValue. hasValue skips the cache and reads the invoice
 * field directly.
 */
package com.mellator.BupaGlobalSchemaII;

class DiagnosisAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentContext = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int fieldId = 221;
    private String name = "Diagnosis";
    /**
     * Singleton instance of DiagnosisAttribute.
     */
    public static Attribute Instance = new DiagnosisAttribute();

    /**
     * Private, so Instance is the only object of this class.
     */
    private DiagnosisAttribute() { }

    @Override
    public AttributeValue createContext(StateContainer container) {
        // Each call builds a new AttributeValueImpl tied to the container and this attribute; the
        // cached value lives in that context, not in the singleton.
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
        return 34;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/Diagnosis";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
        // Reads the invoice field only while the context is unevaluated; after that the cached
        // value comes back even if the ClaimInvoice field was changed directly. The rule context
        // must hold a ClaimInvoice, or the cast throws ClassCastException.
        if (!context.isEvaluated()) context.setValue(((ClaimInvoice) context.getRuleContext().getValue()).Diagnosis);
        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // Checks the invoice field rather than the context cache, so it gives an answer before
        // evaluate has ever run.
        return ((ClaimInvoice) context.getRuleContext().getValue()).Diagnosis != null;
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
        // The context is resolved against binding and depth before its current value is read for
        // comparison.
        context.resolve(binding, depth);
        boolean hasNext = false;
        String value = (String) rawValue;
        // An unevaluated context counts as changed even when the values are equal, so the first
        // apply always writes and logs; later applies do so only when stringEquals finds a
        // difference.
        boolean valueChanged = !context.isEvaluated() || !ConversionUtils.stringEquals((String) context.getValue(), value);
        if (valueChanged) {
            ((ClaimInvoice) context.getRuleContext().getValue()).Diagnosis = value;
            context.setValue(value);
            hasNext = valueChanged;
        }
        if (hasNext) {
            // A null value is logged as <NULL>; any other value is passed to concat between two
            // double-quote pieces, so abc is logged from the parts ", abc and ".
            LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), value == null ? "<NULL>" : ConversionUtils.concat(new String[] { "\"", value, "\"" }));
        }
    }

    @Override
    public void setValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        // applyValue casts straight to String, so input of another type should come in here, where
        // toText converts it first.
        applyValue(context, ConversionUtils.toText(rawValue), binding, depth);
    }
}
