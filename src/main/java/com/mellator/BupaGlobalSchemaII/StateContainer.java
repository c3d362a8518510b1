/*
 * Holds the runtime state of one object: its definition, the underlying value, an element state
 * per attribute created on demand, and the references (collection members) that point to it.
 * ElementCollection registers and unregisters those references through addMember and removeMember.
 * Each unregister uses markComplete to check whether any chain of holders still leads to a root
 * container (kind 1); if none does, release tears the container down and removes it from the
 * session. As a Task it is entered through run, which calls the definition's onEnter and requeues
 * the container while a priority level is set. visitAll walks the tree from a container and runs
 * rules on each container once.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class StateContainer implements Task, NamedAccessor
{

    private PathProvider contextCache = null;
    private EntityNode definition;
    private ConstantValueAdapter linkage;
    /**
     * Set by markComplete once no holder chain reaches a root. No code here resets it, and once
     * true it makes removeMember release directly.
     */
    private boolean complete = false;
    private boolean inProcess = false;
    /**
     * Element states keyed by attribute id, filled lazily by getElementState.
     */
    private HashMap<Integer, AttributeValue> elements = new HashMap<Integer, AttributeValue>();
    /**
     * The value 1 marks a root container, which markComplete treats as always referenced.
     */
    private int kind;
    /**
     * The counter of the last markComplete pass that reached this container, so one pass visits it
     * only once.
     */
    private int visitMark = 0;
    /**
     * Net count of visible, optional references passed to propagateImplicit.
     */
    private int implicitParentCount = 0;
    private int level = 0;
    private int index;
    /**
     * References registered by ElementCollection through addMember.
     */
    private ArrayList<ContainerReference> members = new ArrayList<ContainerReference>();
    private Object value;
    private Object defaultValue;
    public EngineSession RuleEngine;
    PriorityLevel priorityLevel;
    /**
     * The element that propagateImplicit writes the holding container into; while it is null,
     * implicit tracking is off.
     */
    public ObjectBinding ImplicitParentContainerElement;

    public StateContainer(EngineSession ruleEngine, EntityNode contextElement, Object parentState, int index, int kind)
    {
        this.priorityLevel = null;
        this.ImplicitParentContainerElement = null;

        RuleEngine = ruleEngine;
        this.definition = contextElement;
        this.value = parentState;
        this.index = index;
        this.kind = kind;
        this.linkage = new ConstantValueAdapter(this);
        this.defaultValue = contextElement.getData();

        // Called last, so the definition sees a container whose fields are all set.
        this.definition.initializeNode(this);
    }

    /**
     * Sets the member's context container before registering the member, then passes
     * an implicit-parent update for the member's element.
     */
    public void addMember(ContainerReference member, StateContainer rootContext, NodeBinding binding, int instance)
    {
        // createContainer throws when the member's field is visible and has a delegate, and
        // otherwise returns null, so when this line completes the context container is null.
        member.setContextContainer(this.createContainer(member, binding, instance));
        this.members.add(member);
        this.propagateImplicit(member.getNode(), rootContext, binding, instance);
    }

    public void visitAll(NodeBinding binding, int instance)
    {
        // Each call starts with an empty visited list, so separate calls revisit every container.
        this.visitTree(this, binding, instance, new ArrayList<StateContainer>());
    }

    public void visitTree(StateContainer rootContext, NodeBinding binding, int instance, ArrayList<StateContainer> visited)
    {
        // visited is checked with indexOf, so a container reached again by another path is
        // skipped, which also stops cycles.
        if (rootContext == null || visited.indexOf(rootContext) > -1)
            return;

        visited.add(rootContext);
        // Rules run on a container before any of its children.
        this.RuleEngine.runRules(rootContext, instance);

        for (Attribute f : rootContext.getDefinition().getAttributes())
        {
            // A hidden attribute is skipped and the walk goes on with the next one; entity fields
            // report isCollection and collection fields isReadOnly.
            if (!f.isVisible())
                continue;
            else if (f.isCollection() && !f.isExpandable())
                this.visitTree((StateContainer)rootContext.getElementState(f).resolve(binding, instance), binding, instance, visited);
            else if (f.isReadOnly())
            {
                ElementCollection collection = (ElementCollection)rootContext.getElementState(f).resolve(binding, instance);
                int count = collection.size();

                for (int i = 0; i < count; i++)
                    this.visitTree((StateContainer)collection.getAt(i).resolve(binding, instance), binding, instance, visited);
            }
        }
    }

    public StateContainer createContainer(ContainerReference member, NodeBinding binding, int instance)
    {
        Attribute delegate = member.getNode();

        if (delegate.isVisible() && ((FieldSpec)delegate).getDelegate() != null)
            throw EngineErrors.notImplemented("StateContainer.CreateContextContainer");
        return null;
    }

    public Object getValue()
    {
        return this.value;
    }

    public PathProvider getContext()
    {
        // Without members, a fresh key is built on each call. Only once the container is
        // referenced is the key cached, and the cached key is kept after the members go.
        if (this.members.size() == 0)
            return this.definition.getLookupKey(this);
        if (this.contextCache == null)
            this.contextCache = this.definition.getLookupKey(this);
        return this.contextCache;
    }

    public EntityNode getDefinition()
    {
        return this.definition;
    }

    public int getOrder()
    {
        return this.index;
    }

    public void run(NodeBinding binding, int instance)
    {
        // A nested run of the same container while onEnter is active returns at once.
        if (this.inProcess)
            return;

        this.inProcess = true;

        try
        {
            this.definition.onEnter(this, binding, instance);
        }
        finally
        {
            this.inProcess = false;

            // The level is refreshed from the definition before requeueing, so getLevel reflects
            // the priority level's level at the time of the last run. No return here, so an exception from
            // onEnter still reaches the caller.
            if (this.priorityLevel != null)
            {
                this.level = this.definition.getLevel(this.priorityLevel.level);
                binding.session.ruleQueue.enqueue(this);
            }
        }
    }

    public TaskGroup getGroup()
    {
        throw EngineErrors.notImplemented("StateContainer.GetCurrentSubRing");
    }

    public void setGroup(TaskGroup queue)
    {
        throw EngineErrors.notImplemented("StateContainer.SetCurrentSubRing");
    }

    public String getTargetName()
    {
        return this.getContext().getTargetName();
    }

    public Attribute getNode()
    {
        return null;
    }

    public ContainerReference getFirstMember()
    {
        if (this.members.size() == 0)
            throw EngineErrors.stateContainerNoParents();
        return this.members.get(0);
    }

    public AttributeValue getElementState(Attribute field)
    {
        // Each attribute id gets one state per container, so two attributes sharing an id would
        // share that state.
        AttributeValue state = this.elements.get(((ComponentMetadata)field).getId());

        if (state != null)
            return state;

        state = field.createContext(this);
        this.elements.put(((ComponentMetadata)field).getId(), state);

        return state;
    }

    public int getPriority()
    {
        // Priority and order both come from the index given at construction.
        return this.index;
    }

    public int getLevel()
    {
        return this.level;
    }

    public ConstantValueAdapter getLinkage()
    {
        return this.linkage;
    }

    public boolean getFlag(NodeBinding binding, int instance)
    {
        return this.definition.canAssign(this, binding, instance);
    }

    public boolean hasMembers()
    {
        return this.members.size() > 0;
    }

    public boolean isIncomplete()
    {
        return !this.complete;
    }

    public boolean markComplete(int counter)
    {
        // Roots are never complete, so any chain of holders that reaches one keeps the container
        // alive.
        if (this.isRoot())
            return false;

        // A container that is already complete, or was visited earlier in this pass, is reported
        // as complete; this also ends cycles without recursing.
        if (this.complete || counter == this.visitMark)
            return true;

        this.visitMark = counter;

        // With no holders and no implicit parent element, nothing refers to this container.
        if (this.ImplicitParentContainerElement == null && this.members.size() == 0)
        {
            this.complete = true;
            return true;
        }

        for (int i = 0; i < this.members.size(); i++)
        {
            ArrayList<StateContainer> contexts = this.members.get(i).getParentContainers();

            for (int o = 0; o < contexts.size(); o++)
            {
                // A holder whose definition reports no children, such as a claim-history
                // container, counts as still referencing this one.
                if (!contexts.get(o).getDefinition().hasChildren())
                    return false;

                // Any holder that is itself still referenced keeps this container referenced. For
                // example, a claim container held only by a list on root R returns false because
                // R.markComplete does.
                if (!contexts.get(o).markComplete(counter))
                    return false;
            }
        }

        // Every holder chain ended in an unreferenced container.
        this.complete = true;
        return true;
    }

    public boolean isRoot()
    {
        return this.kind == 1;
    }

    /**
     * Clearing RuleEngine first makes a second release a no-op, which guards against recursion
     * through the members' context containers.
     */
    public void release(boolean removing, NodeBinding binding, int instance)
    {
        if (this.RuleEngine == null)
            return;

        this.RuleEngine = null;

        for (AttributeValue s : this.elements.values())
            if (s != null && !s.isCalculated())
                s.notifyChanged(removing, binding, instance);

        // Clears the implicit parent so the element no longer points at a holder.
        if (this.ImplicitParentContainerElement != null)
            this.ImplicitParentContainerElement.applyValue(null, binding, instance);

        // With removing true, only the element notifications and the implicit reset happen; member
        // containers, queue entries and the session entry are left alone.
        if (!removing)
        {
            for (int i = 0; i < this.members.size(); i++)
                if (this.members.get(i).getContextContainer() != null)
                    this.members.get(i).getContextContainer().release(false, binding, instance);

            if (this.priorityLevel != null)
                this.priorityLevel.remove(this);

            for (AttributeValue state : this.elements.values())
            {
                // Only element contexts that are tasks can sit in a group.
                Task task = state instanceof Task ? (Task)state : null;
                if (task != null && task.getGroup() != null)
                    task.getGroup().remove(task);
            }
            // Uses binding.session because RuleEngine is already null at this point.
            binding.session.removeObject(this);
        }
    }

    public void removeMember(ContainerReference member, StateContainer rootContext, NodeBinding binding, int instance)
    {
        // When the holder's definition is complete, its references are kept: nothing is
        // unregistered or released.
        if (rootContext != null && rootContext.getDefinition().isComplete())
            return;

        if (member.getContextContainer() != null)
            member.getContextContainer().release(false, binding, instance);

        // The member must be registered; otherwise indexOf gives -1 and remove(-1) throws
        // IndexOutOfBoundsException.
        this.members.remove(this.members.indexOf(member));
        // Passing null counts the reference down in propagateImplicit.
        this.propagateImplicit(member.getNode(), null, binding, instance);

        // A fresh counter starts a new reachability pass, and if no holder chain leads to a root,
        // the container is torn down.
        if (this.complete || this.markComplete(this.RuleEngine.nextCounter()))
            this.release(false, binding, instance);
    }

    public void setFlag(boolean value, NodeBinding binding, int instance)
    {
        this.definition.setValidated(this, value, binding, instance);
    }

    public void setLevel(int value)
    {
        this.level = value;
    }

    public void propagateImplicit(Attribute child, StateContainer rootContext, NodeBinding binding, int instance)
    {
        // Only visible, optional references to a container that has an implicit parent element are
        // counted.
        if (this.ImplicitParentContainerElement == null || !child.isVisible() || !((FieldSpec)child).isOptional())
            return;

        if (rootContext == null)
            this.implicitParentCount--;
        else
            this.implicitParentCount++;

        // Each new holder is written at once, but a removal writes null only when the count
        // reaches zero. For example, two holders give a count of 2; removing one leaves 1 and
        // writes nothing, and removing the other writes null.
        if (rootContext != null || this.implicitParentCount == 0)
            this.ImplicitParentContainerElement.applyValue(rootContext, binding, instance);
    }

}
