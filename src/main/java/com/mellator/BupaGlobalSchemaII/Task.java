/*
 * A schedulable unit of work with a node, priority, level, order and owning group.
 */
package com.mellator.BupaGlobalSchemaII;

interface Task
{
	Attribute getNode();
	int getPriority();
	int getLevel();
	void setGroup(TaskGroup group);
	TaskGroup getGroup();
	int getOrder();
	void run(NodeBinding binding, int depth);
}
