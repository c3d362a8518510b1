package com.mellator.BupaGlobalSchemaII;

/**
 * Represents a field element in the rule engine.
 */
public class Field implements ISdkElement, ISchemaElementContainer {
	private AttributeValue element;
	public AuthoringMetadata Metadata;

	public Field(AttributeValue element) {
		this.element = element;
		// The element's node must be a ComponentMetadata or the cast throws.
		this.Metadata = ((ComponentMetadata) element.getNode()).getAuthoringMetadata();
	}

	/**
	 * Gets a child collection by name.
	 * @param name The name of the collection to retrieve.
	 * @returns The requested collection.
	 */
	public Collection GetCollection(String name) {
		// The field's value is evaluated and must be a StateContainer, so this works only on
		// entity-valued fields.
		StateContainer state = (StateContainer) element.getNode().evaluate(this.element, this.element.getRuleContext().RuleEngine.rootPosition, this.element.getRuleContext().RuleEngine.currentDepth);
		CollectionElementDefinition def = (CollectionElementDefinition) state.getDefinition().getAttribute(name);
		if (def == null) {
			throw EngineErrors.collectionNotFound(name);
		}
		StateElement target = (StateElement) state.getElementState((Attribute) def);
		return new Collection(target);
	}

	/**
	 * Gets the ID of this element.
	 * @returns The element ID.
	 */
	public String GetElementId() {
		return this.element.getTargetName();
	}

	/**
	 * Gets the type of this element.
	 * @returns The element type.
	 */
	public String GetElementType() {
		return "Field";
	}

	/**
	 * Gets a child field by name.
	 * @param name The name of the field to retrieve.
	 * @returns The requested field.
	 */
	public Field GetField(String name) {
		StateContainer state = (StateContainer) this.element.getNode().evaluate(this.element, this.element.getRuleContext().RuleEngine.rootPosition, this.element.getRuleContext().RuleEngine.currentDepth);
		Attribute a = state.getDefinition().getAttribute(name);
		if (a == null) {
			throw EngineErrors.fieldNotFound(name);
		}
		AttributeValue target = state.getElementState(a);
		return new Field(target);
	}

	/**
	 * Gets the name of the field.
	 * @returns The name of the field.
	 */
	public String GetName() {
		return this.element.getName();
	}

	/**
	 * Gets the child value for this field.
	 * @returns The child value for this field.
	 */
	public Object GetValue() {
		Object val = this.element.resolve(this.element.getRuleContext().RuleEngine.rootPosition, this.element.getRuleContext().RuleEngine.currentDepth);
		// An entity-valued field yields an Entity wrapper; a null value is returned as null, not
		// wrapped.
		if (this.element.isCollection() && val != null) {
			return new Entity((StateContainer) this.element.getValue());
		}
		return val;
	}

	/**
	 * @returns The validity state of the field.
	 */
	public boolean IsValid() {
		return ((NamedAccessor) this.element).getFlag(this.element.getRuleContext().RuleEngine.rootPosition, this.element.getRuleContext().RuleEngine.currentDepth);
	}

	/**
	 * Sets the value of the field.
	 * @param value The value to assign to the field.
	 */
	public void SetValue(Object value) {
		// For entity-valued fields the caller passes an Entity, which is unwrapped to its instance
		// before storing; null passes through.
		if (this.element.getNode().isCollection() && value != null) {
			value = ((Entity) value).getInstance();
		}
		this.element.getNode().setValue(this.element, value, this.element.getRuleContext().RuleEngine.rootPosition, this.element.getRuleContext().RuleEngine.currentDepth);
	}
}
