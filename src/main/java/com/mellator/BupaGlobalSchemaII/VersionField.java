/*
 * Binds the numeric Version field of a Claim to the rule engine through one shared adapter.
 * evaluate caches the field in the value context on first use. setValue converts input to a Long
 * and passes it to applyValue. applyValue writes the Claim and the cache and logs the number only
 * when it differs from the cached value.
 */
package com.mellator.BupaGlobalSchemaII;

/**
 * Field adapter for property "Version" (#198) on type "Claim".
 */
class VersionField implements ComponentMetadata, Attribute, FieldSpec {

	/**
	 * The one metadata object for this adapter, returned by every getAuthoringMetadata call.
	 */
	private AuthoringMetadata metadata = new AuthoringMetadata(
		AuthoringAttributes.toDictionary(), null, null, null
	);
	private EntityNode parent = null;

	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;

	private int fieldId = 198;

	/**
	 * Preloaded field singleton for interface access.
	 */
	public static Attribute Instance = new VersionField();

	private String name = "Version";

	/**
	 * Initializes a new field adapter for property by id "Version" (#198).
	 */
	private VersionField() {
		super();
	}

	@Override
	public AttributeValue createContext(StateContainer context) {
		// Gives every container its own cached Version, so the shared Instance stores none.
		return new AttributeValueImpl(context, this);
	}

	@Override
	public void reset(StateContainer context, NodeBinding pathBinding, int pathIndex) {
	}

	@Override
	public boolean isRequired() {
		return this.required;
	}

	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return this.metadata;
	}

	@Override
	public EntityNode getSchema() {
		return this.parent;
	}

	@Override
	public FieldSpec getDelegate() {
		return null;
	}

	@Override
	public int getId() {
		return this.fieldId;
	}

	@Override
	public int getTypeId() {
		return 23;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getPath() {
		return "/Version";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue valueContext, NodeBinding pathBinding, int pathIndex) {
		if ( false == valueContext.isEvaluated() ) {
			// Reads the Claim only before the context is evaluated; later calls return the cached
			// Long, even if the field was changed directly.
			valueContext.setValue(((Claim)valueContext.getRuleContext().getValue()).Version);
		}
		return valueContext.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue valueContext) {
		// Tests the current Claim field rather than the cached copy.
		return (((Claim)valueContext.getRuleContext().getValue()).Version != null);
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
		return this.calculated;
	}

	@Override
	public boolean canApply(AttributeValue valueContext, NodeBinding pathBinding, int pathIndex) {
		return true;
	}

	@Override
	public void notifyChanged(AttributeValue valueContext, boolean checkPending, NodeBinding pathBinding, int pathIndex) {
	}

	@Override
	public void applyValue(AttributeValue valueContext, Object value, NodeBinding pathBinding, int pathIndex) {
		valueContext.resolve(pathBinding, pathIndex);
		// Defaults to true, so a context with nothing cached always writes and logs.
		boolean stateChanged = true;
		// Requires a Long or null; other number types such as Integer fail this cast, which is why
		// setValue converts with toLong first.
		Long actualValue = (Long)value;
		if ( valueContext.isEvaluated() ) {
			// Example: cached 3 and new 3 leave everything as is; new 4 sets the Claim field and
			// the cache to 4.
			stateChanged = !ConversionUtils.longEquals((Long)valueContext.getValue(), actualValue);
		}
		if ( stateChanged ) {
			((Claim)valueContext.getRuleContext().getValue()).Version = actualValue;
			valueContext.setValue(actualValue);
			if ( stateChanged ) {
				// Numbers are logged as plain digits with no quotes, so 4 is logged as 4; null is
				// logged as <NULL>.
				LogMessages.logStateChange(
					(valueContext.getRuleContext().RuleEngine).executionLog,
					valueContext.getTargetName(),
					(actualValue == null ? "<NULL>" : (
						String.valueOf(actualValue.longValue())
					))
				);
			}
		}
	}

	@Override
	public void setValue(AttributeValue valueContext, Object value, NodeBinding pathBinding, int pathIndex) {
		// Converting here lets callers pass any numeric or other input, while applyValue still
		// receives a Long or null.
		Long actualValue = ConversionUtils.toLong(value);
		applyValue(valueContext, actualValue, pathBinding, pathIndex);
	}
}
