/*
 * Binds the ProviderId text field of a ClaimInvoice record to the engine's value contexts through
 * one shared instance. evaluate copies the field into the context once and then returns the cached
 * copy. applyValue writes a changed string to both the record and the context and logs it in
 * quotes. setValue converts any input to text before calling applyValue. The descriptive flags are
 * fixed and have no side effects.
 */
package com.mellator.BupaGlobalSchemaII;

class ProviderIdField implements ComponentMetadata, Attribute, FieldSpec {
    @Override
    public AttributeValue createContext(StateContainer cx) {
        return new AttributeValueImpl(cx, this);
    }

    @Override
    public void reset(StateContainer obj, NodeBinding b, int depth) {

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
        return parent;
    }

    @Override
    public FieldSpec getDelegate() {
        return null;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getTypeId() {
        return 32;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/ProviderId";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue cx, NodeBinding b, int depth) {
        if (!cx.isEvaluated()) {
            // Caches the field on the first read, so later reads do not look at the record again.
            cx.setValue(((ClaimInvoice)cx.getRuleContext().getValue()).ProviderId);
        }
        return cx.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue cx) {
        // Reads the record directly, so it is true for any non-null string, including an empty
        // one.
        return ((ClaimInvoice)cx.getRuleContext().getValue()).ProviderId != null;
    }

    @Override
    public boolean isExpandable() {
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
    public boolean canApply(AttributeValue cx, NodeBinding b, int depth) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue cx, boolean value, NodeBinding b, int depth) {

    }

    @Override
    public void applyValue(AttributeValue cx, Object objValue, NodeBinding b, int depth) {
        cx.resolve(b, depth);
        // A value that is not a String throws a ClassCastException here. setValue converts its
        // input first to avoid this.
        String value = (String)objValue;
        // Counts as a change when the context has not been evaluated yet or when stringEquals
        // reports a difference. For example, if the cache holds "P1", writing "P1" is skipped,
        // while writing "P2" updates the record and the cache.
        boolean modified = (!cx.isEvaluated() || !ConversionUtils.stringEquals((String)cx.getValue(), value));
        if (modified) {
            ((ClaimInvoice)cx.getRuleContext().getValue()).ProviderId = value;
            cx.setValue(value);
            if (modified) {
                // Quotes non-null text, so the value P2 is logged as "P2" and null is logged as
                // the bare <NULL>.
                LogMessages.logStateChange(cx.getRuleContext().RuleEngine.executionLog, cx.getTargetName(), value == null? "<NULL>": ConversionUtils.concat(new String[]{"\"", value, "\""}));
            }
        }
    }

    @Override
    public void setValue(AttributeValue cx, Object objValue, NodeBinding b, int depth) {
        // Converts with toText so that applyValue's cast to String succeeds.
        applyValue(cx, ConversionUtils.toText(objValue), b, depth);
    }

    public static Attribute Instance;
    static {
        // The single instance registered under "ProviderId" in the ClaimInvoice schema.
        ProviderIdField.Instance = new ProviderIdField();
    }

    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parent = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 216;
    private String name = "ProviderId";

    private ProviderIdField() {}
}
