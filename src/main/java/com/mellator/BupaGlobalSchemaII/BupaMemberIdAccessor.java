/*
 * Exposes one String field of a Member entity to the rule engine as a schema attribute, shared
 * through a single Instance. Reads go through evaluate, which copies the entity's field into the
 * per-container AttributeValue once and then serves that cached copy. Writes enter through
 * setValue, which converts the input to text and passes it to applyValue. applyValue updates both
 * the entity field and the cache only when the value differs, and logs each change to the engine's
 * execution log.
 */
package com.mellator.BupaGlobalSchemaII;

class BupaMemberIdAccessor implements ComponentMetadata, Attribute, FieldSpec { 
	/**
	 * Authoring metadata is built from the shared attribute dictionary, with its other three
	 * arguments null.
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
	 * Numeric identity returned by getId; the type code from getTypeId is a separate constant.
	 */
	private int id = 184;
	private String name = "BupaMemberId";
	
	/**
	 * The private constructor blocks other instances, so every container shares this descriptor
	 * and keeps its own state in the AttributeValue from createContext.
	 */
	public static Attribute Instance = new BupaMemberIdAccessor();
	
	private BupaMemberIdAccessor() {
	
	}
	
	/**
	 * Each container gets its own AttributeValueImpl bound to this descriptor, and that object
	 * holds the cached value and evaluated flag that evaluate and applyValue read.
	 */
	@Override
	public AttributeValue createContext(StateContainer container) {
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
	public int getTypeId() { return 16; }
	
	@Override
	public String getName() { return name; }
	
	@Override
	public String getPath() { return "/BupaMemberId"; }
	
	@Override
	public int getDepth() { return 0; }
	
	@Override
	public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
		// Lazy read: only an unevaluated context copies the field from the Member behind the rule
		// context; later calls return the cached copy without rereading the entity.
		if (!context.isEvaluated()) {
			context.setValue(((Member)context.getRuleContext().getValue()).BupaMemberId);
		}
		return context.getValue();
	}
	
	/**
	 * Checks the entity field itself, not the cache, so the answer holds even before evaluate has
	 * run; a null field counts as no value.
	 */
	@Override
	public boolean hasValue(AttributeValue context) { return (((Member)(context.getRuleContext().getValue())).BupaMemberId != null); }
	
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
	
	/**
	 * The value must already be a String or null, as setValue supplies; any other type fails the
	 * cast.
	 */
	@Override
	public void applyValue(AttributeValue context, Object value, NodeBinding binding, int depth) {
		// Resolves the context for this binding and depth before the comparison reads its cached
		// value.
		context.resolve(binding, depth);
		String newValue = (String)value;
		// Counts as a change when nothing is cached yet or stringEquals reports a difference:
		// writing "A" over a cached "A" skips the write and the log entry, while a first write of
		// "A" goes through.
		boolean changed = !context.isEvaluated() || !ConversionUtils.stringEquals((String)context.getValue(), newValue);
		if (changed) {
			((Member)context.getRuleContext().getValue()).BupaMemberId = newValue;
			// Keeps the cache in step with the entity, so the next evaluate returns the new value
			// without a reread.
			context.setValue(newValue);
			if (changed) {
				// Logs the target name with the value wrapped in double quotes, or the <NULL>
				// marker when the field is cleared.
				LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), (newValue == null) ? "<NULL>" : ConversionUtils.concat("\"", newValue, "\""));
			}
		}
	}
	
	@Override
	public void setValue(AttributeValue context, Object newValue, NodeBinding binding, int depth) {
		// Untyped input is turned into a String by toText before it takes the shared change-check
		// path.
		this.applyValue(context, ConversionUtils.toText(newValue), binding, depth);
	}
}
