/*
 * Runs an explicit rule set on demand against one StateContainer. The constructor fetches the rule
 * set's state from the context as a RuleParameterBinding. Execute checks the arguments and writes
 * each one into its parameter's state. It then queues that binding on the engine, runs a cycle and
 * returns the engine's execution log. GetParameterValue reads a parameter back, creating an object
 * for an empty optional parameter and wrapping collections in Entity.
 */
package com.mellator.BupaGlobalSchemaII;

class RuleInvoker 
{
	private RuleParameterBinding ruleRef;
	private StateContainer context;

	public RuleInvoker(StateContainer context, ConstraintSet rule)
	{		
		this.context = context;
		// Throws ClassCastException if the state stored for this rule is not a
		// RuleParameterBinding.
		this.ruleRef = (RuleParameterBinding)context.getElementState((Attribute)rule);
	}

	/**
	 * Arguments must be non-null and one per parameter, in parameter order; after assigning them
	 * it queues the rule, runs a cycle and throws if the log has errors.
	 */
	public RuleExecutionLog Execute(Object[] args)
	{
		if (args == null)
		{
			throw EngineErrors.argumentNull("args");
		}
		else if (!((ConstraintSet)this.ruleRef.getNode()).isExplicit())
		{
			throw EngineErrors.nonExplicitRuleSet(((ComponentMetadata)(ConstraintSet)this.ruleRef.getNode()).getName());
		}

		// For example, a rule set with two parameters called with three arguments fails here, with
		// the counts "3" and "2".
		if (args.length != ((ConstraintSet)this.ruleRef.getNode()).getParameters().size())
		{
			throw EngineErrors.rulesetParameterCountMismatch(String.valueOf(args.length), String.valueOf(((ConstraintSet)this.ruleRef.getNode()).getParameters().size()));
		}

		for (int i = 0; i < ((ConstraintSet)this.ruleRef.getNode()).getParameters().size(); i++)
		{
			AttributeValue target = this.context.getElementState((Attribute)((ConstraintSet)this.ruleRef.getNode()).getParameters().get(i));
			Object parameterValue = args[i];
						
			if (((Attribute)((ConstraintSet)this.ruleRef.getNode()).getParameters().get(i)).isCollection())
			{
				// A null collection argument becomes a newly created object of the parameter's
				// label type when the parameter is optional, and stays null otherwise.
				if (parameterValue == null)
				{
					parameterValue = ((ConstraintSet)this.ruleRef.getNode()).getParameters().get(i).isOptional() 
							? context.RuleEngine.createObject(context.RuleEngine.host.getType(((ConstraintSet)this.ruleRef.getNode()).getParameters().get(i).getLabel()), null, true, 1) : null;
					target.setValueAndNotify(parameterValue, context.RuleEngine.rootPosition, context.RuleEngine.currentDepth);
				}
				else
				{					
					// A non-null collection argument must be an Entity; its underlying instance is
					// applied, not the wrapper.
					target.applyValue(((Entity)args[i]).getInstance(), context.RuleEngine.rootPosition, context.RuleEngine.currentDepth);
				}
			}
			else
			{
				target.setValueAndNotify(parameterValue, context.RuleEngine.rootPosition, context.RuleEngine.currentDepth);
			}
		}

		// Queued only after every assignment, so all the new parameter values are in place before
		// the cycle runs.
		this.context.RuleEngine.ruleQueue.add(this.ruleRef);
		this.context.RuleEngine.executeCycle();

		RuleExecutionLog result = this.context.RuleEngine.executionLog;

		if (result.HasErrors)
		{
			throw new ExecutionException(result);
		}

		return result;
	}

	public StateContainer getContext()
	{
		return context;
	}

	public String getTargetName()
	{
		return this.context.getContext().getTargetName();
	}

	public String getOwnerName()
	{
		return ((ComponentMetadata)this.context.getDefinition()).getName();
	}

	public Object GetParameterValue(String parameterName)
	{
		// The name is looked up in the context's own definition, so it must match an attribute
		// declared there.
		ValueDescriptor element = (ValueDescriptor)this.context.getDefinition().getAttribute(parameterName);
		if (element == null)
		{
			throw EngineErrors.rulesetParameterNotFound(parameterName);
		}

		Object value = this.context.getElementState((Attribute)element).resolve(context.RuleEngine.rootPosition, context.RuleEngine.currentDepth);
		if (value == null)
		{
			value = element.isOptional() 
				? context.RuleEngine.createObject(context.RuleEngine.host.getType(element.getLabel()), null, true, 1) : null;
		}

		if (((Attribute)element).isCollection())
		{
			// Collection values are wrapped in Entity, mirroring how Execute unwraps Entity
			// arguments.
			return new Entity((StateContainer)value);
		}
		else
		{
			return value;
		}
	}
}
