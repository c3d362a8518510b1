/*
 * Describes the entity type named InRuleResponse, whose child attributes sit in a map keyed by
 * name that the constructor fills with ClaimInvoices. It supplies a fresh InRuleResponse as raw
 * data and a LookupKey for each container. Its level is fixed at 6 and its flags are fixed. Its
 * hooks either do nothing or accept any input. A single shared instance is exposed as Instance.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ResponseSchema implements ComponentMetadata, EntityNode {
	private ResponseSchema() {
		super();
		// Instance field initializers, including children, run before the constructor body, so the
		// map already exists here even though it is declared further down.
		this.populateChildren();
	}

	@Override
	public void initializeNode(StateContainer context) {
	}

	private ConstraintSet constraints = null;
	private boolean required = true;
	private boolean hasChildren = false;
	private boolean complete = false;
	private boolean empty = false;

	@Override
	public boolean hasChildren() {
		return this.hasChildren;
	}

	@Override
	public Object getRawData() {
		return new InRuleResponse();
	}

	@Override
	public Object getData() {
		return null;
	}

	
	@Override
	public PathProvider getLookupKey(StateContainer context) {
		return new LookupKey(context);
	}

	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(),
			null, null, null);

	
	@Override
	public void onEnter(final StateContainer targetState, final NodeBinding binding,
			final int index) {
		// An empty action is passed to invokeSafely, so entering a container of this type adds no
		// work of its own.
		targetState.RuleEngine.invokeSafely(() -> {});
	}

	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return this.metadata;
	}

	@Override
	public ConstraintSet getConstraints() {
		return this.constraints;
	}

	@Override
	public int getId() {
		return this.id;
	}
	
	private int id = 28;
	private String nodeName = "InRuleResponse";
	public static EntityNode Instance = new ResponseSchema();
	HashMap<String, Attribute> children = new HashMap<String, Attribute>();
	public void populateChildren() {
		children.put("ClaimInvoices", ClaimInvoicesAccessor.Instance);
	}

	/**
	 * An unknown key returns null, as HashMap.get does.
	 */
	@Override
	public Attribute getAttribute(String key) {
		return this.children.get(key);
	}

	@Override
	public Iterable<String> getKeys() {
		return this.children.keySet();
	}
	
	@Override
	public Iterable<Attribute> getAttributes() {
		return this.children.values();
	}

	/**
	 * Every call returns a new empty list, whatever the index.
	 */
	@Override
	public ArrayList<Attribute> getAttributesAt(int index) {
		return new ArrayList<Attribute>();
	
	}

	@Override
	public String getName() {
		return this.nodeName;
	}

	/**
	 * The argument is ignored. TaskScheduler.enqueue queues a container only when its level is
	 * below 6, so containers of this type are not queued.
	 */
	@Override
	public int getLevel(int level) {
	
		return 6;
	}

	@Override
	public FieldSpec getPresence() {
		return null;
	}

	@Override
	public boolean isEmpty() {
		return this.empty;
	}

	@Override
	public boolean isRequired() {
		// Reports the required flag, which is true.
		return this.required;
	}

	@Override
	public boolean isComplete() {
		return this.complete;
	}
	
	
	@Override
	public boolean canAssign(StateContainer container, NodeBinding binding, int index) {
		return true;
	}
	@Override
	public void setValidated(StateContainer container, boolean validated, NodeBinding binding, int index) {
		
	}
	
}
