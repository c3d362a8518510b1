/*
 * Describes the claim invoice line entity to the rule engine. The single Instance is built through
 * the private constructor, which registers 23 field attributes by external name in fieldsByName.
 * getAttribute, getKeys and getAttributes all read that one map. getRawData supplies a new
 * ClaimInvoiceLine on each call, and InvoiceLinesAttribute.createContainer passes this Instance to
 * the engine when it wraps invoice lines. Node state (required true, no children, not complete,
 * not empty) is fixed in fields that no shown method changes, and initializeNode and setValidated
 * have empty bodies.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimInvoiceLineDefinition implements ComponentMetadata, EntityNode {
    /**
     * Built once from the shared authoring dictionary, with the other three arguments null;
     * getAuthoringMetadata returns this same object on every call.
     */
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    /**
     * Nothing assigns this field, so getConstraints returns null.
     */
    private ConstraintSet constraints = null;
    private boolean required = true;
    private boolean hasChildren = false;
    private boolean complete = false;
    private boolean empty = false;
    private int fieldId = 40;
    private String name = "ClaimInvoiceLine";
    /**
     * Singleton instance of ClaimInvoiceLineDefinition.
     */
    public static EntityNode Instance = new ClaimInvoiceLineDefinition();

    /**
     * Keyed by the external field name, which can differ from the binding's class name, for
     * example BupaBenefitId maps to InvoiceLineBenefitIdBinding. Iteration order is HashMap order, not
     * registration order.
     */
    HashMap<String, Attribute> fieldsByName = new HashMap<String, Attribute>();


    private ClaimInvoiceLineDefinition() {
        // Registration runs inside the constructor, so the map is already full when Instance is
        // assigned and read by other classes.
        registerFields();
    }

    /**
     * Public, so it can run again; every key is then a repeat and HashMap.put replaces that entry,
     * which leaves the map at 23 entries with the same bindings.
     */
    public void registerFields() {
        this.fieldsByName.put("InvoiceLineId", InvoiceLineIdBinding.Instance);
        this.fieldsByName.put("BupaBenefitId", InvoiceLineBenefitIdBinding.Instance);
        this.fieldsByName.put("BenefitType", BenefitTypeBinding.Instance);
        this.fieldsByName.put("BupaRegistrationId", InvoiceLineRegistrationIdBinding.Instance);
        this.fieldsByName.put("BupaPolicyId", PolicyIdField.Instance);
        this.fieldsByName.put("BupaProductId", ProductIdField.Instance);
        this.fieldsByName.put("ProcedureCode", ProcedureCodeField.Instance);
        this.fieldsByName.put("ProcedureType", ProcedureTypeField.Instance);
        this.fieldsByName.put("TreatmentFromDate", TreatmentFromDateField.Instance);
        this.fieldsByName.put("TreatmentToDate", TreatmentToDateField.Instance);
        this.fieldsByName.put("PolicyValidTo", PolicyValidToField.Instance);
        this.fieldsByName.put("MemberProductLapsedDate", MemberProductLapsedDateAttribute.Instance);
        this.fieldsByName.put("MemberProductSuspensionDate", MemberProductSuspensionDateAttribute.Instance);
        this.fieldsByName.put("MemberProductStatus", MemberProductStatusAttribute.Instance);
        this.fieldsByName.put("SecondClaimCountry", SecondClaimCountryAttribute.Instance);
        this.fieldsByName.put("Relationship", RelationshipAttribute.Instance);
        this.fieldsByName.put("NumberOfIncidents", NumberOfIncidentsAttribute.Instance);
        this.fieldsByName.put("OverrideReasonCode", OverrideReasonCodeAttribute.Instance);
        this.fieldsByName.put("NettAmount", NettAmountAttribute.Instance);
        this.fieldsByName.put("ClaimedAmount", ClaimedAmountAttribute.Instance);
        this.fieldsByName.put("OriginalJoinDate", OriginalJoinDateAttribute.Instance);
        this.fieldsByName.put("BiJoinDate", BiJoinDateAttribute.Instance);
        this.fieldsByName.put("NumberOfLineItemsForProcedure", NumberOfLineItemsForProcedureAttribute.Instance);
    }

    @Override
    public void initializeNode(StateContainer container) {

    }

    @Override
    public boolean hasChildren() {
        return hasChildren;
    }

    @Override
    public Object getRawData() {
        // Creates a new ClaimInvoiceLine on every call, so two callers never share a raw data
        // object through this node.
        return new ClaimInvoiceLine();
    }

    @Override
    public Object getData() {
        return null;
    }


    @Override
    public PathProvider getLookupKey(StateContainer container) {
        // Wraps the given container in a new LookupKey on every call; nothing is cached on the
        // node.
        return new LookupKey(container);
    }

    @Override
    public void onEnter(StateContainer container, NodeBinding binding, int depth) {
        // Hands invokeSafely an empty action, so entering this node runs no action of its own; any
        // effect comes from invokeSafely itself.
        container.RuleEngine.invokeSafely(() -> { });
    }
    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return metadata;
    }

    @Override
    public ConstraintSet getConstraints() {
        return constraints;
    }

    @Override
    public Attribute getAttribute(String name) {
        // Returns null for any name that was not registered, as HashMap.get does; lookups use the
        // external field names, not the binding class names.
        return this.fieldsByName.get(name);
    }

    @Override
    public Iterable<String> getKeys() {
        // keySet and values are live views of fieldsByName, so any later change to the map shows
        // through them; while the map is unchanged, keys and values iterate in matching positions.
        return this.fieldsByName.keySet();
    }

    @Override
    public Iterable<Attribute> getAttributes() {
        return this.fieldsByName.values();
    }

    @Override
    public int getId() {
        return fieldId;
    }

    @Override
    public ArrayList<Attribute> getAttributesAt(int depth) {
        // Ignores depth and returns a new empty list on each call, so a caller that adds to it
        // changes nothing on this node.
        return new ArrayList<Attribute>();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getLevel(int level) {
        // Returns a fixed 6, the level that is never queued, for every level passed.
        return 6;
    }

    @Override
    public FieldSpec getPresence() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return empty;
    }

    @Override
    public boolean isRequired() {
        // True, while empty and complete are false.
        return required;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean canAssign(StateContainer container, NodeBinding binding, int depth) {
        // Accepts every assignment, whatever the container, binding or depth.
        return true;
    }

    @Override
    public void setValidated(StateContainer container, boolean isValid, NodeBinding binding, int depth) {

    }
}
