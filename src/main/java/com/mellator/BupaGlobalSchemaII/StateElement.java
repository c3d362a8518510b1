/*
 * Binds one attribute to its owning container and caches the attribute's evaluated value.
 * StateContainer.getElementState creates one element per attribute id. resolve asks the attribute
 * to evaluate, and attributes such as the claims-history list store their result through setValue,
 * after which isEvaluated is true. Flags and writes are forwarded to the attribute.
 */
package com.mellator.BupaGlobalSchemaII;

class StateElement implements AttributeValue, NamedAccessor
{

    private Object value;
    private CollectionElementDefinition definition;
    private StateContainer parent;

    public StateElement(StateContainer rootContext, Attribute field)
    {
        this.parent = rootContext;
        // Only attributes that also implement CollectionElementDefinition can be wrapped; any
        // other attribute fails this cast.
        this.definition = (CollectionElementDefinition)field;
    }

    public Object getValue()
    {
        return this.value;
    }

    public String getTargetName()
    {
        // Joins the container's target name with the field path, for example a container name
        // followed by "/ClaimsHistoryForMember".
        return ConversionUtils.concat(new String[] { this.parent.getContext().getTargetName(), this.getKey() });
    }

    public Attribute getNode()
    {
        return (Attribute)this.definition;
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
        return ((Attribute)this.definition).getPath();
    }

    public Object resolve(NodeBinding binding, int instance)
    {
        return ((Attribute)this.definition).evaluate(this, binding, instance);
    }

    public boolean isEvaluated()
    {
        // A stored null counts as not evaluated, so evaluate runs again on the next resolve.
        return (this.value != null);
    }

    public boolean isPresent()
    {
        return ((Attribute)this.definition).isReadOnly();
    }

    public boolean isEmpty()
    {
        return false;
    }

    public boolean isCollection()
    {
        return ((Attribute)this.definition).isCollection();
    }

    public boolean isVisible()
    {
        return ((Attribute)this.definition).isVisible();
    }

    public boolean isCalculated()
    {
        return ((Attribute)this.definition).isCalculated();
    }

    public boolean isLocked()
    {
        // Locked only for fields that are neither entity fields nor read-only list fields.
        return (!((Attribute)this.definition).isCollection() && !((Attribute)this.definition).isReadOnly());
    }

    public boolean isChanged()
    {
        return false;
    }

    public boolean getFlag(NodeBinding binding, int instance)
    {
        return ((Attribute)this.definition).canApply(this, binding, instance);
    }

    public void setValue(Object newValue)
    {
        this.value = newValue;
    }

    /**
     * Routes the removing flag to the attribute's notifyChanged, unlike this element's own
     * notifyChanged, which does nothing.
     */
    public void setFlag(boolean removing, NodeBinding binding, int instance)
    {
        ((Attribute)this.definition).notifyChanged(this, removing, binding, instance);
    }

    public void applyValue(Object newValue, NodeBinding binding, int instance)
    {
        ((Attribute)this.definition).applyValue(this, newValue, binding, instance);
    }

    public void setValueAndNotify(Object newValue, NodeBinding binding, int instance)
    {
        ((Attribute)this.definition).setValue(this, newValue, binding, instance);
    }

    public boolean tryAssign(Object requestValue, NodeBinding binding, int instance)
    {
        return false;
    }

    /**
     * Empty, so when StateContainer.release notifies this element, the attribute is not affected.
     */
    public void notifyChanged(boolean removing, NodeBinding binding, int instance)
    {
    }

}
