/*
 * Keeps the tasks of one priority within a PriorityLevel sorted by order. The group removes itself
 * from that level once its last task is polled or removed.
 */
package com.mellator.BupaGlobalSchemaII;

class TaskGroup
{
	private java.util.ArrayList<Task> tasks;
	private PriorityLevel level;
	int priority;
	public TaskGroup(PriorityLevel level, int priority)
    {   
		tasks = new java.util.ArrayList<Task>();
		this.level = level;
		this.priority = priority;
	}
	public void add(Task task)
	{
		task.setGroup(this);
		// keep tasks sorted by order; equal orders keep insertion order
		for (int i = java.lang.Math.subtractExact(this.tasks.size(), 1); i >= 0; --i)
		{
			if (this.tasks.get(i).getOrder() <= task.getOrder())
			{
				// With orders [1,2,2,5], a new task of order 2 is placed at index 3, after the
				// existing 2s.
				this.tasks.add(java.lang.Math.addExact(i, 1), task);
				return;
			}
		}
		this.tasks.add(0, task);
	}
	public Task poll()
	{
		// Callers must ensure the group has at least one task, since get(0) throws on an empty
		// list.
		Task value = this.tasks.get(0);
		this.tasks.remove(0);
		value.setGroup(null);
		if (this.tasks.size() == 0)
		{
			this.level.removeGroup(this);
		}
		return value;
	}
	public void remove(Task value)
	{
		for (int i = 0; i < this.tasks.size(); i++)
		{
			if (value == this.tasks.get(i))
			{
				tasks.remove(i);
				break;
			}
		}
		value.setGroup(null);
		if (this.tasks.size() == 0)
		{
			this.level.removeGroup(this);
		}
	}
}
