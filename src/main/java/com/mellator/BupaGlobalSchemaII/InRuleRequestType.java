/*
 * Describes the InRuleRequest object to the rule engine through one shared instance. The
 * constructor fills a name-keyed map with five child attribute descriptors, and getAttribute,
 * getKeys and getAttributes all read that map. getRawData makes a fresh InRuleRequest on each
 * call. Most other members return fixed answers: no constraints, no presence field, an empty list
 * from getAttributesAt, and every assignment allowed.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class InRuleRequestType implements ComponentMetadata, EntityNode {
    private AuthoringMetadata metadata;
    private ConstraintSet constraints;
    private boolean required;
    private boolean hasChildren;
    private boolean complete;
    private boolean empty;
    private int id;
    private String name;
    /**
     * A HashMap, so getKeys and getAttributes iterate in hash order, not in the order
     * registerProperties adds entries.
     */
    HashMap<String, Attribute> propertiesByName;

    public static EntityNode Instance = new InRuleRequestType();

    private InRuleRequestType() {
        this.metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
        this.constraints = null;
        // required is true while hasChildren, complete and empty stay false; the getters below
        // return these fields unchanged.
        this.required = true;
        this.hasChildren = false;
        this.complete = false;
        this.empty = false;
        this.id = 25;
        this.name = "InRuleRequest";

        /* registry of member properties */
        this.propertiesByName = new HashMap<String, Attribute>();
        // Must run after the map is created, or the puts throw NullPointerException.
        this.registerProperties();
    }

    /**
     * Calling it again puts the same instances under the same keys, so the map still holds five
     * entries.
     */
    public void registerProperties() {
        this.propertiesByName.put("Member", MemberElement.Instance);
        this.propertiesByName.put("Claim", ClaimElement.Instance);
        this.propertiesByName.put("SystemDate", SystemDateElement.Instance);
        this.propertiesByName.put("ClaimsHistoryForMember", ClaimsHistoryForMemberElement.Instance);
        this.propertiesByName.put("ClaimsHistoryForFamilyMembers", ClaimsHistoryForFamilyMembersAccessor.Instance);
    }

    @Override
    public void initializeNode(StateContainer context) {
    }

    @Override
    public boolean hasChildren() {
        return this.hasChildren;
    }

    @Override
    public Object getRawData() {
        // Each call yields a new, unshared InRuleRequest.
        return new InRuleRequest();
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public PathProvider getLookupKey(StateContainer parentContext) {
        return new LookupKey(parentContext);
    }

    @Override
    public void onEnter(StateContainer targetContext, NodeBinding binding, int index) {
        // The action handed to invokeSafely is empty, so entering this node runs nothing.
        targetContext.RuleEngine.invokeSafely(() -> {
        });
    }

    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return this.metadata;
    }

    @Override
    public ConstraintSet getConstraints() {
        return this.constraints;
    }

    @Override
    public Attribute getAttribute(String key) {
        // Lookup is exact and case-sensitive; an unknown key yields null.
        return this.propertiesByName.get(key);
    }

    @Override
    public Iterable<String> getKeys() {
        // A live view of the map's keys, so later puts would show up here too.
        return this.propertiesByName.keySet();
    }

    @Override
    public Iterable<Attribute> getAttributes() {
        return this.propertiesByName.values();
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public java.util.ArrayList<Attribute> getAttributesAt(int index) {
        // A new empty list whatever the index.
        return new ArrayList<Attribute>();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getLevel(int level) {
        // Constant level 6, which is never queued, ignoring the level passed.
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
        return this.required;
    }

    @Override
    public boolean isComplete() {
        return this.complete;
    }

    @Override
    public boolean canAssign(StateContainer context, NodeBinding binding, int index) {
        return true;
    }

    @Override
    public void setValidated(StateContainer context, boolean changed, NodeBinding binding, int index) {
    }
}
