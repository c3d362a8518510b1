/*
 * Binds the Field2 string of a ClaimInvoice to the rule engine as a top-level attribute at path
 * "/Field2". One shared instance serves every invoice, and the per-invoice state lives in the
 * AttributeValue that createContext builds. evaluate copies the invoice field into that value on
 * first use and returns the cached copy afterwards. setValue turns any input into text and passes
 * it to applyValue, which writes both the invoice and the cached value and then logs the change.
 */
package com.mellator.BupaGlobalSchemaII;

class Field2Attribute implements ComponentMetadata, Attribute, FieldSpec {
  private AuthoringMetadata authoringMetadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
  private EntityNode schema = null;

  private boolean optional = false;

  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = false;

  private boolean required = false;

  private int id = 237;

  private String name = "Field2";

  /**
   * The private constructor keeps this the only instance, so it is shared across invoices and must
   * hold no per-invoice data in its fields.
   */
  public static Attribute Instance = new Field2Attribute();

  private Field2Attribute() {
  }

  @Override
  public AttributeValue createContext(StateContainer container) {
    return new AttributeValueImpl(container, this);
  }

  @Override
  public void reset(StateContainer state, NodeBinding binding, int index) {
  }

  @Override
  public boolean isRequired() {
    return this.required;
  }

  @Override
  public AuthoringMetadata getAuthoringMetadata() {
    return this.authoringMetadata;
  }

  @Override
  public EntityNode getSchema() {
    return this.schema;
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
    return 42;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public String getPath() {
    return "/Field2";
  }

  @Override
  public int getDepth() {
    return 0;
  }

  @Override
  public Object evaluate(AttributeValue element, NodeBinding binding, int index) {
    // The invoice is read only while the element is unevaluated; after that the cached value is
    // returned without rereading the invoice.
    if (!element.isEvaluated()) {
      element.setValue(((ClaimInvoice)element.getRuleContext().getValue()).Field2);
    } 
    return element.getValue();
  }

  @Override
  public boolean hasValue(AttributeValue context) {
    // Tests the invoice field itself rather than the cached element value.
    return (((ClaimInvoice)context.getRuleContext().getValue()).Field2 != null);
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
  public boolean canApply(AttributeValue element, NodeBinding binding, int index) {
    return true;
  }

  @Override
  public void notifyChanged(AttributeValue element, boolean state, NodeBinding binding, int index) {
  }

  @Override
  public void applyValue(AttributeValue element, Object newValue, NodeBinding binding, int index) {
    // Resolves the element for this binding and index before its evaluated flag, cached value or
    // rule context are read below.
    element.resolve(binding, index);
    String v = (String)newValue;
    // An unevaluated element always counts as changed, so the first write reaches the invoice and
    // the log even when it matches, e.g. applying "A" over a stored "A".
    boolean changed = (!element.isEvaluated() || !ConversionUtils.stringEquals((String)element.getValue(), v));
    if (changed) {
      ((ClaimInvoice)element.getRuleContext().getValue()).Field2 = v;
      element.setValue(v);
      if (changed) {
        // Null is logged as <NULL>; other text is wrapped in double quotes, so abc is logged as
        // "abc".
        LogMessages.logStateChange(element.getRuleContext().RuleEngine.executionLog, element.getTargetName(), ((v == null) ? "<NULL>" : ConversionUtils.concat(new String[] { "\"", v, "\"" })));
      } 
    } 
  }

  @Override
  public void setValue(AttributeValue element, Object newValue, NodeBinding binding, int index) {
    // Converts the input to text first, because applyValue casts newValue straight to String.
    applyValue(element, ConversionUtils.toText(newValue), binding, index);
  }
}
