/*
 * Connects the RenewalDate field of a Member, rather than a Claim, to the rule engine through one
 * shared adapter. evaluate copies the field into the value context once and then serves that
 * cached copy. setValue converts input to a LocalDate for applyValue. applyValue writes the Member
 * and the cache and logs the new date only when it differs from the cache.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

/**
 * Field adapter for property "RenewalDate" (#194) on type "Member".
 */
class RenewalDateField implements ComponentMetadata, Attribute, FieldSpec {

	/**
	 * One metadata object per adapter, returned as the same object by every getAuthoringMetadata
	 * call.
	 */
	private AuthoringMetadata metadata = new AuthoringMetadata(
		AuthoringAttributes.toDictionary(), null, null, null
	);
	private EntityNode parent = null;

	/**
	 * Nothing in the class changes these, so all of the matching getters answer false.
	 */
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;

	private int fieldId = 194;

	/**
	 * Preloaded field singleton for interface access.
	 */
	public static Attribute Instance = new RenewalDateField();

	private String name = "RenewalDate";

	/**
	 * Initializes a new field adapter for property by id "RenewalDate" (#194).
	 */
	private RenewalDateField() {
		super();
	}

	@Override
	public AttributeValue createContext(StateContainer context) {
		// The cache used by evaluate and applyValue is held per context, letting the single
		// adapter serve any number of containers.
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
		return 21;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getPath() {
		return "/RenewalDate";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue valueContext, NodeBinding pathBinding, int pathIndex) {
		if ( false == valueContext.isEvaluated() ) {
			// The rule context must hold a Member here, or the cast throws. The field is read only
			// before the context is evaluated.
			valueContext.setValue(((Member)valueContext.getRuleContext().getValue()).RenewalDate);
		}
		return valueContext.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue valueContext) {
		// Reads the live Member field, so it can differ from evaluate's cached copy after a direct
		// write.
		return (((Member)valueContext.getRuleContext().getValue()).RenewalDate != null);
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
		// True when nothing is cached, so the first applied date always reaches the Member and the
		// log.
		boolean stateChanged = true;
		// Only a LocalDate or null passes this cast, which is why setValue converts first.
		LocalDate actualValue = (LocalDate)value;
		if ( valueContext.isEvaluated() ) {
			stateChanged = !ConversionUtils.localDateEquals((LocalDate)valueContext.getValue(), actualValue);
		}
		if ( stateChanged ) {
			((Member)valueContext.getRuleContext().getValue()).RenewalDate = actualValue;
			valueContext.setValue(actualValue);
			if ( stateChanged ) {
				// Logs <NULL> for a null date, and otherwise the date as rendered by
				// ConversionUtils.formatDate.
				LogMessages.logStateChange(
					(valueContext.getRuleContext().RuleEngine).executionLog,
					valueContext.getTargetName(),
					(actualValue == null ? "<NULL>" : ConversionUtils.formatDate(actualValue))
				);
			}
		}
	}

	@Override
	public void setValue(AttributeValue valueContext, Object value, NodeBinding pathBinding, int pathIndex) {
		// The conversion runs before applyValue, so its change check compares LocalDate values or
		// nulls.
		LocalDate actualValue = ConversionUtils.toLocalDate(value);
		applyValue(valueContext, actualValue, pathBinding, pathIndex);
	}
}
