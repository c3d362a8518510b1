/*
 * Holds the pending work of one scheduler level. StateContainer actions are kept sorted by
 * ascending order, and TaskGroups are kept sorted by ascending priority. When an empty level gains
 * work, it lowers the scheduler's minimum level through setMinLevel. When a level becomes empty,
 * it asks the scheduler to recompute that minimum through updateMinLevel. poll hands out the first
 * action when actions are requested, and otherwise the next task of the lowest-priority group.
 */
package com.mellator.BupaGlobalSchemaII;

class PriorityLevel
{
	private TaskScheduler scheduler;
	private java.util.ArrayList<TaskGroup> groups;
	private java.util.ArrayList<StateContainer> actions;
	int level;
	
	public PriorityLevel(TaskScheduler scheduler, int lvl)
	{
		this.groups = new java.util.ArrayList<TaskGroup>();
		this.actions = new java.util.ArrayList<StateContainer>();
		this.scheduler = scheduler;
		this.level = lvl;
	}
	
	public void insert(StateContainer action)
	{
		// The scan runs from the end and inserts after the last action with a smaller order, so a
		// new action goes before equal orders: with orders [1,3,3], a new 3 lands at index 1.
		int lastIndex = java.lang.Math.subtractExact(this.actions.size(), 1);
		for (int j = lastIndex; j >= 0; j--)
		{
			if (this.actions.get(j).getOrder() < action.getOrder())
			{
				this.actions.add(java.lang.Math.addExact(j, 1), action);
				action.priorityLevel = this;
				return;
			}
		}
		this.actions.add(0, action);
        action.priorityLevel = this;
		// A first insert always reaches this point because the loop runs zero times. The scheduler
		// is told only when no groups existed, since otherwise the level was already non-empty.
		if (this.actions.size() == 1) {
			if (this.groups.size() == 0) {
				this.scheduler.setMinLevel(this.level);
			}
		}
	}

	public void add(Task element)
	{
		TaskGroup group = null;

		for (int i = 0; i < this.groups.size(); i++)
		{
			if (this.groups.get(i).priority == element.getPriority())
			{
				group = this.groups.get(i);
				break;
			}
		}

		if (group == null)
		{
			group = new TaskGroup(this, element.getPriority());
			int count = this.groups.size();

			for (int i2 = 0; i2 < count; i2++)
			{
				if (element.getPriority() < this.groups.get(i2).priority)
				{
					this.groups.add(i2, group);
					break;
				}
			}

			if (this.groups.size() == count)
			{
				this.groups.add(group);
			}

			if (this.actions.size() == 0)
			{
				this.scheduler.setMinLevel(this.level);
			}
		}
		group.add(element);
	}

	public Task poll(boolean actions)
	{
		if (this.actions.size() > 0 && actions)
		{
			// The action stays in the list; it leaves only through remove.
			return this.actions.get(0);
		}
		if (this.groups.size() == 0)
		{
			return null;
		}
		return this.groups.get(0).poll();
	}

	public boolean isEmpty()
	{
		return this.actions.size() == 0 && this.groups.size() == 0;
	}

	public void removeGroup(TaskGroup rule)
	{
		for (int i = 0; i < this.groups.size(); i++)
		{
			// Groups are matched by priority value, not by identity.
			if (this.groups.get(i).priority == rule.priority)
			{
				this.groups.remove(i);
				break;
			}
		}
		if (this.isEmpty())
		{
			this.scheduler.updateMinLevel(this.level);
		}
	}
	
	public void remove(StateContainer action)
	{
		for (int i = 0; i < this.actions.size(); i++)
		{
			if (this.actions.get(i) == action)
			{
				this.actions.remove(i);
				action.priorityLevel = null;
				if (this.isEmpty())
				{
					this.scheduler.updateMinLevel(this.level);
				}
				return;
			}
		}
	}
}
