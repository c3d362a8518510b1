/*
 * Exposes the ClaimInvoices list of the entity behind the rule context as a collection attribute
 * whose elements are ClaimInvoiceResultType containers. On first read, evaluate creates the
 * backing list if it is null, gets an ElementCollection for it from the engine, attaches this
 * context as a parent and caches the collection. The engine builds each element's state container
 * through createContainer, and getValue resolves a member reference back to its container. Both
 * write methods throw, so rules cannot assign the field as a whole.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class ClaimInvoicesAccessor implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition { 
	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parent = null;
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	/**
	 * Read-only, matching applyValue and setValue, which both throw.
	 */
	private boolean readOnly = true;
	private boolean collection = false;
	private boolean required = false;
	private int id = 182;
	private String name = "ClaimInvoices";
	
	/**
	 * One shared descriptor; per-container state lives in the StateElement from createContext.
	 */
	public static Attribute Instance = new ClaimInvoicesAccessor();
	
	private ClaimInvoicesAccessor() {
	
	}
	
	@Override
	public AttributeValue createContext(StateContainer container) {
		// A StateElement rather than a plain value, because evaluate casts the context to
		// StateElement to attach it as parent and store the collection.
		return new StateElement(container, this);
	}
	
	@Override
	public StateContainer createContainer(EngineSession engine, Object parentObject) {
		// Every element container is built from ClaimInvoiceResultType, so each invoice element
		// exposes that type's three fields.
		return engine.createObject(ClaimInvoiceResultType.Instance, parentObject, true, 3);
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
		// Resolves the reference for this binding and depth and returns the container; the cast
		// fails if it resolves to something else.
		return (StateContainer)reference.resolve(binding, depth);
	}
	
	@Override
	public FieldSpec getDelegate() { return null; }
	
	@Override
	public int getId() { return id; }
	
	@Override
	public int getTypeId() { return 15; }
	
	@Override
	public String getName() { return name; }
	
	@Override
	public String getPath() { return "/ClaimInvoices"; }
	
	@Override
	public int getDepth() { return 0; }
	
	@Override
	public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
		// Only the first read of an unevaluated context builds the collection; later reads return
		// the cached ElementCollection.
		if (!context.isEvaluated()) {
			Object entity = context.getRuleContext().getValue();
			// A null list is replaced on the entity itself with a new empty ArrayList, so after
			// one evaluate hasValue reports true even though the list is empty.
			if (((InRuleResponse)entity).ClaimInvoices == null) {
				((InRuleResponse)entity).ClaimInvoices = new ArrayList<>();
			}
			// The engine receives this context, the entity's own list, the binding and the depth,
			// and returns the collection that is cached below.
			ElementCollection result = context.getRuleContext().RuleEngine.getOrCreateCollection((StateElement)context, ((InRuleResponse)entity).ClaimInvoices, binding, depth);
			// The flag is true only when the collection has no first parent yet, as for the first
			// context that attaches to it.
			result.attachParent((StateElement)context, result.firstParent() == null, binding, depth);
			((StateElement)context).setValue(result);
		}
		return context.getValue();
	}
	
	/**
	 * Reads the entity list directly: an empty list counts as a value, and only a null list does
	 * not.
	 */
	@Override
	public boolean hasValue(AttributeValue context) { return (((InRuleResponse)(context.getRuleContext().getValue())).ClaimInvoices != null); }
	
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
		// Always throws an unsupported-set error that carries the context's name.
		throw EngineErrors.unsupportedSetCollectionField(context.getName());
	}
	
	@Override
	public void setValue(AttributeValue context, Object o, NodeBinding binding, int depth) {
		// Untyped input gets the same rejection, with no conversion attempted.
		throw EngineErrors.unsupportedSetCollectionField(context.getName());
	}
}
