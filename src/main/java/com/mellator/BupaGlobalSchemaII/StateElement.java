package com.mellator.BupaGlobalSchemaII;

/**
 * Context for a collection-valued element on one container. The value stays null until the
 * definition evaluates it, which is what isEvaluated checks.
 */
class StateElement implements ElementContext, NamedAccessor
{

    private Object value;
    private CollectionElementDefinition definition;
    private StateContainer parent;

    public StateElement(StateContainer rootContext, RuleElement field)
    {
        this.parent = rootContext;
        this.definition = (CollectionElementDefinition)field;
    }

    public Object getValue()
    {
        return this.value;
    }

    /**
     * The target name is the parent's target name joined with this element's path, for example the
     * parent name plus "/ClaimsHistoryForMember".
     */
    public String getTargetName()
    {
        return ValueConverter.concat(new String[] { this.parent.getContext().getTargetName(), this.getKey() });
    }

    public RuleElement getNode()
    {
        return (RuleElement)this.definition;
    }

    public String getName()
    {
        return ((ComponentMetadata)this.definition).getName();
    }

    public StateContainer getRuleContext()
    {
        return this.parent;
    }

    public String getKey()
    {
        return ((RuleElement)this.definition).getPath();
    }

    /**
     * Each call goes through the definition, which evaluates only while the cached value is still
     * null.
     */
    public Object resolve(NodeBinding binding, int instance)
    {
        return ((RuleElement)this.definition).evaluate(this, binding, instance);
    }

    public boolean isEvaluated()
    {
        return (this.value != null);
    }

    public boolean isPresent()
    {
        return ((RuleElement)this.definition).isReadOnly();
    }

    public boolean isEmpty()
    {
        return false;
    }

    public boolean isCollection()
    {
        return ((RuleElement)this.definition).isCollection();
    }

    public boolean isVisible()
    {
        return ((RuleElement)this.definition).isVisible();
    }

    public boolean isCalculated()
    {
        return ((RuleElement)this.definition).isCalculated();
    }

    /**
     * Locked means the element is neither a collection nor read-only, as the definition reports
     * them.
     */
    public boolean isLocked()
    {
        return (!((RuleElement)this.definition).isCollection() && !((RuleElement)this.definition).isReadOnly());
    }

    public boolean isChanged()
    {
        return false;
    }

    public boolean getFlag(NodeBinding binding, int instance)
    {
        return ((RuleElement)this.definition).canApply(this, binding, instance);
    }

    public void setValue(Object newValue)
    {
        this.value = newValue;
    }

    public void setFlag(boolean removing, NodeBinding binding, int instance)
    {
        ((RuleElement)this.definition).notifyChanged(this, removing, binding, instance);
    }

    public void applyValue(Object newValue, NodeBinding binding, int instance)
    {
        ((RuleElement)this.definition).applyValue(this, newValue, binding, instance);
    }

    public void setValueAndNotify(Object newValue, NodeBinding binding, int instance)
    {
        ((RuleElement)this.definition).setValue(this, newValue, binding, instance);
    }

    public boolean tryAssign(Object requestValue, NodeBinding binding, int instance)
    {
        return false;
    }

    public void notifyChanged(boolean removing, NodeBinding binding, int instance)
    {
    }

}
