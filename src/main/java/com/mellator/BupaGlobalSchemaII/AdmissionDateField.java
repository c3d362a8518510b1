/*
 * Connects the AdmissionDate field of a Claim to the rule engine through one shared adapter.
 * evaluate copies the field into the per-context AttributeValue once and then serves that cached
 * copy. setValue converts any input to a LocalDate and passes it to applyValue, which on a change
 * writes both the Claim field and the cache and logs the new value.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

/**
 * Field adapter for property "AdmissionDate" (#202) on type "Claim".
 */
class AdmissionDateField implements ComponentMetadata, Attribute, FieldSpec {

	/**
	 * Built once from the authoring attribute dictionary; every getAuthoringMetadata call returns
	 * this same object.
	 */
	private AuthoringMetadata metadata = new AuthoringMetadata(
		AuthoringAttributes.toDictionary(), null, null, null
	);
	private EntityNode parent = null;

	/**
	 * Nothing in this class assigns these flags, so each matching getter reports false.
	 */
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;

	private int fieldId = 202;

	/**
	 * Preloaded field singleton for interface access.
	 */
	public static Attribute Instance = new AdmissionDateField();

	private String name = "AdmissionDate";

	/**
	 * Initializes a new field adapter for property by id "AdmissionDate" (#202).
	 */
	private AdmissionDateField() {
		super();
	}

	@Override
	public AttributeValue createContext(StateContainer context) {
		// The cache that evaluate and applyValue work on lives in this new context, not in the
		// adapter, so the single Instance can serve many containers.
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
		return 25;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getPath() {
		return "/AdmissionDate";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue valueContext, NodeBinding pathBinding, int pathIndex) {
		// Once the context is evaluated, the cached copy is returned, so a write to
		// Claim.AdmissionDate that bypasses applyValue is not seen here.
		if ( false == valueContext.isEvaluated() ) {
			valueContext.setValue(((Claim)valueContext.getRuleContext().getValue()).AdmissionDate);
		}
		return valueContext.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue valueContext) {
		// Reads the live Claim field rather than the cache, so after such a direct write it can
		// disagree with evaluate.
		return (((Claim)valueContext.getRuleContext().getValue()).AdmissionDate != null);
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
		// Starts true so that, with nothing cached yet, the date is written and logged even when
		// the Claim already holds it.
		boolean stateChanged = true;
		// Anything other than a LocalDate or null fails this cast, which is why setValue converts
		// its input first.
		LocalDate actualValue = (LocalDate)value;
		if ( valueContext.isEvaluated() ) {
			stateChanged = !ConversionUtils.localDateEquals((LocalDate)valueContext.getValue(), actualValue);
		}
		if ( stateChanged ) {
			((Claim)valueContext.getRuleContext().getValue()).AdmissionDate = actualValue;
			// The Claim field is written first and the cache second, so evaluate and hasValue
			// agree once this returns.
			valueContext.setValue(actualValue);
			if ( stateChanged ) {
				// A null date is logged as <NULL>; any other date is logged as rendered by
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
		// Conversion happens before the change check, so the comparison in applyValue always sees
		// a LocalDate or null.
		LocalDate actualValue = ConversionUtils.toLocalDate(value);
		applyValue(valueContext, actualValue, pathBinding, pathIndex);
	}
}
