/*
 * Presents the Status text field of a ClaimHistory to the rule engine as one shared attribute
 * descriptor. evaluate fills the AttributeValue cache from the field on first access, and hasValue
 * checks the field itself. setValue converts input to text and calls applyValue, which resolves
 * the element, compares the new status with the cached one and, if it differs, writes the field,
 * updates the cache and logs the new status.
 */
package com.mellator.BupaGlobalSchemaII;

class StatusAttribute implements ComponentMetadata, Attribute, FieldSpec {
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
	private int fieldId = 305;
	private String fieldName = "Status";
	public static Attribute Instance = new StatusAttribute();

	private StatusAttribute() {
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
		return 75;
	}

	@Override
	public String getName() {
		return fieldName;
	}

	@Override
	public String getPath() {
		return "/Status";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue elem, NodeBinding binding, int index) {
		// Later calls on an evaluated element return the cached status without reading the
		// ClaimHistory.
		if (!elem.isEvaluated()) {
			// A rule context holding anything other than a ClaimHistory makes the cast below throw
			// ClassCastException.
			Object source = elem.getRuleContext().getValue();
			elem.setValue(((ClaimHistory) source).Status);
		}

		return elem.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue elem) {
		Object source = elem.getRuleContext().getValue();
		// Checks the field on the object, not the cached value, so it holds before any evaluate
		// call.
		return ((ClaimHistory) source).Status != null;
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
		// Resolution happens before the cached value or source object is read, so both refer to
		// this binding and index.
		elem.resolve(binding, index);

		// Only a String or null is accepted here; setValue guarantees that through toText, while
		// other direct input throws ClassCastException.
		String value = (String) data;

		// Check against current value
		boolean hasChanged = !elem.isEvaluated() || !ConversionUtils.stringEquals((String) elem.getValue(), value);

		// An unevaluated element is always treated as changed; once evaluated, cached "Open" with
		// new "Open" skips the write, while "Closed" writes, caches and logs.
		if (hasChanged) {
			Object source = elem.getRuleContext().getValue();

			// Define the mutator
			Runnable mutator = () -> ((ClaimHistory) source).Status = value;

			// Execute mutator
			mutator.run();

			// Post-execution - Update cached value
			elem.setValue(value);

			if (hasChanged) {
				// The log shows the new status in double quotes, such as "Closed", or <NULL> for
				// null.
				LogMessages.logStateChange(elem.getRuleContext().RuleEngine.executionLog, elem.getTargetName(), (value == null) ? "<NULL>" : ConversionUtils.concat("\"", value, "\""));
			}
		}
	}

	@Override
	public void setValue(AttributeValue elem, Object data, NodeBinding binding, int index) {
		// Conversion to text makes any input fit the String cast in applyValue.
		String value = ConversionUtils.toText(data);
		applyValue(elem, value, binding, index);
	}

}
