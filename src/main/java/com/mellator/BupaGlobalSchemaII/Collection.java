package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * Represents a collection element in the rule engine.
 */
public class Collection implements ISdkElement {
	private StateElement element;
	/**
	 * @returns The metadata for this collection.
	 */
	public AuthoringMetadata Metadata;

	/**
	 * Metadata is read once here; the node of the element must be a ComponentMetadata or the
	 * cast throws.
	 */
	public Collection(StateElement element) {
		this.element = element;
		this.Metadata = ((ComponentMetadata) element.getNode()).getAuthoringMetadata();
	}

	/**
	 * Adds a new collection member to the collection.
	 * @returns The new collection member.
	 */
	public CollectionMember Add() {
		// Resolves against the engine's current root position and depth, so the result depends on
		// where the engine is at call time.
		ElementCollection obj = (ElementCollection) element.resolve(element.getRuleContext().RuleEngine.rootPosition, element.getRuleContext().RuleEngine.currentDepth);
		return new CollectionMember(obj.addMember(element, null, element.getRuleContext().RuleEngine.rootPosition, element.getRuleContext().RuleEngine.currentDepth));
	}

	/**
	 * Gets the count of elements in this collection.
	 * @returns The number of elements in this collection.
	 */
	public int GetCount() {
		// Count is taken fresh on each call, never cached.
		ElementCollection obj = (ElementCollection) element.resolve(element.getRuleContext().RuleEngine.rootPosition, element.getRuleContext().RuleEngine.currentDepth);
		return obj.size();
	}

	/**
	 * Gets the ID of this element.
	 * @returns The element ID.
	 */
	public String GetElementId() {
		return element.getTargetName();
	}

	/**
	 * Gets the type of this element.
	 * @returns The element type.
	 */
	public String GetElementType() {
		return "Collection";
	}

	/**
	 * Gets the collection member at a specific index in the collection.
	 * @param index The index of the collection member to return.
	 * @returns The collection member at the specified index in the collection.
	 */
	public CollectionMember GetMember(int index) {
		// Checks bounds before resolving so a bad index raises the engine's out-of-range error
		// carrying the current count. For a count of 3, valid indexes are 0 to 2.
		int count = this.GetCount();
		if (index < 0 || index >= count) {
			throw EngineErrors.collectionIndexOutOfBounds(String.valueOf(count));
		}
		// Resolves a second time after the count check; both reads use the same engine position.
		ElementCollection obj = (ElementCollection) element.resolve(element.getRuleContext().RuleEngine.rootPosition, element.getRuleContext().RuleEngine.currentDepth);
		return new CollectionMember(obj.getAt(index));
	}

	/**
	 * Gets the name of the collection.
	 * @returns The name of the collection.
	 */
	public String GetName() {
		return element.getName();
	}

	/**
	 * Gets the child values for this collection.
	 * @returns The child values for this collection.
	 */
	public Object[] GetValue() {
		ElementCollection obj = (ElementCollection) element.resolve(element.getRuleContext().RuleEngine.rootPosition, element.getRuleContext().RuleEngine.currentDepth);
		ArrayList<Object> values = obj.getValues();
		// Copies the values into a new array, so later changes to the collection do not show in
		// it.
		return values.toArray(new Object[values.size()]);
	}

	/**
	 * @returns The validity state of the collection.
	 */
	public boolean IsValid() {
		// Validity is read at the engine's current position and depth.
		return element.getFlag(element.getRuleContext().RuleEngine.rootPosition, element.getRuleContext().RuleEngine.currentDepth);
	}
}
