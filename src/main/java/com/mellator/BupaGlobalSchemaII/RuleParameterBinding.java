/*
 * Represents a rule set inside a StateContainer, both as an attribute state and as a Task that
 * RuleInvoker queues. run validates the rule set against the context. Its ordering values come
 * from the context's order, the rule set's type id as priority and its depth as level. As an
 * attribute it is locked and holds no value: both setters throw the unsupported-set-rule-set error
 * and tryAssign returns false.
 */
package com.mellator.BupaGlobalSchemaII;

class RuleParameterBinding implements AttributeValue, Task 
{
	/**
	 * Assigned only through setGroup, and null until then.
	 */
	private TaskGroup group;
	private ConstraintSet ruleSet;
	private StateContainer context;

	public RuleParameterBinding(StateContainer context, Attribute node)
	{
		this.context = context;
		// The node must be a ConstraintSet, or this cast throws.
		this.ruleSet = (ConstraintSet)node;
	}

	@Override
	public void run(NodeBinding rootNode, int rootDepth)
	{
		this.ruleSet.validate(context, rootNode, rootDepth);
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
		// The context's target name is joined with the rule set's path through
		// ConversionUtils.concat; resolve returns this same string.
		return ConversionUtils.concat(new String[]{ context.getContext().getTargetName(), getKey() });
	}

	@Override
	public Attribute getNode()
	{
		return (Attribute)ruleSet;
	}

	@Override
	public int getPriority()
	{
		return ((Attribute)ruleSet).getTypeId();
	}

	@Override
	public String getName()
	{
		return ((ComponentMetadata)ruleSet).getName();
	}

	@Override
	public int getLevel()
	{
		return ((Attribute)ruleSet).getDepth();
	}

	@Override
	public StateContainer getRuleContext()
	{
		return context;
	}

	@Override
	public String getKey()
	{
		return ((Attribute)ruleSet).getPath();
	}

	@Override
	public Object resolve(NodeBinding rootNode, int rootDepth)
	{
		return ConversionUtils.concat(new String[]{ context.getContext().getTargetName(), getKey() });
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
		throw EngineErrors.unsupportedSetRuleSet();
	}

	@Override
	public void setValueAndNotify(Object value, NodeBinding rootNode, int rootDepth)
	{
		throw EngineErrors.unsupportedSetRuleSet();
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
