/*
 * Describes the ClaimsPerMonth entity to the rule engine through one shared instance, built by the
 * static initializer. The constructor registers two fields, Month and Count, in a
 * name-to-attribute map that the lookup methods read. NumberOfClaimsForPeriodNode.createContainer
 * passes this schema to the session for each item in a claim's NumberOfClaimsForPeriod list.
 * getRawData supplies an empty ClaimsPerMonth whenever no data is given. The other members return
 * fixed values: id 52, name "ClaimsPerMonth", required true and no constraints.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimsPerMonthSchema implements ComponentMetadata, EntityNode {
    /**
     * Holds the two entries added by registerFields. A lookup by any other name returns null.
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
        // EngineSession.createObject calls this only when its data argument is null, so each such
        // item gets a new, empty record.
        return new ClaimsPerMonth();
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
        // The action is empty, so the only work done on entry is what the engine's invokeSafely
        // wrapper performs.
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
        return new ArrayList<Attribute>();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getLevel(int level) {
        // Fixed at 6, the level that is never queued, whatever level is passed.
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
        // Returns required, which is true, so these objects count as visible.
        return this.required;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean canAssign(StateContainer state, NodeBinding b, int depth) {
        // Returns true for every state, binding and depth, so no assignment to this entity is
        // refused.
        return true;
    }

    @Override
    public void setValidated(StateContainer state, boolean value, NodeBinding b, int depth) {
    }

    public static EntityNode Instance;
    static {
        // Builds the single shared instance the first time the class is used.
        ClaimsPerMonthSchema.Instance = new ClaimsPerMonthSchema();
    }

    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private ConstraintSet constraints = null;
    private boolean required = true;
    private boolean hasChildren = false;
    private boolean complete = false;
    private boolean empty = false;
    private int id = 52;
    private String name = "ClaimsPerMonth";

    public void registerFields() {
        this.fieldsByName.put("Month", MonthField.Instance);
        this.fieldsByName.put("Count", CountField.Instance);
    }

    private ClaimsPerMonthSchema(){
        // Creates the map before registerFields fills it, since registering into a null map would
        // throw.
        this.fieldsByName = new HashMap();
        registerFields();
    }
}
