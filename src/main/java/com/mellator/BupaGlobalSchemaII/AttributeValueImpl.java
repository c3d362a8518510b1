/*
 * Pairs one state container with one shared Attribute and caches the value that Attribute reads,
 * so repeated reads within the same state skip the entity. The value and evaluated fields form
 * that cache: setValue fills both, and the Attribute's evaluate reads the entity only while
 * evaluated is false. Most other methods forward to the Attribute and pass this object along, so
 * the Attribute can reach both the cache and the container's entity.
 */
package com.mellator.BupaGlobalSchemaII;

/**
 * Per-state view of one Attribute; it holds the cached value and forwards behaviour to the
 * shared accessor.
 */
class AttributeValueImpl implements AttributeValue, NamedAccessor {
    private StateContainer context;
    private Attribute attribute;
    private Object value;
    /**
     * Starts false and is set true by setValue; nothing in this class turns it back to false, so
     * the cache lasts as long as this object.
     */
    private boolean evaluated;

    public AttributeValueImpl(StateContainer context, Attribute attribute) {
        this.context = context;
        this.attribute = attribute;
    }

    public Object getValue()
    {
        return value;
    }

    public String getTargetName()
    {
        // For example, a context target name T and an Attribute path of /Field1 give the result
        // ConversionUtils.concat builds from T and /Field1.
        return ConversionUtils.concat(new String[]{context.getContext().getTargetName(), getKey()});
    }

    public Attribute getNode()
    {
        return attribute;
    }

    public String getName()
    {
        // The Attribute must also implement ComponentMetadata, or this cast throws
        // ClassCastException; the Field accessors do.
        return ((ComponentMetadata)attribute).getName();
    }

    public StateContainer getRuleContext()
    {
        return context;
    }

    public String getKey()
    {
        return attribute.getPath();
    }

    public Object resolve(NodeBinding node, int index)
    {
        // Passes this object in, so the Attribute can fill the cache on the first call and return
        // the cached value after that.
        return attribute.evaluate(this, node, index);
    }

    public boolean isEvaluated()
    {
        return evaluated;
    }

    public boolean isPresent()
    {
        return attribute.isReadOnly();
    }

    public boolean isEmpty()
    {
        // True only for a collection attribute that is not expandable; any non-collection
        // attribute gives false.
        if (attribute.isCollection())
        {
            if (!attribute.isExpandable())
            {
                return true;
            }
        }
        return false;
    }

    public boolean isCollection()
    {
        return attribute.isCollection();
    }

    public boolean isVisible()
    {
        return attribute.isVisible();
    }

    public boolean isCalculated()
    {
        return attribute.isCalculated();
    }

    public boolean isChanged() { return false; }

    public boolean isLocked()
    {
        if (attribute.isCollection())
        {
            return false;
        }

        return !attribute.isReadOnly();
    }

    public boolean getFlag(NodeBinding node, int index)
    {
        return attribute.canApply(this, node, index);
    }

    public void setValue(Object value)
    {
        // Sets only the cache, without writing the entity or logging; changes that must reach the
        // entity go through applyValue or setValueAndNotify.
        this.value = value;
        evaluated = true;
    }

    public void notifyChanged(boolean incremental, NodeBinding node, int index)
    {
        attribute.notifyChanged(this, incremental, node, index);
    }

    public void applyValue(Object value, NodeBinding node, int index)
    {
        attribute.applyValue(this, value, node, index);
    }

    public void setValueAndNotify(Object value, NodeBinding node, int index)
    {
        attribute.setValue(this, value, node, index);
    }

    public boolean tryAssign(Object value, NodeBinding node, int index)
    {
        // Assigns only when nothing is cached and the backing field is unset, so an unread value
        // over a null field is written and true returned. A value already read, or a non-null
        // field, leaves the state alone and returns false. The cast requires the Attribute to also
        // be a FieldSpec.
        if (!this.isEvaluated())
        {
            if (!((FieldSpec)attribute).hasValue(this))
            {
                this.applyValue(value, node, index);
                return true;
            }
        }
        return false;
    }

    public void setFlag(boolean value, NodeBinding node, int index)
    {
    }
}
