/*
 * Exposes one String field of a Member entity to the rule engine as a writable text attribute held
 * in a single shared Instance. evaluate loads the entity value into the per-container
 * AttributeValue on first use and serves the cached copy after that. setValue converts input with
 * toText and hands it to applyValue, which compares with stringEquals, updates entity and cache
 * only on a difference and logs the new value.
 */
package com.mellator.BupaGlobalSchemaII;

class GenderAccessor implements ComponentMetadata, Attribute, FieldSpec { 
	/**
	 * Built from the shared attribute dictionary, with the other three metadata arguments null.
	 */
	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parent = null;
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;
	/**
	 * Returned by getId; getTypeId gives a separate type code.
	 */
	private int id = 186;
	private String name = "Gender";
	
	/**
	 * One descriptor for every container, enforced by the private constructor.
	 */
	public static Attribute Instance = new GenderAccessor();
	
	private GenderAccessor() {
	
	}
	
	@Override
	public AttributeValue createContext(StateContainer container) {
		// Each container's AttributeValueImpl carries this field's cached text and evaluated flag.
		return new AttributeValueImpl(container, this);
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
	public FieldSpec getDelegate() { return null; }
	
	@Override
	public int getId() { return id; }
	
	@Override
	public int getTypeId() { return 17; }
	
	@Override
	public String getName() { return name; }
	
	@Override
	public String getPath() { return "/Gender"; }
	
	@Override
	public int getDepth() { return 0; }
	
	@Override
	public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
		// Only an unevaluated context reads the Member's field; later calls return the cached
		// text.
		if (!context.isEvaluated()) {
			context.setValue(((Member)context.getRuleContext().getValue()).Gender);
		}
		return context.getValue();
	}
	
	/**
	 * Checks the Member field directly; null there means no value, even if the cache says
	 * otherwise.
	 */
	@Override
	public boolean hasValue(AttributeValue context) { return (((Member)(context.getRuleContext().getValue())).Gender != null); }
	
	@Override
	public boolean isExpandable() { return expandable; }
	
	@Override
	public boolean isOptional() { return optional; }
	
	/**
	 * Returns the readOnly flag, false here, so this field is writable.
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
	public boolean canApply(AttributeValue context, NodeBinding binding, int depth) {
		return true;
	}
	
	@Override
	public void notifyChanged(AttributeValue context, boolean dirty, NodeBinding binding, int depth) {
	
	}
	
	@Override
	public void applyValue(AttributeValue context, Object value, NodeBinding binding, int depth) {
		context.resolve(binding, depth);
		// setValue has already converted the input to String or null; any other type would fail
		// here.
		String newValue = (String)value;
		// An unevaluated context always counts as changed, so the first write goes through even
		// when the text matches; after that, only text that differs under stringEquals is written.
		boolean changed = !context.isEvaluated() || !ConversionUtils.stringEquals((String)context.getValue(), newValue);
		if (changed) {
			((Member)context.getRuleContext().getValue()).Gender = newValue;
			// The cache follows the entity so the next evaluate sees the new text.
			context.setValue(newValue);
			if (changed) {
				// Logs the value in double quotes, or the <NULL> marker when it is cleared.
				LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), (newValue == null) ? "<NULL>" : ConversionUtils.concat("\"", newValue, "\""));
			}
		}
	}
	
	@Override
	public void setValue(AttributeValue context, Object newValue, NodeBinding binding, int depth) {
		// toText turns arbitrary input into a String before the shared change check runs.
		this.applyValue(context, ConversionUtils.toText(newValue), binding, depth);
	}
}
