/*
 * Defines one shared schema node for an outcome message. The private constructor fixes id 55, the
 * name and the flags (required true, the others false), then fills a name-to-attribute map with
 * the two property singletons. getAttribute, getKeys and getAttributes all read that map, so it is
 * the only source of the node's members. The other hooks return fixed answers: initializeNode and
 * setValidated do nothing, canAssign accepts every assignment, getData and getPresence return
 * null, and onEnter hands an empty action to the rule engine.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Singleton schema type for one outcome message, with its code and parameter list registered by
 * name.
 */
class OutcomeMessageDefinition implements ComponentMetadata, EntityNode {
    private AuthoringMetadata metadata;
    private ConstraintSet constraints;
    private boolean required;
    private boolean hasChildren;
    private boolean complete;
    private boolean empty;
    private int id;
    private String name;
    HashMap<String, Attribute> propertiesByName;

    /**
     * Created during class initialization, so the private constructor runs once and every caller
     * shares this node and its map.
     */
    public static EntityNode Instance = new OutcomeMessageDefinition();

    private OutcomeMessageDefinition() {
        this.metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
        this.constraints = null;
        this.required = true;
        this.hasChildren = false;
        this.complete = false;
        this.empty = false;
        this.id = 55;
        this.name = "OutcomeMessage";

        /* registry of member properties */
        this.propertiesByName = new HashMap<String, Attribute>();
        // The map must exist before this call because registerProperties writes into it; calling
        // registerProperties again later only puts the same two instances back under the same two
        // keys.
        this.registerProperties();
    }

    public void registerProperties() {
        this.propertiesByName.put("MessageCode", OutcomeMessageCodeProperty.Instance);
        this.propertiesByName.put("MessageParameters", MessageParametersProperty.Instance);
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
        // Each call returns a fresh, empty message object for a new list element.
        return new OutcomeMessage();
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
        // Keys match case-sensitively; any name other than MessageCode or MessageParameters gets
        // null from the HashMap.
        return this.propertiesByName.get(key);
    }

    @Override
    public Iterable<String> getKeys() {
        // keySet and values return live views of the map, not copies, and HashMap fixes no order
        // for them.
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
        // A new empty list is returned on every call, whatever index is passed.
        return new ArrayList<Attribute>();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getLevel(int level) {
        // Fixed level 6, which is never queued, whatever level is passed.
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
