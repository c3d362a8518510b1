package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class ClaimInvoicesAccessor implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition { 
	/**
	 * Class-level metadata is built from an empty dictionary, so this field carries no authoring
	 * attributes.
	 */
	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parent = null;
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = true;
	private boolean collection = false;
	private boolean required = false;
	private int id = 182;
	private String name = "ClaimInvoices";
	
	/**
	 * Single shared instance; the constructor is private, so all lookups share this object.
	 */
	public static Attribute Instance = new ClaimInvoicesAccessor();
	
	private ClaimInvoicesAccessor() {
	
	}
	
	@Override
	public AttributeValue createContext(StateContainer container) {
		return new StateElement(container, this);
	}
	
	@Override
	public StateContainer createContainer(EngineSession engine, Object parentObject) {
		// Each collection element is created as a ClaimInvoiceResultType object owned by the given
		// parent.
		return engine.createObject(ClaimInvoiceResultType.Instance, parentObject, true, 3);
	}
	
	@Override
	public void reset(StateContainer container, NodeBinding resolutionList, int depth) {
	
	}
	
	@Override
	public boolean isRequired() { return required; }
	
	@Override
	public AuthoringMetadata getAuthoringMetadata() { return metadata; }
	
	@Override
	public EntityNode getSchema() { return parent; }
	
	@Override
	public Object getValue(CollectionMemberElement reference, NodeBinding resolutionList, int depth) {
		return (StateContainer)reference.resolve(resolutionList, depth);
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
	
	/**
	 * Evaluated once per context; after that the cached collection is returned.
	 */
	@Override
	public Object evaluate(AttributeValue element_context, NodeBinding resolutionList, int depth) {
		if (!element_context.isEvaluated()) {
			Object entity = element_context.getRuleContext().getValue();
			// A null list on the response is replaced with an empty one, so results written by
			// rules end up in the response object.
			if (((InRuleResponse)entity).ClaimInvoices == null) {
				((InRuleResponse)entity).ClaimInvoices = new ArrayList<>();
			}
			ElementCollection result = element_context.getRuleContext().RuleEngine.getOrCreateCollection((StateElement)element_context, ((InRuleResponse)entity).ClaimInvoices, resolutionList, depth);
			// Attaches this context as the primary parent only if the collection has none yet.
			result.attachParent((StateElement)element_context, result.firstParent() == null, resolutionList, depth);
			((StateElement)element_context).setValue(result);
		}
		return element_context.getValue();
	}
	
	@Override
	public boolean hasValue(AttributeValue element_context) { return (((InRuleResponse)(element_context.getRuleContext().getValue())).ClaimInvoices != null); }
	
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
	public boolean canApply(AttributeValue element_context, NodeBinding resolutionList, int depth) {
		return true;
	}
	
	@Override
	public void notifyChanged(AttributeValue element_context, boolean dirty, NodeBinding resolutionList, int depth) {
	
	}
	
	@Override
	public void applyValue(AttributeValue element_context, Object value, NodeBinding resolutionList, int depth) {
		// The collection reference is fixed; assigning a whole new value always throws.
		throw EngineErrors.unsupportedSetCollectionField(element_context.getName());
	}
	
	@Override
	public void setValue(AttributeValue element_context, Object o, NodeBinding resolutionList, int depth) {
		throw EngineErrors.unsupportedSetCollectionField(element_context.getName());
	}
}
