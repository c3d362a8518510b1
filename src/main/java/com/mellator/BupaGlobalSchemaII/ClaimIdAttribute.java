/*
 * Exposes the claim id text field of a ClaimHistory to the rule engine through one shared
 * descriptor. evaluate reads the field from the object in the element's rule context and caches it
 * in the AttributeValue, while hasValue checks the field itself. setValue converts input to text
 * for applyValue, which resolves the element, compares with the cached value, then writes the
 * field, refreshes the cache and logs the change.
 */
package com.mellator.BupaGlobalSchemaII;

class ClaimIdAttribute implements ComponentMetadata, Attribute, FieldSpec {
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;

	// Static Content
	private AuthoringMetadata authoringMetadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parentDefinition = null;

	// Field Identity
	private int fieldId = 299;
	private String fieldName = "BupaClaimId";
	public static Attribute Instance = new ClaimIdAttribute();

	private ClaimIdAttribute() {
	}

	@Override
	public AttributeValue createContext(StateContainer container) {
		return new AttributeValueImpl(container, this);
	}

	@Override
	public void reset(StateContainer context, NodeBinding binding, int index) {
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public AuthoringMetadata getAuthoringMetadata() {
		return authoringMetadata;
	}

	@Override
	public EntityNode getSchema() {
		return this.parentDefinition;
	}

	@Override
	public FieldSpec getDelegate() {
		return null;
	}

	@Override
	public int getId() {
		return fieldId;
	}

	@Override
	public int getTypeId() {
		return 72;
	}

	@Override
	public String getName() {
		return fieldName;
	}

	@Override
	public String getPath() {
		return "/BupaClaimId";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue elem, NodeBinding binding, int index) {
		// The source is read only while the element is unevaluated; after that the cached value is
		// returned without touching the ClaimHistory.
		if (!elem.isEvaluated()) {
			// The rule context must hold a ClaimHistory, otherwise the cast below throws
			// ClassCastException.
			Object source = elem.getRuleContext().getValue();
			elem.setValue(((ClaimHistory) source).BupaClaimId);
		}

		return elem.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue elem) {
		Object source = elem.getRuleContext().getValue();
		// Reads the field directly rather than the cache, so the answer holds even before evaluate
		// has run.
		return ((ClaimHistory) source).BupaClaimId != null;
	}

	@Override
	public boolean isExpandable() {
		return expandable;
	}

	@Override
	public boolean isOptional() {
		return optional;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public boolean isCollection() {
		return collection;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isCalculated() {
		return calculated;
	}

	@Override
	public boolean canApply(AttributeValue elem, NodeBinding binding, int index) {
		return true;
	}

	@Override
	public void notifyChanged(AttributeValue elem, boolean notifyParent, NodeBinding binding, int index) {
	}

	@Override
	public void applyValue(AttributeValue elem, Object data, NodeBinding binding, int index) {
		elem.resolve(binding, index);

		// Values arriving through setValue are already text from toText; a direct caller passing
		// another type gets a ClassCastException here.
		String value = (String) data;

		// Check against current value
		boolean hasChanged = !elem.isEvaluated() || !ConversionUtils.stringEquals((String) elem.getValue(), value);

		// An unevaluated element counts as changed, so the first apply always writes through; once
		// evaluated, cached "A" with new "A" does nothing, while new "B" writes, caches and logs.
		if (hasChanged) {
			Object source = elem.getRuleContext().getValue();

			// Define the mutator
			Runnable mutator = () -> ((ClaimHistory) source).BupaClaimId = value;

			// Execute mutator
			mutator.run();

			// Post-execution - Update cached value
			elem.setValue(value);

			if (hasChanged) {
				// The new value is logged in double quotes, so B is written as "B", and a null
				// value as <NULL>.
				LogMessages.logStateChange(elem.getRuleContext().RuleEngine.executionLog, elem.getTargetName(), (value == null) ? "<NULL>" : ConversionUtils.concat("\"", value, "\""));
			}
		}
	}

	@Override
	public void setValue(AttributeValue elem, Object data, NodeBinding binding, int index) {
		// Converting first keeps the String cast in applyValue valid for input of any type.
		String value = ConversionUtils.toText(data);
		applyValue(elem, value, binding, index);
	}

}
