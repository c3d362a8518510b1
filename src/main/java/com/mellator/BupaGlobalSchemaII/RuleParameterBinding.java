package com.mellator.BupaGlobalSchemaII;

/**
 * Links a constraint set to its context as a schedulable task; it cannot be assigned, and it
 * validates when run.
 */
class RuleParameterBinding implements ElementContext, Task 
{
	private TaskGroup group;
	private ConstraintSet parameter;
	private StateContainer context;

	public RuleParameterBinding(StateContainer context, RuleElement node)
	{
		this.context = context;
		this.parameter = (ConstraintSet)node;
	}

	@Override
	public void run(NodeBinding rootNode, int rootDepth)
	{
		this.parameter.validate(context, rootNode, rootDepth);
	}

	@Override
	public Object getValue()
	{
		return null;
	}

	@Override
	public int getOrder()
	{
		return context.getOrder();
	}

	@Override
	public TaskGroup getGroup()
	{
		return group;
	}

	@Override
	public String getTargetName()
	{
		// The target name is the context target name joined with the parameter's path.
		return ValueConverter.concat(new String[]{ context.getContext().getTargetName(), getKey() });
	}

	@Override
	public RuleElement getNode()
	{
		return (RuleElement)parameter;
	}

	@Override
	public int getPriority()
	{
		// The priority comes from the element's type id.
		return ((RuleElement)parameter).getTypeId();
	}

	@Override
	public String getName()
	{
		return ((ComponentMetadata)parameter).getName();
	}

	@Override
	public int getLevel()
	{
		return ((RuleElement)parameter).getDepth();
	}

	@Override
	public StateContainer getRuleContext()
	{
		return context;
	}

	@Override
	public String getKey()
	{
		return ((RuleElement)parameter).getPath();
	}

	@Override
	public Object resolve(NodeBinding rootNode, int rootDepth)
	{
		// Resolving gives back the target name string, not a value.
		return ValueConverter.concat(new String[]{ context.getContext().getTargetName(), getKey() });
	}

	@Override
	public boolean isEvaluated()
	{
		return false;
	}

	@Override
	public boolean isPresent()
	{
		return false;
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}

	@Override
	public boolean isCollection()
	{
		return false;
	}

	@Override
	public boolean isVisible()
	{
		return false;
	}

	@Override
	public boolean isCalculated()
	{
		return false;
	}

	@Override
	public boolean isLocked()
	{
		return true;
	}

	@Override
	public boolean isChanged()
	{
		return false;
	}

	@Override
	public void setValue(Object value)
	{

	}

	@Override
	public void setGroup(TaskGroup group)
	{
		this.group = group;
	}

	@Override
	public void applyValue(Object value, NodeBinding rootNode, int rootDepth)
	{
		// Every assignment is refused with an error.
		throw errors.ruleSetNotAssignable();
	}

	@Override
	public void setValueAndNotify(Object value, NodeBinding rootNode, int rootDepth)
	{
		throw errors.ruleSetNotAssignable();
	}

	@Override
	public boolean tryAssign(Object value, NodeBinding rootNode, int rootDepth)
	{
		return false;
	}

	@Override
	public void notifyChanged(boolean executeQueue, NodeBinding rootNode, int rootDepth)
	{

	}
}
