package com.mellator.BupaGlobalSchemaII;

/**
 * Represents an entity instance in the rule engine.
 */
public class Entity implements ISdkElement, ISchemaElementContainer {
	private StateContainer instance;
	/**
	 * @returns The metadata for this entity.
	 */
	public AuthoringMetadata Metadata;

	/**
	 * Metadata is taken once from the definition, which must be a ComponentMetadata.
	 */
	public Entity(StateContainer instance) {
		this.instance = instance;
		this.Metadata = ((ComponentMetadata) instance.getDefinition()).getAuthoringMetadata();
	}

	public StateContainer getInstance() {
		return instance;
	}

	/**
	 * Executes the rules in a rule set.
	 * @param ruleSetName: The rule set to execute.
	 * @param args: The arguments to the rule set. These must be in the same order as the parameters in the rule set.
	 * @returns The execution log for this rule set execution.
	 */
	public RuleExecutionLog executeRuleSet(String ruleSetName, Object[] args) {
		// An empty rule set name is rejected the same way as null.
		if (ConversionUtils.isNullOrEmpty(ruleSetName)) {
			throw EngineErrors.argumentNull("ruleSetName");
		} else if (args == null) {
			throw EngineErrors.argumentNull("args");
		}
		ConstraintSet def = (ConstraintSet) instance.getDefinition().getAttribute(ruleSetName);
		if (def == null) {
			throw EngineErrors.rulesetNotFound(ruleSetName);
		}
		RuleParameterBinding binding = (RuleParameterBinding) instance.getElementState((Attribute) def);
		// Rejects the call before any argument is written, so nothing changes when the rule set is
		// not explicit.
		if (def.isExplicit() == false) {
			throw EngineErrors.nonExplicitRuleSet(((ComponentMetadata) def).getName());
		}
		// Arguments are matched by position, so the count must equal the parameter count exactly.
		// Two parameters with three arguments fails here.
		if (args.length != def.getParameters().size()) {
			throw EngineErrors.rulesetParameterCountMismatch(String.valueOf(args.length), String.valueOf(def.getParameters().size()));
		}
		for (int i = 0; i < def.getParameters().size(); i++) {
			AttributeValue dest = instance.getElementState((Attribute) def.getParameters().get(i));
			Object val = args[i];
			// Collection-typed parameters take an Entity or null; other parameters take the raw
			// value.
			if(((Attribute) def.getParameters().get(i)).isCollection()) {
				if (val == null) {
					// A null for an optional entity parameter creates a fresh object of the
					// parameter's labelled type; for a required one it stores null.
					dest.setValueAndNotify(def.getParameters().get(i).isOptional() ? instance.RuleEngine.createObject(instance.RuleEngine.host.getType(def.getParameters().get(i).getLabel()), null, true, 1) : null, instance.RuleEngine.rootPosition, instance.RuleEngine.currentDepth);
				} else {
					// A non-null argument for an entity parameter must be an Entity, or the cast
					// throws.
					dest.applyValue(((Entity) args[i]).getInstance(), instance.RuleEngine.rootPosition, instance.RuleEngine.currentDepth);
				}
			}
			else
			{
				dest.setValueAndNotify(val, instance.RuleEngine.rootPosition, instance.RuleEngine.currentDepth);
			}
		}
		// Queued only after all parameters are set, so the rules see every argument.
		instance.RuleEngine.ruleQueue.add(binding);
		instance.RuleEngine.executeCycle();
		// Returns the engine's shared log; unlike ApplyRules, errors in it do not raise an
		// exception here.
		return instance.RuleEngine.executionLog;
	}

	/**
	 * Gets a child collection by name.
	 * @param name: The name of the collection to retrieve.
	 * @returns The requested collection.
	 */
	public Collection GetCollection(String name) {
		// A name that exists but is not a collection raises ClassCastException, not
		// collectionNotFound.
		CollectionElementDefinition def = (CollectionElementDefinition) instance.getDefinition().getAttribute(name);
		if (def == null) {
			throw EngineErrors.collectionNotFound(name);
		}
		StateElement target = (StateElement) instance.getElementState((Attribute) def);
		return new Collection(target);
	}

	/**
	 * Gets the ID of this element.
	 * @returns The element ID.
	 */
	public String GetElementId() {
		return instance.getContext().getTargetName();
	}

	/**
	 * Gets the type of this element.
	 * @returns The element type.
	 */
	public String GetElementType() {
		return "Entity";
	}

	/**
	 * Gets a field by name.
	 * @param name: The name of the field to retrieve.
	 * @returns The requested field.
	 */
	public Field GetField(String name) {
		Attribute a = instance.getDefinition().getAttribute(name);
		if (a == null) {
			throw EngineErrors.fieldNotFound(name);
		}
		AttributeValue target = instance.getElementState(a);
		return new Field(target);
	}

	/**
	 * Gets the name of the entity.
	 * @returns The name of the entity.
	 */
	public String GetName() {
		return ((ComponentMetadata) instance.getDefinition()).getName();
	}

	/**
	 * Gets the child values for this entity.
	 * @returns The child values for this entity.
	 */
	public Object getValue() {
		return instance.getValue();
	}

	/**
	 * @returns The validity state of the entity.
	 */
	public boolean IsValid() {
		// Validity is asked of the definition for this instance at the engine's current position.
		return instance.getDefinition().canAssign(instance, instance.RuleEngine.rootPosition, instance.RuleEngine.currentDepth);
	}
}
