/*
 * Links the Field6 string of a state container's RootEntity to the rule engine with a single
 * shared accessor holding no per-state data. createContext builds a new AttributeValueImpl for
 * each container, and the other methods keep their cached value there. evaluate loads the entity
 * field into it on the first call, applyValue writes the entity and the cache together and logs
 * the change, and setValue converts its argument to text before delegating. The boolean flags are
 * private, initialised false and never reassigned.
 */
package com.mellator.BupaGlobalSchemaII;

class Field6Accessor implements ComponentMetadata, Attribute, FieldSpec
{
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    /**
     * Nothing here assigns it, so getSchema returns null.
     */
    private EntityNode parent = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
    private int id = 170;
    private String name = "Field6";

    /**
     * Shared by every state container, so per-evaluation state lives in the AttributeValue, not
     * here.
     */
    public static Attribute Instance = new Field6Accessor();

    private Field6Accessor()
    {
    }

    public AttributeValue createContext(StateContainer context)
    {
        return new AttributeValueImpl(context, this);
    }

    public void reset(StateContainer context, NodeBinding node, int index)
    {
    }

    public boolean isRequired() {
        if (required)
        {
            return true;
        }
        return false;
    }

    public AuthoringMetadata getAuthoringMetadata() {
        return metadata;
    }

    public EntityNode getSchema() {
        return parent;
    }

    public FieldSpec getDelegate()
    {
        return null;
    }

    /**
     * The id is 170.
     */
    public int getId() {
        return id;
    }

    public int getTypeId() {
        return 9;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return "/Field6";
    }

    public int getDepth() {
        return 0;
    }

    public Object evaluate(final AttributeValue result, final NodeBinding node, final int index) {
        if (!result.isEvaluated())
        {
            // The entity is read once per value object, so Field6 updates that bypass applyValue
            // are hidden behind the cache from then on. The cast throws ClassCastException unless
            // the context's value is a RootEntity.
            result.setValue(((RootEntity)result.getRuleContext().getValue()).Field6);
        }

        return result.getValue();
    }

    public boolean hasValue(final AttributeValue result) {
        // Uses the entity field directly, not the cache, so writes made elsewhere show up here.
        String value = ((RootEntity) result.getRuleContext().getValue()).Field6;
        if (value == null)
        {
            return false;
        }
        return true;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isCollection() {
        return collection;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isCalculated() {
        return calculated;
    }

    public boolean canApply(final AttributeValue result, final NodeBinding node, final int index) {
        return true;
    }

    public void notifyChanged(final AttributeValue result, final boolean incremental, final NodeBinding node, final int index)
    {
        // do nothing.
    }

    public void applyValue(final AttributeValue result, Object value, final NodeBinding node, final int index)
    {
        // Loads the cache first, so the comparison below is against the entity's current Field6.
        result.resolve(node, index);
        String newValue = (String)value;

        boolean changed = true;
        // Example: Field6 holds "s". Applying "s" does nothing and logs nothing; applying "t"
        // writes "t" to the entity and the cache and logs it quoted; applying null logs <NULL>.
        if (result.isEvaluated() && ConversionUtils.stringEquals((String)result.getValue(), newValue))
        {
            // values are equal
            changed = false;
        }

        if (changed)
        {
            ((RootEntity) result.getRuleContext().getValue()).Field6 = newValue;

            result.setValue(newValue);
            if (changed)
            {
                LogMessages.logStateChange(result.getRuleContext().RuleEngine.executionLog, result.getTargetName(), newValue == null ? "<NULL>" : ConversionUtils.concat(new String[]{"\"", newValue, "\""}));
            }
        }
    }

    public void setValue(final AttributeValue result, Object value, final NodeBinding node, final int index)
    {
        // Converts the input to text, because applyValue casts to String and throws
        // ClassCastException on other types.
        String str = ConversionUtils.toText(value);
        applyValue(result, str, node, index);
    }

}
