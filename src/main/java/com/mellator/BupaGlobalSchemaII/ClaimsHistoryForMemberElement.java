/*
 * Defines the member's claim-history list field of the request as a singleton attribute.
 * StateContainer.getElementState creates a StateElement for it through createContext. The first
 * resolve calls evaluate, which makes sure the request's list exists, obtains an ElementCollection
 * for it from the engine and caches that collection on the element. Each list item becomes a claim
 * container through createContainer. Writes through the attribute throw, so the list changes only
 * through the collection's own methods.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class ClaimsHistoryForMemberElement implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition
{

    private AuthoringMetadata authoring = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentDefinition = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    /**
     * Together with collection set to false, this sends the field into the list branch of
     * StateContainer.visitTree, makes StateElement.isPresent true and makes StateElement.isLocked
     * false.
     */
    private boolean readOnly = true;
    private boolean collection = false;
    private boolean required = false;
    /**
     * StateContainer.getElementState stores this field's element under this id, so another
     * attribute with the same id in one container would share the element state.
     */
    private int id = 178;
    private String name = "ClaimsHistoryForMember";
    public static Attribute Instance = new ClaimsHistoryForMemberElement();

    private ClaimsHistoryForMemberElement()
    {
    }

    public AttributeValue createContext(StateContainer member)
    {
        // The element keeps the container and this definition. StateElement's constructor casts
        // the field to CollectionElementDefinition, which this class implements.
        return new StateElement(member, this);
    }

    public StateContainer createContainer(EngineSession engine, Object value)
    {
        // Builds a claim container from one list item through the engine, using the claim-history
        // definition. ElementCollection calls this for each existing item and for each added one.
        return engine.createObject(ClaimHistoryDefinition.Instance, value, true, 3);
    }

    public void reset(StateContainer rootContext, NodeBinding binding, int instance)
    {
    }

    public boolean isRequired()
    {
        return this.required;
    }

    public AuthoringMetadata getAuthoringMetadata()
    {
        return this.authoring;
    }

    public EntityNode getSchema()
    {
        return this.parentDefinition;
    }

    public Object getValue(CollectionMemberElement member, NodeBinding binding, int instance)
    {
        // For this list a member's value is the claim container, so this cast matches what
        // ElementCollection stores in each member.
        return (StateContainer)member.resolve(binding, instance);
    }

    public FieldSpec getDelegate()
    {
        return null;
    }

    public int getId()
    {
        return this.id;
    }

    public int getTypeId()
    {
        return 13;
    }

    public String getName()
    {
        return this.name;
    }

    public String getPath()
    {
        // Used as the element key and appended to the container's target name by
        // StateElement.getTargetName.
        return "/ClaimsHistoryForMember";
    }

    public int getDepth()
    {
        return 0;
    }

    public Object evaluate(AttributeValue context, NodeBinding binding, int instance)
    {
        // StateElement.isEvaluated turns true once a value is set, so the collection is built on
        // the first call only and later calls return the cached one.
        if (!context.isEvaluated())
        {
            // The owning container's value is expected to be the request object; the cast fails
            // otherwise.
            Object rawData = context.getRuleContext().getValue();

            // A missing list is replaced on the request itself, so getOrCreateCollection receives
            // a list object and hasValue reports true from then on.
            if (((InRuleRequest)rawData).ClaimsHistoryForMember == null)
                ((InRuleRequest)rawData).ClaimsHistoryForMember = new ArrayList<>();

            ElementCollection collection = context.getRuleContext().RuleEngine.getOrCreateCollection((StateElement)context, ((InRuleRequest)rawData).ClaimsHistoryForMember, binding, instance);
            // The first-time flag is true only when the collection has no holder yet, so
            // attachParent skips implicit-parent propagation for the first holder. Later holders
            // propagate it to the existing members.
            collection.attachParent((StateElement)context, collection.firstParent() == null, binding, instance);
            ((StateElement)context).setValue(collection);
        }

        return context.getValue();
    }

    public boolean hasValue(AttributeValue context)
    {
        // Checks the request field directly, so the result is false before the first evaluate on a
        // request whose list was null, even though evaluate would then create one.
        return (((InRuleRequest)context.getRuleContext().getValue()).ClaimsHistoryForMember != null);
    }

    public boolean isExpandable()
    {
        return this.expandable;
    }

    public boolean isOptional()
    {
        return this.optional;
    }

    /**
     * True: the read-only flag marks a list field.
     */
    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    public boolean isCollection()
    {
        return this.collection;
    }

    public boolean isVisible()
    {
        return true;
    }

    public boolean isCalculated()
    {
        return this.calculated;
    }

    public boolean isDeferred()
    {
        return false;
    }

    public boolean canApply(AttributeValue context, NodeBinding binding, int instance)
    {
        return true;
    }

    public void notifyChanged(AttributeValue context, boolean removing, NodeBinding binding, int instance)
    {
    }

    public void applyValue(AttributeValue context, Object requestValue, NodeBinding binding, int instance)
    {
        // The field itself can't be reassigned; only its items change, through the collection.
        throw EngineErrors.unsupportedSetCollectionField(context.getName());
    }

    public void setValue(AttributeValue context, Object requestValue, NodeBinding binding, int instance)
    {
        // CollectionMemberElement.setValueAndNotify also ends here, so writing to a single item
        // throws as well.
        throw EngineErrors.unsupportedSetCollectionField(context.getName());
    }

}
