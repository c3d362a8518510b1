/*
 * Binds the InvoiceNumber string of a ClaimInvoiceResult to the rule engine as a singleton
 * attribute. evaluate copies the value into the context once and serves the cached copy
 * afterwards, while hasValue checks the backing object. setValue converts input to text before
 * applyValue writes both the object and the cache and logs the change.
 */
package com.mellator.BupaGlobalSchemaII;

class InvoiceNumberField implements ComponentMetadata, Attribute, FieldSpec {

	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parent = null;
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;
	private int id = 347;
	private String name = "InvoiceNumber";
	public static Attribute Instance = new InvoiceNumberField();

	private InvoiceNumberField() {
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
		// Returns the required field, which is false, so this reports not required.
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
		return 96;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getPath() {
		return "/InvoiceNumber";
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public Object evaluate(AttributeValue element, NodeBinding binding, int index) {
		if (!element.isEvaluated()) {
			// Read only when the context is not yet evaluated; later changes made straight to the
			// object are not seen while the cache stands.
			element.setValue(((ClaimInvoiceResult) element.getRuleContext().getValue()).InvoiceNumber);
		}
		return element.getValue();
	}

	@Override
	public boolean hasValue(AttributeValue element) {
		// Null means no value; an empty string still counts as a value.
		return ((ClaimInvoiceResult) element.getRuleContext().getValue()).InvoiceNumber == null ? false : true;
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
		// Resolves the context for this binding and index before the cache is compared.
		context.resolve(binding, index);
		// Callers must pass a String or null; setValue ensures this by converting with
		// ConversionUtils.toText first.
		String changedValue = (String) value;
		// A never-evaluated context always counts as changed, so the first assignment is written
		// and logged even if it equals the stored value.
		boolean changed = !context.isEvaluated() || !(ConversionUtils.stringEquals((String) context.getValue(), changedValue));
		if (changed) {
			((ClaimInvoiceResult) context.getRuleContext().getValue()).InvoiceNumber = changedValue;
			context.setValue(changedValue);
			if (changed) {
				// Logs null as <NULL> and other values in double quotes, so INV-7 is logged as
				// "INV-7".
				LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), changedValue == null ? "<NULL>" : ConversionUtils.concat(new String[] { "\"", changedValue, "\"" }));
			}
		}
	}

	@Override
	public void setValue(AttributeValue context, Object value, NodeBinding binding, int index) {
		applyValue(context, ConversionUtils.toText(value), binding, index);
	}
}
