/*
 * Gives the rule engine read and write access to the OverrideReasonCode text of a Claim through
 * one shared adapter. evaluate fills the value context's cache from the Claim on first use.
 * setValue turns any input into text for applyValue. applyValue then compares with that cache and,
 * on a difference, stores the text on the Claim and in the cache and records it in the execution
 * log.
 */
package com.mellator.BupaGlobalSchemaII;

/**
 * Field adapter for property "OverrideReasonCode" (#208) on type "Claim".
 */
class OverrideReasonCodeField implements ComponentMetadata, Attribute, FieldSpec {

	private AuthoringMetadata metadata = new AuthoringMetadata(
		AuthoringAttributes.toDictionary(), null, null, null
	);
	/**
	 * Left null, since nothing here assigns it, so getSchema returns null.
	 */
	private EntityNode parent = null;

	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;

	private int fieldId = 208;

	/**
	 * Preloaded field singleton for interface access.
	 */
	public static Attribute Instance = new OverrideReasonCodeField();

	private String name = "OverrideReasonCode";

	/**
	 * Initializes a new field adapter for property by id "OverrideReasonCode" (#208).
	 */
	private OverrideReasonCodeField() {
		super();
	}

	@Override
	public AttributeValue createContext(StateContainer context) {
		// Keeps per-container state in the returned context, so the static Instance holds no value
		// of its own.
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
		return 28;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getPath() {
		// Root-level path, which agrees with the depth of 0 below.
		return "/OverrideReasonCode";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue valueContext, NodeBinding pathBinding, int pathIndex) {
		if ( false == valueContext.isEvaluated() ) {
			// The Claim is read only while the context is unevaluated, so direct writes to the
			// field after that are not seen by evaluate.
			valueContext.setValue(((Claim)valueContext.getRuleContext().getValue()).OverrideReasonCode);
		}
		return valueContext.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue valueContext) {
		// Unlike evaluate, this always inspects the current field on the Claim.
		return (((Claim)valueContext.getRuleContext().getValue()).OverrideReasonCode != null);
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
		// Defaults to true: a context with nothing cached always writes and logs, even when the
		// text is unchanged on the Claim.
		boolean stateChanged = true;
		String actualValue = (String)value;
		if ( valueContext.isEvaluated() ) {
			// Example: cached "X" and new "X" change nothing; new "Y" sets the Claim field and the
			// cache to "Y" and is logged.
			stateChanged = !(ConversionUtils.stringEquals((String)valueContext.getValue(), actualValue));
		}
		if ( stateChanged ) {
			((Claim)valueContext.getRuleContext().getValue()).OverrideReasonCode = actualValue;
			// Writing the cache right after the Claim keeps evaluate and hasValue consistent.
			valueContext.setValue(actualValue);
			if ( stateChanged ) {
				// Text is logged wrapped in double quotes; a null code is logged as <NULL>.
				LogMessages.logStateChange(
					(valueContext.getRuleContext().RuleEngine).executionLog,
					valueContext.getTargetName(),
					(actualValue == null ? "<NULL>" : (
						ConversionUtils.concat(new String[]{"\"", actualValue, "\""})
					))
				);
			}
		}
	}

	@Override
	public void setValue(AttributeValue valueContext, Object value, NodeBinding pathBinding, int pathIndex) {
		// Any input is converted to text first, so the String cast in applyValue holds on this
		// path.
		String actualValue = ConversionUtils.toText(value);
		applyValue(valueContext, actualValue, pathBinding, pathIndex);
	}
}
