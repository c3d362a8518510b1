/*
 * Binds the Long NumberOfInvoicesForProvider field of a ClaimInvoice to the rule engine as a
 * top-level attribute at path "/NumberOfInvoicesForProvider". One shared instance serves every
 * invoice, and per-invoice state sits in the AttributeValue that createContext builds. evaluate
 * copies the invoice field into that value once and then returns the cached copy. setValue
 * converts any input to a Long and passes it to applyValue, which updates both the invoice and the
 * cache and then logs the new number.
 */
package com.mellator.BupaGlobalSchemaII;

class NumberOfInvoicesForProviderAttribute implements ComponentMetadata, Attribute, FieldSpec {
  private AuthoringMetadata authoringMetadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
  private EntityNode schema = null;

  private boolean optional = false;

  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = false;

  private boolean required = false;

  private int id = 233;

  private String name = "NumberOfInvoicesForProvider";

  /**
   * The private constructor keeps this the only instance, so it is shared across invoices and must
   * hold no per-invoice data in its fields.
   */
  public static Attribute Instance = new NumberOfInvoicesForProviderAttribute();

  private NumberOfInvoicesForProviderAttribute() {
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
    return 40;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public String getPath() {
    return "/NumberOfInvoicesForProvider";
  }

  @Override
  public int getDepth() {
    return 0;
  }

  @Override
  public Object evaluate(AttributeValue element, NodeBinding binding, int index) {
    // The invoice is read only while the element is unevaluated; after that the cached value is
    // returned, so a null field stays null here until applyValue writes one.
    if (!element.isEvaluated()) {
      element.setValue(((ClaimInvoice)element.getRuleContext().getValue()).NumberOfInvoicesForProvider);
    } 
    return element.getValue();
  }

  @Override
  public boolean hasValue(AttributeValue context) {
    // Tests the invoice field itself rather than the cached element value.
    return (((ClaimInvoice)context.getRuleContext().getValue()).NumberOfInvoicesForProvider != null);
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
    // rule context are used.
    element.resolve(binding, index);
    Long v = (Long)newValue;
    // An unevaluated element always counts as changed, so the first write reaches the invoice and
    // the log even when it matches, e.g. applying 5 over a stored 5.
    boolean changed = (!element.isEvaluated() || !ConversionUtils.longEquals((Long)element.getValue(), v));
    if (changed) {
      ((ClaimInvoice)element.getRuleContext().getValue()).NumberOfInvoicesForProvider = v;
      element.setValue(v);
      if (changed) {
        // Null is logged as <NULL>; numbers are logged bare, e.g. 5 as 5, unlike the quoted text
        // fields.
        LogMessages.logStateChange(element.getRuleContext().RuleEngine.executionLog, element.getTargetName(), ((v == null) ? "<NULL>" : String.valueOf(v.longValue())));
      } 
    } 
  }

  @Override
  public void setValue(AttributeValue element, Object newValue, NodeBinding binding, int index) {
    // Converts the input to a Long first, because applyValue casts newValue straight to Long.
    applyValue(element, ConversionUtils.toLong(newValue), binding, index);
  }
}
