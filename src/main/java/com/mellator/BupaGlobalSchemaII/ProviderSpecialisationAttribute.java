/*
 * Binds the ProviderSpecialisation string of a ClaimInvoice to the engine's attribute calls. The
 * first evaluate copies the invoice field into an AttributeValue context, and later calls return
 * that cached copy. applyValue keeps the invoice field and the cache in step and logs each change.
 * setValue is the entry point for input of any type, converting it with toText.
 */
package com.mellator.BupaGlobalSchemaII;

class ProviderSpecialisationAttribute implements ComponentMetadata, Attribute, FieldSpec {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentContext = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int fieldId = 218;
    private String name = "ProviderSpecialisation";
    /**
     * Singleton instance of ProviderSpecialisationAttribute.
     */
    public static Attribute Instance = new ProviderSpecialisationAttribute();

    /**
     * The private constructor leaves Instance as the only object of this class.
     */
    private ProviderSpecialisationAttribute() { }

    @Override
    public AttributeValue createContext(StateContainer container) {
        // Creates a new AttributeValueImpl per call; state is held in the context, never on this
        // singleton.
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
        return 33;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/ProviderSpecialisation";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
        // The invoice field is copied only for an unevaluated context; after that, changes made
        // straight to the ClaimInvoice are not seen here. The rule context must contain a
        // ClaimInvoice or the cast fails.
        if (!context.isEvaluated()) context.setValue(((ClaimInvoice) context.getRuleContext().getValue()).ProviderSpecialisation);
        return context.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue context) {
        // Reads the invoice field, not the cache; a null field means no value even if a context
        // once held one.
        return ((ClaimInvoice) context.getRuleContext().getValue()).ProviderSpecialisation != null;
    }

    @Override
    public boolean isExpandable() {
        // All of these flags are false here.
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
        // Resolve runs before the comparison so it sees the context's current state.
        context.resolve(binding, depth);
        boolean hasNext = false;
        // Any non-String raw value throws ClassCastException here; a null value is accepted and
        // clears the field.
        String value = (String) rawValue;
        // An unevaluated context makes this true even for an equal string, so the first apply
        // always writes; later, for example, applying the same text twice logs once.
        boolean valueChanged = !context.isEvaluated() || !ConversionUtils.stringEquals((String) context.getValue(), value);
        if (valueChanged) {
            ((ClaimInvoice) context.getRuleContext().getValue()).ProviderSpecialisation = value;
            context.setValue(value);
            hasNext = valueChanged;
        }
        if (hasNext) {
            // Null is logged as <NULL>; other values go to concat between two double-quote pieces.
            LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), value == null ? "<NULL>" : ConversionUtils.concat(new String[] { "\"", value, "\"" }));
        }
    }

    @Override
    public void setValue(AttributeValue context, Object rawValue, NodeBinding binding, int depth) {
        // toText turns the input into a String first, so the cast in applyValue holds.
        applyValue(context, ConversionUtils.toText(rawValue), binding, depth);
    }
}
