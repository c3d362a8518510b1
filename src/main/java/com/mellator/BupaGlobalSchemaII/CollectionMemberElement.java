/*
 * Holds one position of an ElementCollection: the item's container as its value, its index, and
 * the definition taken from the collection at construction. Identity questions go to the
 * definition, and questions about holders go to the owning collection. Writes either throw, fail
 * or go through the definition. StateContainer sets the context container when it registers the
 * member and reads it when it releases the member.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * One item of an ElementCollection. Its value is the item's container, and the context container
 * is set by the container when it registers the member.
 */
class CollectionMemberElement implements AttributeValue, ContainerReference
{

    private Object value;
    private Attribute definition;
    private ElementCollection collection;
    private StateContainer contextContainer;
    /**
     * ElementCollection.reindex keeps this equal to the member's position after removals and
     * sorts; sortMembers reads it as the old position before resetting it.
     */
    private int index;

    public CollectionMemberElement(ElementCollection collection, int index, Object value)
    {
        this.collection = collection;
        // The collection's definition must also be an Attribute, or this cast throws.
        this.definition = (Attribute)collection.getDefinition();
        this.index = index;
        this.value = value;
    }

    public Object getValue()
    {
        return this.value;
    }

    /**
     * Returns the context container that the container set when it registered this member.
     */
    public StateContainer getContextContainer()
    {
        return this.contextContainer;
    }

    public String getTargetName()
    {
        throw EngineErrors.notImplemented("CollectionMemberElement does not support getElementId()");
    }

    public Attribute getNode()
    {
        return this.definition;
    }

    public int getIndex()
    {
        return this.index;
    }

    public String getName()
    {
        return ((ComponentMetadata)this.definition).getName();
    }

    public ElementCollection getCollection()
    {
        return this.collection;
    }

    public StateContainer getRuleContext()
    {
        // A member belongs to a collection rather than to one container; callers that need the
        // holders go through getParentContainers.
        throw EngineErrors.notImplemented("CollectionMemberElement does not support a parent StateContainer.");
    }

    /**
     * The parent containers are the distinct containers that hold the collection, which
     * markComplete walks to decide whether an item is still referenced.
     */
    public ArrayList<StateContainer> getParentContainers()
    {
        return this.getCollection().getParents();
    }

    public String getKey()
    {
        // Every member of one collection shares this key, which is the field's path; only the
        // index tells members apart.
        return this.definition.getPath();
    }

    public Object resolve(NodeBinding binding, int instance)
    {
        return this.value;
    }

    public boolean isEvaluated()
    {
        return true;
    }

    public boolean isPresent()
    {
        return false;
    }

    public boolean isEmpty()
    {
        // True only for an entity field that isn't expandable. For the claims-history list, whose
        // collection flag is false, it is false.
        return (this.definition.isCollection() && !this.definition.isExpandable());
    }

    public boolean isCollection()
    {
        return true;
    }

    public boolean isVisible()
    {
        return this.definition.isVisible();
    }

    public boolean isCalculated()
    {
        return this.definition.isCalculated();
    }

    public boolean isLocked()
    {
        return false;
    }

    public boolean isChanged()
    {
        return false;
    }

    public void setValue(Object newValue)
    {
        this.value = newValue;
    }

    public void setContextContainer(StateContainer rootContext)
    {
        this.contextContainer = rootContext;
    }

    public void applyValue(Object newValue, NodeBinding binding, int instance)
    {
        throw EngineErrors.unsupportedSetCollectionMember();
    }

    public void setValueAndNotify(Object newValue, NodeBinding binding, int instance)
    {
        // Goes to the definition's setValue, which throws for the claims-history field.
        this.definition.setValue(this, newValue, binding, instance);
    }

    public boolean tryAssign(Object newValue, NodeBinding binding, int instance)
    {
        // Reports that no assignment happened and leaves the value as it is.
        return false;
    }

    public void notifyChanged(boolean removing, NodeBinding binding, int instance)
    {
    }

    /**
     * Called by ElementCollection.reindex. Changing the index anywhere else would break the
     * index-to-position match that sortMembers relies on.
     */
    public void setIndex(int value)
    {
        this.index = value;
    }

}
