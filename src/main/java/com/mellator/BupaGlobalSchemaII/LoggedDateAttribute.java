/*
 * Maps the LoggedDate field of a ClaimHistory onto the rule engine through one shared attribute
 * descriptor. evaluate copies the date into the AttributeValue cache on first access, and hasValue
 * tests the field itself. setValue converts any input to a LocalDate before applyValue, which
 * resolves the element, compares the new date with the cached one and, when they differ, stores it
 * on the ClaimHistory, refreshes the cache and logs it.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

class LoggedDateAttribute implements ComponentMetadata, Attribute, FieldSpec {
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
	private int fieldId = 303;
	private String fieldName = "LoggedDate";
	public static Attribute Instance = new LoggedDateAttribute();

	private LoggedDateAttribute() {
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
		return 74;
	}

	@Override
	public String getName() {
		return fieldName;
	}

	@Override
	public String getPath() {
		return "/LoggedDate";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue elem, NodeBinding binding, int index) {
		// Once the element is evaluated, the cached date is returned and the ClaimHistory is not
		// read again.
		if (!elem.isEvaluated()) {
			// The object in the rule context must be a ClaimHistory, otherwise this cast throws
			// ClassCastException.
			Object source = elem.getRuleContext().getValue();
			elem.setValue(((ClaimHistory) source).LoggedDate);
		}

		return elem.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue elem) {
		Object source = elem.getRuleContext().getValue();
		// Answers from the field rather than the cache, so it is correct even before evaluate has
		// run.
		return ((ClaimHistory) source).LoggedDate != null;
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
		// Resolution comes first so that the cached value and source read below belong to this
		// binding and index.
		elem.resolve(binding, index);

		// Anything other than a LocalDate or null passed directly to applyValue fails here with
		// ClassCastException.
		LocalDate value = (LocalDate) data;

		// Check against current value
		boolean hasChanged = !elem.isEvaluated() || !ConversionUtils.localDateEquals((LocalDate) elem.getValue(), value);

		// An unevaluated element always counts as changed, so the first apply writes even an equal
		// date; after that an equal cached date skips the write and the log entry.
		if (hasChanged) {
			Object source = elem.getRuleContext().getValue();

			// Define the mutator
			Runnable mutator = () -> ((ClaimHistory) source).LoggedDate = value;

			// Execute mutator
			mutator.run();

			// Post-execution - Update cached value
			elem.setValue(value);

			if (hasChanged) {
				// Dates are written to the log through formatDate, and a null date as <NULL>.
				LogMessages.logStateChange(elem.getRuleContext().RuleEngine.executionLog, elem.getTargetName(), (value == null) ? "<NULL>" : ConversionUtils.formatDate(value));
			}
		}
	}

	@Override
	public void setValue(AttributeValue elem, Object data, NodeBinding binding, int index) {
		// Input is converted by toLocalDate before the LocalDate cast in applyValue.
		LocalDate value = ConversionUtils.toLocalDate(data);
		applyValue(elem, value, binding, index);
	}

}
