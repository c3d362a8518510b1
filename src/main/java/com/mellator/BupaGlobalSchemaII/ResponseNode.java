/*
 * Describes the Response attribute of the root entity as a required, expandable collection node
 * whose objects follow ResponseSchema. evaluate wraps RootEntity.Response in a StateContainer that
 * the rule engine creates, and stores it on the ObjectBinding. applyValue writes a new container's
 * value back into RootEntity.Response, registers the binding as a member and logs the change;
 * setValue simply delegates to applyValue. The constructor is private, so the single shared
 * Instance is the only object.
 */
package com.mellator.BupaGlobalSchemaII;

class ResponseNode implements ComponentMetadata,Attribute, FieldSpec {
	private ResponseNode() {
		super();
	}
 
	@Override
	public AttributeValue createContext(StateContainer stateContainer) {
		return new ObjectBinding(stateContainer, this);
	}

	@Override
	public void reset(StateContainer container, NodeBinding binding, int index) {
		
	}
	
	@Override
	public boolean isRequired() {
		return this.required;
	}

	private boolean optional = false;
	private boolean expandable = true;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = true;
	private boolean required = true;
	private EntityNode schema = ResponseSchema.Instance;


	@Override
	public EntityNode getSchema() {
		return this.schema;
	}

	@Override
	public FieldSpec getDelegate() {
		return null;
	}
	@Override
	public boolean hasValue(AttributeValue c) {
		// The rule context's value is cast to RootEntity, so this holds only for contexts whose
		// value is the root entity.
		RootEntity rootEntity = (RootEntity) c.getRuleContext().getValue();
		return rootEntity.Response != null;
	}
	

	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(),
			null, null, null);


	@Override
	public StateContainer evaluate(AttributeValue context, NodeBinding binding,
			int index) {
		ObjectBinding objectBinding = (ObjectBinding) context;
		// The container is built only before the binding counts as evaluated. When Response is
		// null nothing is set, and the binding's current value is returned as is.
		if (!objectBinding.isEvaluated()) {
            Object value = objectBinding.getRuleContext().getValue();
			if (((RootEntity) value).Response != null) {
				// The new container is registered as a member together with this binding and
				// index, so it knows where it is referenced.
				objectBinding.setValue(
						objectBinding.getRuleContext().RuleEngine.createObject(
								ResponseSchema.Instance, ((RootEntity) value).Response, true, 3));
                ((StateContainer) objectBinding.getValue()).addMember(objectBinding, objectBinding.getRuleContext(),
                        binding, index);
			}
		}
		return (StateContainer) objectBinding.getValue();
	}

	
	@Override
	public boolean isExpandable() {
		return this.expandable;
	}

	@Override
	public boolean isOptional() {
		return this.optional;
	}

	@Override
	public boolean isReadOnly() {
		return this.readOnly;
	}

	@Override
	public boolean isCollection() {
		return this.collection;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isCalculated() {
		
		// Reports the calculated flag, which is always false here.
		return this.calculated;
	}

	@Override
	public boolean canApply(AttributeValue context, NodeBinding binding, int index) {
		return true;
	}

	@Override
	public void notifyChanged(AttributeValue context, boolean changed,
			NodeBinding binding, int index) {
		
	}

	@Override
	public void applyValue(AttributeValue context, Object data, NodeBinding binding,
                           int index) {
		ObjectBinding stateBinding = (ObjectBinding) context;
		StateContainer newValue = (StateContainer) data;
        boolean hasChanged = stateBinding.changeValue(newValue, binding,index);
		// A null value is written through even when changeValue reports no change, so
		// RootEntity.Response gets cleared in that case as well.
		if (hasChanged || (newValue == null)) {
			Object newData = null;
			if (newValue != null){
				newData = newValue.getValue();
                newValue.addMember(stateBinding, stateBinding.getRuleContext(), binding, index);
			}
			// RootEntity.Response is updated before the binding takes the new container, so both
			// hold the same value when the log line is written.
			RootEntity rootEntity = (RootEntity) stateBinding.getRuleContext().getValue();
			rootEntity.Response = newData;
			stateBinding.setValue(newValue);
			// Only a real change is logged. A null value shows as <NULL>; otherwise the new
			// container's target name is shown.
			if (hasChanged) {
				LogMessages.logStateChange(
						stateBinding.getRuleContext().RuleEngine.executionLog, stateBinding.getTargetName(),
						(newValue == null) ? TimeConstants.nullText : newValue.getContext().getTargetName());
			}
		}
	}
	
	@Override
	public int getId() {
		return this.id;
	}
	
	private int id = 158;
	@Override
	public int getTypeId() {
		return 3;
	}
	private String nodeName = "Response";
	@Override
	public String getName() {
		return this.nodeName;
	}
	@Override
	public String getPath() {
		return "/Response";
	}
	
	@Override
	public int getDepth() {
        return 0;
	}
	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return this.metadata;
	}
	public static Attribute Instance = new ResponseNode();

	
	@Override
	public void setValue(AttributeValue context, Object value, NodeBinding binding, int index) {
		this.applyValue(context, value, binding, index);
	}
	
	
}
