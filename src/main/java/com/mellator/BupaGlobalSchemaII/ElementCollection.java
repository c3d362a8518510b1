/*
 * Wraps a value list as an ordered collection of members, one CollectionMemberElement per item,
 * each pointing at a container that the definition builds from that item. members and values are
 * kept as parallel lists of equal length, with each member's index equal to its position, and
 * every structural change bumps ModificationId. Unless the definition is deferred, each member is
 * also registered with its container; this is how StateContainer learns that it is referenced and
 * later decides whether to release. The holding StateElements are recorded as parents, and adds
 * and removals log through the first of them, so attachParent must run before them.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.function.Consumer;

class ElementCollection implements ElementList
{

    private CollectionElementDefinition definition;
    private ArrayList<CollectionMemberElement> members;
    private ArrayList<Object> values;
    private ArrayList<StateElement> parents;
    public EngineSession RuleEngine;
    /**
     * Incremented by add, insert, remove, clear and sort, but not by construction or attachParent,
     * so a change in this value means the member list was restructured.
     */
    public int ModificationId;

    public ElementCollection(EngineSession ruleEngine, CollectionElementDefinition delegate, StateContainer parentContext, ArrayList<Object> parentState, NodeBinding binding, int instance)
    {
        this.members = new ArrayList<CollectionMemberElement>();
        this.parents = new ArrayList<StateElement>();
        this.ModificationId = 0;

        this.RuleEngine = ruleEngine;
        this.definition = delegate;
        // The passed list itself is kept, not copied, so adds and removals here change the
        // caller's list; CollectionCache's identity lookup depends on this.
        this.values = (parentState == null) ? new ArrayList<Object>() : parentState;

        // Each member built here gets its list position as its index, so the index invariant holds
        // from the start.
        for (int i = 0; i < this.values.size(); i++)
        {
            StateContainer rootContext = delegate.createContainer(binding.session, this.values.get(i));
            CollectionMemberElement member = new CollectionMemberElement(this, i, rootContext);
            this.members.add(member);

            // Deferred definitions build a member per item but do not register it with its container.
            if (!delegate.isDeferred())
                rootContext.addMember(member, parentContext, binding, instance);
        }
    }

    public CollectionMemberElement addMember(StateElement parent, Object initialValue, NodeBinding binding, int instance)
    {
        StateContainer rootContext = this.definition.createContainer(binding.session, initialValue);
        // The new member's index is the old size, which is its position after the add.
        CollectionMemberElement member = new CollectionMemberElement(this, this.members.size(), rootContext);
        this.ModificationId++;
        this.members.add(member);
        // The stored value is the container's value rather than initialValue, so the list holds
        // what the definition built.
        this.values.add(rootContext.getValue());

        if (!this.definition.isDeferred())
            rootContext.addMember(member, parent.getRuleContext(), binding, instance);

        // Logs the new size, which equals the new member's 1-based position. Throws
        // IndexOutOfBoundsException if no holder has been attached yet.
        LogMessages.logAddedMember(this.RuleEngine.executionLog, String.valueOf(this.members.size()), this.parents.get(0).getTargetName());
        return member;
    }

    public void attachParent(StateElement parent, boolean firstTime, NodeBinding binding, int instance)
    {
        // Each call appends, so a holder attached twice is listed twice; getParents removes the
        // repeats.
        this.parents.add(parent);

        // The first holder and an empty collection need no propagation here, because members added
        // later are registered by addMember with the holder's container.
        if (firstTime || this.members.size() == 0)
            return;

        if (this.definition.isDeferred())
            return;

        if (!parent.isVisible() || !((FieldSpec)parent.getNode()).isOptional())
            return;

        // Tells each existing member's container that a new optional holder refers to it,
        // mirroring the propagateImplicit call made by StateContainer.addMember.
        for (int i = 0; i < this.members.size(); i++)
            ((StateContainer)this.members.get(i).resolve(binding, instance)).propagateImplicit(parent.getNode(), parent.getRuleContext(), binding, instance);
    }

    public CollectionMemberElement insertMember(StateElement parent, StateContainer rootContext, NodeBinding binding, int instance)
    {
        CollectionMemberElement member = new CollectionMemberElement(this, this.members.size(), rootContext);
        this.ModificationId++;
        this.members.add(member);

        // A deferred definition stores the container itself in values; the non-deferred branch
        // stores the container's value and registers the member.
        if (this.definition.isDeferred())
            this.values.add(rootContext);
        else
        {
            this.values.add(rootContext.getValue());
            rootContext.addMember(member, parent.getRuleContext(), binding, instance);
        }

        LogMessages.logAddedMember(this.RuleEngine.executionLog, String.valueOf(this.members.size()), this.parents.get(0).getTargetName());
        return member;
    }

    public void clear(StateElement parent, NodeBinding binding, int instance)
    {
        // Deferred members were never registered, so clearing them only logs each removal with its
        // 1-based position.
        if (this.definition.isDeferred())
            for (int i = 0; i < this.members.size(); i++)
            {
                CollectionMemberElement member = this.members.get(i);
                LogMessages.logRemovedMember(binding.session.executionLog, String.valueOf(Math.addExact(member.getIndex(), 1)), parent.getTargetName());
            }
        else
            for (int i = 0; i < this.members.size(); i++)
            {
                CollectionMemberElement member = this.members.get(i);
                StateContainer context = (StateContainer)member.resolve(binding, instance);

                // Unregisters the member before it is dropped, which can release the container if
                // nothing else refers to it.
                context.removeMember(member, parent.getRuleContext(), binding, instance);
                LogMessages.logRemovedMember(binding.session.executionLog, String.valueOf(Math.addExact(member.getIndex(), 1)), parent.getTargetName());
            }

        LogMessages.logClearedCollection(binding.session.executionLog, parent.getTargetName());
        this.ModificationId++;
        // members gets a new list, while values is emptied in place below, so the value list keeps
        // its identity for the request and for CollectionCache.
        this.members = new ArrayList<CollectionMemberElement>();

        while (this.values.size() > 0)
            this.values.clear();
    }

    public void ensureSize(StateElement parent, int newSize, NodeBinding binding, int instance)
    {
        // Only negative sizes are rejected, and the error reports the current size.
        if (newSize < 0) throw EngineErrors.collectionIndexOutOfBounds(String.valueOf(this.members.size()));

        // The loop runs while newSize is at least the size, so the collection ends with newSize +
        // 1 members. For example, newSize 2 on an empty collection adds three members and makes
        // index 2 valid. Each added member starts from a null initial value.
        while (newSize >= this.members.size())
            this.addMember(parent, null, binding, instance);
    }

    public void forEachMember(Consumer<CollectionMemberElement> action)
    {
        for (int i = 0; i < this.members.size(); i++)
            action.accept(this.members.get(i));
    }

    public int size()
    {
        return this.members.size();
    }

    public CollectionMemberElement getLast()
    {
        if (this.members.size() == 0) return null;
        return this.members.get(Math.subtractExact(this.members.size(), 1));
    }

    public CollectionMemberElement getFirst()
    {
        if (this.members.size() == 0) return null;
        return this.members.get(0);
    }

    public CollectionMemberElement getAt(int index)
    {
        if (index < 0 || index >= this.members.size()) throw EngineErrors.collectionIndexOutOfBounds(String.valueOf(this.members.size()));
        return this.members.get(index);
    }

    public ArrayList<Object> getValues()
    {
        return this.values;
    }

    public CollectionElementDefinition getDefinition()
    {
        return this.definition;
    }

    public ArrayList<CollectionMemberElement> getMembers()
    {
        return this.members;
    }

    public StateElement firstParent()
    {
        if (this.parents.size() == 0) return null;
        return this.parents.get(0);
    }

    public ArrayList<StateContainer> getParents()
    {
        // Collects each holder's container once, in first-seen order, comparing with contains:
        // holders on containers A, A and B give [A, B].
        ArrayList<StateContainer> rootContexts = new ArrayList<StateContainer>();

        for (int i = 0; i < this.parents.size(); i++)
            if (!rootContexts.contains(this.parents.get(i).getRuleContext()))
                rootContexts.add(this.parents.get(i).getRuleContext());
        return rootContexts;
    }

    public void reindex(int i)
    {
        // Starts at i, so members before a removal point keep their indexes.
        for (; i < this.members.size(); i++)
            this.members.get(i).setIndex(i);
    }

    public void removeAt(StateElement parent, int index, NodeBinding binding, int instance)
    {
        if (index < 0) throw EngineErrors.collectionIndexOutOfBounds(String.valueOf(this.members.size()));
        if (index >= this.size()) throw EngineErrors.collectionIndexOutOfBounds(String.valueOf(this.members.size()));

        // Unregistering happens before the lists change, while the member is still at index.
        if (!this.definition.isDeferred())
        {
            CollectionMemberElement member = this.members.get(index);
            StateContainer context = (StateContainer)member.resolve(binding, instance);
            context.removeMember(member, parent.getRuleContext(), binding, instance);
        }

        this.ModificationId++;
        this.members.remove(index);
        this.values.remove(index);
        // Shifts later members down: removing index 1 of four renumbers the old 2 and 3 to 1 and
        // 2.
        this.reindex(index);
        // Logs the 1-based position of the removed member.
        LogMessages.logRemovedMember(this.RuleEngine.executionLog, String.valueOf(Math.addExact(index, 1)), this.parents.get(0).getTargetName());
    }

    public void sortMembers(StateElement parent, Comparator<CollectionMemberElement> comparer, NodeBinding binding, int instance)
    {
        this.ModificationId++;
        // Collections.sort is stable, so members that the comparer treats as equal keep their
        // relative order.
        Collections.sort(this.members, comparer);

        ArrayList<Object> preSort = new ArrayList<Object>();

        // Each member's index is still its pre-sort position, so this picks the matching value:
        // sorted members with old indexes [2, 0, 1] give values [v2, v0, v1].
        for (int i = 0; i < this.values.size(); i++)
            preSort.add(this.values.get(this.members.get(i).getIndex()));

        this.values.clear();

        for (int i = 0; i < preSort.size(); i++)
            this.values.add(preSort.get(i));

        // Indexes are reset to positions only after the values follow the new order.
        this.reindex(0);
        LogMessages.logSortedCollection(binding.session.executionLog, parent.getTargetName());
    }

}
