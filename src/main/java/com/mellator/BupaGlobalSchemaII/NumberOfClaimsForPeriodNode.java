/*
 * Exposes the NumberOfClaimsForPeriod list of a Claim record as a read-only collection attribute
 * through one shared instance. evaluate creates the list on the claim when it is missing, fetches
 * or builds the session's collection wrapper for it and attaches the calling element as a parent,
 * all once per context. createContainer wraps each raw item as an object of ClaimsPerMonthSchema
 * and has its rules run. Setting the attribute directly always throws, so items change only
 * through the collection.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class NumberOfClaimsForPeriodNode implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition {
    @Override
    public AttributeValue createContext(StateContainer cx) {
        // evaluate casts this context to StateElement, so it must stay a StateElement.
        return new StateElement(cx, this);
    }

    @Override
    public StateContainer createContainer(EngineSession engine, Object data) {
        // An item already seen by the session gets its existing wrapper back. A new item, or null
        // data, gets a new ClaimsPerMonth object whose rules run before it is queued.
        return engine.createObject(ClaimsPerMonthSchema.Instance, data, true, 3);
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
        return parentSchema;
    }

    @Override
    public Object getValue(CollectionMemberElement coll, NodeBinding b, int depth) {
        // The cast assumes the member resolves to an object wrapper, so anything else throws a
        // ClassCastException.
        return (StateContainer) coll.resolve(b, depth);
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
        return 30;
    }

    @Override
    public String getName() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/NumberOfClaimsForPeriod";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue cx, NodeBinding b, int depth) {
        if (!cx.isEvaluated()) {
            Claim claim = (Claim) cx.getRuleContext().getValue();
            if (claim.NumberOfClaimsForPeriod == null) {
                // The new list is stored on the claim before it is wrapped, so the collection and
                // the record share one list.
                claim.NumberOfClaimsForPeriod = new java.util.ArrayList<Object>();
            }
            ElementCollection coll = cx.getRuleContext().RuleEngine.getOrCreateCollection((StateElement)cx, claim.NumberOfClaimsForPeriod, b, depth);
            // Passes true only when the collection had no parent before this call.
            coll.attachParent((StateElement)cx, (coll.firstParent() == null), b, depth);
            ((StateElement)cx).setValue(coll);
        }
        return cx.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue cx) {
        Claim claim = (Claim) cx.getRuleContext().getValue();
        // Returns true once the list exists, even when it is empty.
        return claim.NumberOfClaimsForPeriod != null;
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
    public boolean isDeferred() {
        return false;
    }

    @Override
    public boolean canApply(AttributeValue cx, NodeBinding b, int depth) {
        return true;
    }

    @Override
    public void notifyChanged(AttributeValue cx, boolean value, NodeBinding b, int depth) {

    }

    @Override
    public void applyValue(AttributeValue cx, Object value, NodeBinding b, int depth) {
        // Throws for every value, so the list itself is never replaced through this attribute.
        throw EngineErrors.unsupportedSetCollectionField(cx.getName());
    }

    @Override
    public void setValue(AttributeValue cx, Object value, NodeBinding b, int depth) {
        throw EngineErrors.unsupportedSetCollectionField(cx.getName());
    }

    public static Attribute Instance;
    static {
        // Builds the single instance shared by every reference to this attribute.
        NumberOfClaimsForPeriodNode.Instance = new NumberOfClaimsForPeriodNode();
    }

    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentSchema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = true;
    private boolean collection = false;
    private boolean required = false;
    private int id = 212;
    private String fieldName = "NumberOfClaimsForPeriod";

    private NumberOfClaimsForPeriodNode() {}
}
