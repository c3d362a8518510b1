/*
 * Describes the ClaimInvoice entity to the rule engine through one shared instance, built by the
 * static initializer. The constructor fills a name-to-attribute map with eighteen field
 * definitions, and getAttribute, getKeys and getAttributes read from that map. getRawData supplies
 * a fresh ClaimInvoice whenever the session creates an object without backing data. The remaining
 * members report fixed values: id 37, name "ClaimInvoice", required true and no constraints. Hooks
 * such as initializeNode and setValidated do nothing.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimInvoiceSchema implements ComponentMetadata, EntityNode {
    /**
     * Keyed by the field name used in registerFields. Looking up an unknown name returns null
     * rather than throwing. Calling registerFields again re-puts the same eighteen keys, so the
     * entry count does not change.
     */
    HashMap<String, Attribute> fieldsByName;

    @Override
    public void initializeNode(StateContainer context) {
    }

    @Override
    public boolean hasChildren() {
        return this.hasChildren;
    }

    @Override
    public Object getRawData() {
        // Each call returns a new, empty ClaimInvoice. EngineSession.createObject calls this when
        // it is handed null data, so each such object gets its own backing record.
        return new ClaimInvoice();
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public PathProvider getLookupKey(StateContainer state) {
        return new LookupKey(state);
    }

    @Override
    public void onEnter(StateContainer context, NodeBinding b, int depth) {
        // The action passed is empty, so entering the node does only what the engine's
        // invokeSafely wrapper does around a call.
        context.RuleEngine.invokeSafely(() -> {});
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
    public Attribute getAttribute(String attr) {
        return this.fieldsByName.get(attr);
    }

    @Override
    public Iterable<String> getKeys() {
        // Returns a live view of the map's keys, so fields registered later show up in it.
        return fieldsByName.keySet();
    }

    @Override
    public Iterable<Attribute> getAttributes() {
        return fieldsByName.values();
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public ArrayList<Attribute> getAttributesAt(int filter) {
        // Returns a new empty list whatever filter is passed, so a caller may change the result
        // without touching the schema.
        return new ArrayList<Attribute>();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getLevel(int level) {
        // Fixed at 6, the level that is never queued, regardless of the level passed.
        return 6;
    }

    @Override
    public FieldSpec getPresence() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return this.empty;
    }

    @Override
    public boolean isRequired() {
        // Returns required, which is true, so invoices appear in getVisibleObjects.
        return this.required;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean canAssign(StateContainer state, NodeBinding b, int depth) {
        // Every assignment is allowed for this entity, whatever the state, binding or depth.
        return true;
    }

    @Override
    public void setValidated(StateContainer state, boolean value, NodeBinding b, int depth) {
    }

    public static EntityNode Instance;
    static {
        // Runs once when the class is first used, so every caller shares this single schema
        // object.
        ClaimInvoiceSchema.Instance = new ClaimInvoiceSchema();
    }

    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private ConstraintSet constraints = null;
    private boolean required = true;
    private boolean hasChildren = false;
    private boolean complete = false;
    private boolean empty = false;
    private int id = 37;
    private String name = "ClaimInvoice";

    public void registerFields() {
        this.fieldsByName.put("InvoiceId", InvoiceIdField.Instance);
        this.fieldsByName.put("ProviderId", ProviderIdField.Instance);
        this.fieldsByName.put("ProviderSpecialisation", ProviderSpecialisationAttribute.Instance);
        this.fieldsByName.put("Diagnosis", DiagnosisAttribute.Instance);
        this.fieldsByName.put("InvoiceDate", InvoiceDateAttribute.Instance);
        this.fieldsByName.put("PayeeType", PayeeTypeAttribute.Instance);
        this.fieldsByName.put("ParticipatingProviderInd", ParticipatingProviderIndAttribute.Instance);
        this.fieldsByName.put("InvoiceLines", InvoiceLinesAttribute.Instance);
        this.fieldsByName.put("NumberOfInvoicesForProviderInPeriod", NumberOfInvoicesForProviderInPeriodAttribute.Instance);
        this.fieldsByName.put("NumberOfInvoicesForProvider", NumberOfInvoicesForProviderAttribute.Instance);
        this.fieldsByName.put("Field1", Field1Attribute.Instance);
        this.fieldsByName.put("Field2", Field2Attribute.Instance);
        this.fieldsByName.put("Field3", Field3Attribute.Instance);
        this.fieldsByName.put("Field4", Field4Attribute.Instance);
        this.fieldsByName.put("Field5", Field5Attribute.Instance);
        this.fieldsByName.put("Field6", ClaimInvoiceField6Binding.Instance);
        this.fieldsByName.put("Field7", ClaimInvoiceField7Binding.Instance);
        this.fieldsByName.put("Field8", ClaimInvoiceField8Binding.Instance);
    }

    private ClaimInvoiceSchema(){
        // The map must exist before registerFields runs, because put on a null map would throw a
        // NullPointerException.
        this.fieldsByName = new HashMap();
        registerFields();
    }
}
