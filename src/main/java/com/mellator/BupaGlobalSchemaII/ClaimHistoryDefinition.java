/*
 * Describes the claim-history entity as a singleton schema node. The constructor fills a map from
 * property key to the attribute singleton for each of the six fields, and the lookup methods read
 * that map. StateContainer calls the node's hooks when a claim container is built, entered,
 * checked for completion or requeued. Most hooks return fixed values, so how claim containers
 * behave follows from these constants.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimHistoryDefinition implements ComponentMetadata, EntityNode
{

    private AuthoringMetadata authoring = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private ConstraintSet constraints = null;
    private boolean required = true;
    /**
     * Read by StateContainer.markComplete through hasChildren: a holder container of this kind
     * makes the check treat the item it holds as still referenced.
     */
    private boolean hasChildren = false;
    private boolean complete = false;
    private boolean empty = false;
    private int id = 43;
    private String name = "ClaimHistory";
    /**
     * Keyed by property name. Because it is a HashMap, getKeys and getAttributes yield entries in
     * hash order, not the order registerProperties adds them, and that is also the order visitTree
     * walks them.
     */
    HashMap<String, Attribute> properties;
    /**
     * Created during class initialisation, so the constructor reads the six attribute singletons'
     * Instance fields at that point.
     */
    public static EntityNode Instance = new ClaimHistoryDefinition();

    private ClaimHistoryDefinition()
    {
        this.properties = new HashMap<String, Attribute>();
        this.registerProperties();
    }

    /**
     * Repeated calls put the same keys again and overwrite them with the same values, so no
     * duplicates arise.
     */
    public void registerProperties()
    {
        this.properties.put("BupaClaimId", ClaimIdAttribute.Instance);
        this.properties.put("Version", VersionAttribute.Instance);
        this.properties.put("LoggedDate", LoggedDateAttribute.Instance);
        this.properties.put("Status", StatusAttribute.Instance);
        this.properties.put("BupaMemberId", MemberIdAttribute.Instance);
        this.properties.put("Invoices", InvoicesAttribute.Instance);
    }

    public void initializeNode(StateContainer rootContext)
    {
    }

    public boolean hasChildren()
    {
        return this.hasChildren;
    }

    public Object getRawData()
    {
        // Gives a new, empty ClaimHistory object on each call, whereas getData gives null and so
        // leaves StateContainer.defaultValue null.
        return new ClaimHistory();
    }

    public Object getData()
    {
        return null;
    }

    public PathProvider getLookupKey(StateContainer rootContext)
    {
        // Builds a new key on each call; StateContainer.getContext caches it only once the
        // container has members.
        return new LookupKey(rootContext);
    }

    public void onEnter(StateContainer rootContext, NodeBinding binding, int instance)
    {
        // Runs an empty action through the engine, so entering a claim container does nothing
        // beyond what invokeSafely itself does.
        rootContext.RuleEngine.invokeSafely(() -> {});
    }

    public AuthoringMetadata getAuthoringMetadata()
    {
        return this.authoring;
    }

    public ConstraintSet getConstraints()
    {
        return this.constraints;
    }

    public boolean isEmpty()
    {
        return this.empty;
    }

    public boolean isRequired()
    {
        return this.required;
    }

    /**
     * Reports the complete flag, which is false, so removeMember never skips removal for these
     * containers.
     */
    public boolean isComplete()
    {
        return this.complete;
    }

    public boolean canAssign(StateContainer rootContext, NodeBinding binding, int instance)
    {
        // Makes StateContainer.getFlag true for every claim container.
        return true;
    }

    public void setValidated(StateContainer rootContext, boolean scaled, NodeBinding binding, int instance)
    {
    }

    public Attribute getAttribute(String name)
    {
        return this.properties.get(name);
    }

    public Iterable<String> getKeys()
    {
        return this.properties.keySet();
    }

    public Iterable<Attribute> getAttributes()
    {
        return this.properties.values();
    }

    public int getId()
    {
        return this.id;
    }

    public ArrayList<Attribute> getAttributesAt(int position)
    {
        // Ignores position and returns a fresh empty list, so no attribute is reported at any
        // position.
        return new ArrayList<Attribute>();
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * Always returns 6, the level that TaskScheduler.enqueue never queues, whatever level is passed.
     */
    public int getLevel(int level)
    {
        return 6;
    }

    public FieldSpec getPresence()
    {
        return null;
    }

}
