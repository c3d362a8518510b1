/*
 * Exposes the ClaimsHistoryForFamilyMembers list of the entity behind the rule context as a
 * collection attribute whose elements are ClaimHistoryDefinition containers. The first evaluate of
 * a context makes sure the entity list exists, gets the engine's ElementCollection for it,
 * registers the context as a parent and caches the collection in the StateElement. createContainer
 * supplies the container for each element, and getValue maps a member reference back to that
 * container. The field itself cannot be assigned: applyValue and setValue both throw.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class ClaimsHistoryForFamilyMembersAccessor implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition { 
	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parent = null;
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	/**
	 * Read-only, in line with the two write methods that always throw.
	 */
	private boolean readOnly = true;
	private boolean collection = false;
	private boolean required = false;
	private int id = 180;
	private String name = "ClaimsHistoryForFamilyMembers";
	
	/**
	 * Shared descriptor; per-container state sits in the StateElement built by createContext.
	 */
	public static Attribute Instance = new ClaimsHistoryForFamilyMembersAccessor();
	
	private ClaimsHistoryForFamilyMembersAccessor() {
	
	}
	
	@Override
	public AttributeValue createContext(StateContainer container) {
		// Must be a StateElement, since evaluate casts the context to that type to register it as
		// parent and store the collection.
		return new StateElement(container, this);
	}
	
	@Override
	public StateContainer createContainer(EngineSession engine, Object parentObject) {
		// Each element gets a container built from ClaimHistoryDefinition, so every history entry
		// exposes that definition's fields.
		return engine.createObject(ClaimHistoryDefinition.Instance, parentObject, true, 3);
	}
	
	@Override
	public void reset(StateContainer container, NodeBinding binding, int depth) {
	
	}
	
	@Override
	public boolean isRequired() { return required; }
	
	@Override
	public AuthoringMetadata getAuthoringMetadata() { return metadata; }
	
	@Override
	public EntityNode getSchema() { return parent; }
	
	@Override
	public Object getValue(CollectionMemberElement reference, NodeBinding binding, int depth) {
		// Resolves the member reference for this binding and depth; the cast to StateContainer
		// fails if something else comes back.
		return (StateContainer)reference.resolve(binding, depth);
	}
	
	@Override
	public FieldSpec getDelegate() { return null; }
	
	@Override
	public int getId() { return id; }
	
	@Override
	public int getTypeId() { return 14; }
	
	@Override
	public String getName() { return name; }
	
	@Override
	public String getPath() { return "/ClaimsHistoryForFamilyMembers"; }
	
	@Override
	public int getDepth() { return 0; }
	
	@Override
	public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
		// Builds the collection only once per context; once evaluated, the cached collection is
		// returned as it is.
		if (!context.isEvaluated()) {
			Object entity = context.getRuleContext().getValue();
			// Creates an empty ArrayList on the entity when the list is null, so the collection
			// always has a real list behind it and hasValue turns true.
			if (((InRuleRequest)entity).ClaimsHistoryForFamilyMembers == null) {
				((InRuleRequest)entity).ClaimsHistoryForFamilyMembers = new ArrayList<>();
			}
			// Passes this context and the entity's own list to the engine, which returns the
			// ElementCollection for them.
			ElementCollection result = context.getRuleContext().RuleEngine.getOrCreateCollection((StateElement)context, ((InRuleRequest)entity).ClaimsHistoryForFamilyMembers, binding, depth);
			// Passes true only when the collection has no first parent yet, so only a context that
			// attaches before any other gets that flag.
			result.attachParent((StateElement)context, result.firstParent() == null, binding, depth);
			((StateElement)context).setValue(result);
		}
		return context.getValue();
	}
	
	@Override
	public boolean hasValue(AttributeValue context) { return (((InRuleRequest)(context.getRuleContext().getValue())).ClaimsHistoryForFamilyMembers != null); }
	
	@Override
	public boolean isExpandable() { return expandable; }
	
	@Override
	public boolean isOptional() { return optional; }
	
	/**
	 * Returns the readOnly flag, which is true, so this field reports itself read-only.
	 */
	@Override
	public boolean isReadOnly() { return readOnly; }
	
	@Override
	public boolean isCollection() { return collection; }
	
	@Override
	public boolean isVisible() { return true; }
	
	@Override
	public boolean isCalculated() { return calculated; }
	
	@Override
	public boolean isDeferred() { return false; }
	
	@Override
	public boolean canApply(AttributeValue context, NodeBinding binding, int depth) {
		return true;
	}
	
	@Override
	public void notifyChanged(AttributeValue context, boolean dirty, NodeBinding binding, int depth) {
	
	}
	
	@Override
	public void applyValue(AttributeValue context, Object value, NodeBinding binding, int depth) {
		// Assigning the collection as a whole is refused with an unsupported-set error naming the
		// context.
		throw EngineErrors.unsupportedSetCollectionField(context.getName());
	}
	
	@Override
	public void setValue(AttributeValue context, Object o, NodeBinding binding, int depth) {
		// Same error for untyped input; the value is never converted.
		throw EngineErrors.unsupportedSetCollectionField(context.getName());
	}
}
