/*
 * Presents a StateContainer as a read-only AttributeValue whose value is the container itself:
 * getValue and resolve both return it, and the name and target name come from it. It has no node,
 * rule context or key. It reports itself as an evaluated, changed collection that is neither
 * present, visible nor locked. setValue and notifyChanged do nothing, while applyValue and
 * setValueAndNotify throw an unsupported-set error naming the container's target.
 */
package com.mellator.BupaGlobalSchemaII;

class ConstantValueAdapter implements AttributeValue
{
	private StateContainer wrapped;

	public ConstantValueAdapter(StateContainer container)
	{
		this.wrapped = container;
	}

	@Override
	public Object getValue()
	{
		return wrapped;
	}

	@Override
	public String getTargetName()
	{
		return wrapped.getTargetName();
	}

	@Override
	public Attribute getNode()
	{
		return null;
	}

	@Override
	public String getName()
	{
		// Assumes the container's definition is a ComponentMetadata, since the cast throws
		// otherwise.
		return ((ComponentMetadata)wrapped.getDefinition()).getName();
	}

	@Override
	public StateContainer getRuleContext()
	{
		return null;
	}

	@Override
	public String getKey()
	{
		return null;
	}

	@Override
	public Object resolve(NodeBinding rootNode, int rootDepth)
	{
		return wrapped;
	}

	@Override
	public boolean isEvaluated()
	{
		return true;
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
		return true;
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
		return false;
	}

	@Override
	public boolean isChanged()
	{
		return true;
	}

	@Override
	public void setValue(Object value)
	{

	}

	@Override
	public void applyValue(Object value, NodeBinding rootNode, int rootDepth)
	{
		throw EngineErrors.unsupportedSetEntity(getTargetName());
	}

	@Override
	public void setValueAndNotify(Object value, NodeBinding rootNode, int rootDepth)
	{
		throw EngineErrors.unsupportedSetEntity(getTargetName());
	}

	@Override
	public boolean tryAssign(Object value, NodeBinding rootNode, int rootDepth)
	{		
		// Returns true without touching the wrapped container, unlike the two setters above, which
		// throw.
		return true;
	}

	@Override
	public void notifyChanged(boolean executeQueue, NodeBinding rootNode, int rootDepth)
	{

	}
}
