/*
 * Describes the Invoices list of a Claim as an engine collection, not as a plain value. Contexts
 * are StateElements, and evaluate lazily binds the claim's list to a collection obtained from the
 * rule engine and caches that collection in the context. Each member container is built through
 * createContainer from the invoice schema. Replacing the whole field is refused: setValue and
 * applyValue both throw. The private constructor leaves the statically created Instance as the
 * only object.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class InvoicesField implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition {
    @Override
    public AttributeValue createContext(StateContainer cx) {
        // Contexts are StateElements, because evaluate and the collection calls cast the context
        // to that type.
        return new StateElement(cx, this);
    }

    @Override
    public StateContainer createContainer(EngineSession engine, Object data) {
        // Builds each invoice member's container from the invoice schema and the given data
        // object.
        return engine.createObject(ClaimInvoiceSchema.Instance, data, true, 3);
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
        // The resolved member is cast to StateContainer, so a member that resolves to anything
        // else throws ClassCastException.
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
        return 29;
    }

    @Override
    public String getName() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/Invoices";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public Object evaluate(AttributeValue cx, NodeBinding b, int depth) {
        // Binding happens only on the first evaluation; later calls return the collection cached
        // in the context.
        if (!cx.isEvaluated()) {
            Claim claim = (Claim) cx.getRuleContext().getValue();
            // A null list is replaced with an empty one on the claim itself, so after a first
            // evaluation hasValue turns true. For example, a claim with Invoices null reports
            // false before evaluate and true after it.
            if (claim.Invoices == null) {
                claim.Invoices = new java.util.ArrayList<Object>();
            }
            // The engine is asked for the collection bound to claim.Invoices, so members added
            // through the collection and the claim's list refer to the same list object.
            ElementCollection coll = cx.getRuleContext().RuleEngine.getOrCreateCollection((StateElement)cx, claim.Invoices, b, depth);
            // The flag passed is true only when the collection has no first parent yet.
            coll.attachParent((StateElement)cx, (coll.firstParent() == null), b, depth);
            ((StateElement)cx).setValue(coll);
        }
        return cx.getValue();
    }

    @Override
    public boolean hasValue(AttributeValue cx) {
        Claim claim = (Claim) cx.getRuleContext().getValue();
        // Only a null list counts as absent, so an empty list still has a value.
        return claim.Invoices != null;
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
        // The list cannot be replaced through this field; members must be changed through the
        // collection instead.
        throw EngineErrors.unsupportedSetCollectionField(cx.getName());
    }

    @Override
    public void setValue(AttributeValue cx, Object value, NodeBinding b, int depth) {
        throw EngineErrors.unsupportedSetCollectionField(cx.getName());
    }

    public static Attribute Instance;
    static {
        // Instance is created once when the class loads, and the private constructor allows no
        // other object.
        InvoicesField.Instance = new InvoicesField();
    }

    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parentSchema = null;
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    /**
     * Read-only, matching the setters, which always throw.
     */
    private boolean readOnly = true;
    private boolean collection = false;
    private boolean required = false;
    private int id = 210;
    private String fieldName = "Invoices";

    private InvoicesField() {}
}
