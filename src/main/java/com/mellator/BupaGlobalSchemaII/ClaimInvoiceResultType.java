/*
 * Describes an entity type with three named fields to the rule engine, shared through one
 * Instance. The constructor fills a name-to-attribute map, and lookup by name, the key set and the
 * attribute list all read that map. getRawData creates a fresh ClaimInvoiceResult each time, while
 * getData returns null. The lifecycle hooks do nothing and canAssign accepts every call, so the
 * type adds no validation or entry logic of its own.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimInvoiceResultType implements ComponentMetadata, EntityNode { 
	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private ConstraintSet constraints = null;
	private boolean required = true;
	private boolean hasChildren = false;
	private boolean complete = false;
	private boolean empty = false;
	private int id = 61;
	private String name = "ClaimInvoiceResult";
	
	/**
	 * Single shared type descriptor; its field map is filled once, during construction.
	 */
	public static EntityNode Instance = new ClaimInvoiceResultType();
	
	/**
	 * Keyed by field name; HashMap keeps no order, so getKeys and getAttributes iterate in an
	 * unspecified order.
	 */
	HashMap<String, Attribute> fieldsByName = new HashMap<String, Attribute>();
	
	/**
	 * Instance field initializers, fieldsByName among them, run before this body, so
	 * registerFields finds an empty map ready to fill.
	 */
	private ClaimInvoiceResultType() {
		registerFields();
	}
	
	/**
	 * Public, so it could be called again, but put under the same keys replaces entries and the
	 * map still holds three.
	 */
	public void registerFields() {
		// Each value is the matching field class's shared Instance, so every lookup hands back the
		// same descriptor objects.
		fieldsByName.put("InvoiceNumber", InvoiceNumberField.Instance);
		fieldsByName.put("ClaimInvoiceLines", ClaimInvoiceLinesField.Instance);
		fieldsByName.put("Messages", MessagesField.Instance);
		
	}
	
	@Override
	public void initializeNode(StateContainer container) {
	
	}
	
	@Override
	public boolean hasChildren() { return hasChildren; }
	
	@Override
	public Object getRawData() {
		// A new empty object on every call; nothing here caches it.
		return new ClaimInvoiceResult();
	}
	
	@Override
	public Object getData() {
		return null;
	}
	
	@Override
	public PathProvider getLookupKey(StateContainer container) {
		// Builds a new LookupKey from the given container on every call.
		return new LookupKey(container);
	}
	
	
	@Override
	public void onEnter(StateContainer instance, NodeBinding binding, int depth) {
		// The action given to invokeSafely is empty, so entering the node adds no rule work of its
		// own.
		instance.RuleEngine.invokeSafely(() -> {
			
		});
	}
	
	@Override
	public AuthoringMetadata getAuthoringMetadata() { return metadata; }
	
	@Override
	public ConstraintSet getConstraints() { return constraints; }
	
	/**
	 * Returns null for any name other than the three registered keys.
	 */
	@Override
	public Attribute getAttribute(String key) { return fieldsByName.get(key); }
	
	@Override
	public Iterable<String> getKeys() { return fieldsByName.keySet(); }
	
	@Override
	public Iterable<Attribute> getAttributes() { return fieldsByName.values(); }
	
	@Override
	public int getId() { return id; }
	
	@Override
	public ArrayList<Attribute> getAttributesAt(int offset) { 
		// The offset is ignored; every call returns a new empty list.
		return new ArrayList<Attribute>();
	}
	
	@Override
	public String getName() { return name; }
	
	/**
	 * Fixed at 6, the level that is never queued, for every level passed.
	 */
	@Override
	public int getLevel(int level) { return 6; }
	
	@Override
	public FieldSpec getPresence() { return null; }
	
	@Override
	public boolean isEmpty() { return empty; }
	
	@Override
	public boolean isRequired() { return required; }
	
	@Override
	public boolean isComplete() { return complete; }
	
	@Override
	public boolean canAssign(StateContainer container, NodeBinding binding, int depth) {
		// Accepts every container, binding and depth.
		return true;
	}
	
	/**
	 * Validation state is not recorded here; the call has no effect.
	 */
	@Override
	public void setValidated(StateContainer container, boolean validated, NodeBinding binding, int depth) {
	
	}
	
}
