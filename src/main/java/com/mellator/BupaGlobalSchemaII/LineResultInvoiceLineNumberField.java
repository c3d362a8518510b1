/*
 * Binds the InvoiceLineNumber Long of a ClaimInvoiceLineResult as a singleton attribute that
 * ClaimInvoiceLineResultSchema registers by name. Reads go through evaluate, which caches the
 * object's value in the context on first use. Writes go through setValue, which converts input
 * with ConversionUtils.toLong and hands it to applyValue to update the object, the cache and the
 * execution log together.
 */
package com.mellator.BupaGlobalSchemaII;

class LineResultInvoiceLineNumberField implements ComponentMetadata, Attribute, FieldSpec {

	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parent = null;
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;
	private int id = 353;
	private String name = "InvoiceLineNumber";
	public static Attribute Instance = new LineResultInvoiceLineNumberField();

	private LineResultInvoiceLineNumberField() {
	}

	@Override
	public AttributeValue createContext(StateContainer container) {
		return new AttributeValueImpl(container, this);
	}

	@Override
	public void reset(StateContainer container, NodeBinding binding, int index) {
	}

	@Override
	public boolean isRequired() {
		// Returns required, which is false.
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
		return this.id;
	}

	@Override
	public int getTypeId() {
		return 99;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getPath() {
		return "/InvoiceLineNumber";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue element, NodeBinding binding, int index) {
		if (!element.isEvaluated()) {
			// Copied from the line object only on the first evaluation for this context.
			element.setValue(((ClaimInvoiceLineResult) element.getRuleContext().getValue()).InvoiceLineNumber);
		}
		return element.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue element) {
		// True for any non-null number, zero included.
		return ((ClaimInvoiceLineResult) element.getRuleContext().getValue()).InvoiceLineNumber == null ? false : true;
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
	public boolean canApply(AttributeValue context, NodeBinding binding, int index) {
		return true;
	}

	@Override
	public void notifyChanged(AttributeValue context, boolean hasValue, NodeBinding binding, int index) {
	}

	@Override
	public void applyValue(AttributeValue context, Object value, NodeBinding binding, int index) {
		// The context is resolved for the binding and index before its cached value is compared.
		context.resolve(binding, index);
		// The cast needs a Long or null; passing another type straight to applyValue throws
		// ClassCastException.
		Long changedValue = (Long) value;
		// Counts as changed when the context was never evaluated or longEquals reports that the
		// cached and new values differ; an unchanged value writes and logs nothing.
		boolean changed = !context.isEvaluated() || !(ConversionUtils.longEquals((Long) context.getValue(), changedValue));
		if (changed) {
			((ClaimInvoiceLineResult) context.getRuleContext().getValue()).InvoiceLineNumber = changedValue;
			context.setValue(changedValue);
			if (changed) {
				// Null is logged as <NULL>, and a number is logged as its plain decimal digits
				// without quotes; for example, 3 is logged as 3.
				LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), changedValue == null ? "<NULL>" : String.valueOf(changedValue.longValue()));
			}
		}
	}

	@Override
	public void setValue(AttributeValue context, Object value, NodeBinding binding, int index) {
		applyValue(context, ConversionUtils.toLong(value), binding, index);
	}
}
