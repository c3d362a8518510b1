package com.mellator.BupaGlobalSchemaII;

/**
 * Represents a collection member in the rule engine.
 */
public class CollectionMember implements ISdkElement, ISchemaElementContainer {
	private AttributeValue element;
	private CollectionMemberElement memberEntry;

	/**
	 * The same object serves both as element context and as member entry.
	 */
	public CollectionMember(CollectionMemberElement element) {
		this.element = element;
		this.memberEntry = element;
	}

	/**
	 * Gets a child collection by name.
	 * @param name The name of the collection to retrieve.
	 * @returns The requested collection.
	 */
	public Collection GetCollection(String name) {
		// Position and depth come from the engine of the member's collection.
		StateContainer state = (StateContainer) this.element.resolve(memberEntry.getCollection().RuleEngine.rootPosition, memberEntry.getCollection().RuleEngine.currentDepth);
		// A name that exists but is not a collection causes a ClassCastException rather than
		// collectionNotFound.
		CollectionElementDefinition def = (CollectionElementDefinition) state.getDefinition().getAttribute(name);
		if (def == null) {
			// Only an unknown name reaches this error.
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
		return ((StateContainer)this.memberEntry.resolve(memberEntry.getCollection().RuleEngine.rootPosition, memberEntry.getCollection().RuleEngine.currentDepth)).getTargetName();
	}

	/**
	 * Gets the type of this element.
	 * @returns The element type.
	 */
	public String GetElementType() {
		return "CollectionMember";
	}

	/**
	 * Gets a field by name.
	 * @param name The name of the field to retrieve.
	 * @returns The requested field.
	 */
	public Field GetField(String name) {
		StateContainer state = (StateContainer) this.element.resolve(memberEntry.getCollection().RuleEngine.rootPosition, memberEntry.getCollection().RuleEngine.currentDepth);
		// Any attribute kind is accepted here, unlike GetCollection.
		Attribute a = state.getDefinition().getAttribute(name);
		if (a == null) {
			throw EngineErrors.fieldNotFound(name);
		}
		AttributeValue target = state.getElementState(a);
		return new Field(target);
	}

	/**
	 * Gets the name of the collection member.
	 * @returns The name of the collection member.
	 */
	public String GetName() {
		return this.element.getName();
	}

	/**
	 * Gets the child value for this collection member.
	 * @returns The child value for this collection member.
	 */
	public Object getValue() {
		// Relies on the element passed to the constructor, which is always a CollectionMemberElement.
		CollectionMemberElement member = (CollectionMemberElement) this.element;
		CollectionElementDefinition def = member.getCollection().getDefinition();
		Object val = def.getValue(member, memberEntry.getCollection().RuleEngine.rootPosition, memberEntry.getCollection().RuleEngine.currentDepth);
		// Deferred definitions return the raw value; otherwise it is wrapped as an Entity, so it
		// must be a StateContainer.
		if (def.isDeferred()) {
			return val;
		}
		return new Entity((StateContainer) val);
	}
}
