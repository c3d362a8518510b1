/*
 * Exposes the NumberOfLineItemsForProcedure whole-number field of a ClaimInvoiceLine to the rule
 * engine as one shared descriptor. evaluate caches the field in the per-context AttributeValue on
 * first read. setValue converts input to Long and calls applyValue, which stores the value on both
 * the ClaimInvoiceLine and the cache and writes a log entry. Because every accessor casts the rule
 * context's value to ClaimInvoiceLine, that value must be one.
 */
package com.mellator.BupaGlobalSchemaII;

class NumberOfLineItemsForProcedureAttribute implements ComponentMetadata, Attribute, FieldSpec {
  private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);

  private EntityNode schema = null;

  private boolean optional = false;

  /**
   * The flag fields never change from false and exist only for their getters; isVisible is
   * hard-coded true.
   */
  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = false;

  private boolean required = false;

  private int id = 297;

  private String name = "NumberOfLineItemsForProcedure";

  /**
   * The only instance, enforced by the private constructor; per-context data is held in the
   * AttributeValue created by createContext.
   */
  public static Attribute Instance = new NumberOfLineItemsForProcedureAttribute();

  private NumberOfLineItemsForProcedureAttribute() {}

  @Override
  public AttributeValue createContext(StateContainer parent) {
    return new AttributeValueImpl(parent, this);
  }

  @Override
  public void reset(StateContainer ruleContext, NodeBinding binding, int index) {}

  @Override
  public boolean isRequired() { return this.required; }

  @Override
  public AuthoringMetadata getAuthoringMetadata() { return this.metadata; }

  @Override
  public EntityNode getSchema() { return this.schema; }

  @Override
  public FieldSpec getDelegate() { return null; }

  @Override
  public int getId() { return this.id; }

  @Override
  public int getTypeId() { return 71; }

  @Override
  public String getName() { return this.name; }

  @Override
  public String getPath() { return "/NumberOfLineItemsForProcedure"; }

  @Override
  public int getDepth() { return 0; }

  /**
   * Reads the field into the cache just once, while the context is unevaluated; later calls return
   * the cached Long.
   */
  @Override
  public Object evaluate(AttributeValue attributeContext, NodeBinding binding, int index) { if (!attributeContext.isEvaluated())
      attributeContext.setValue(((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).NumberOfLineItemsForProcedure);
    return attributeContext.getValue(); }

  /**
   * A null Long on the ClaimInvoiceLine means no value; the cache is not consulted.
   */
  @Override
  public boolean hasValue(AttributeValue ctx) { return (((ClaimInvoiceLine)ctx.getRuleContext().getValue()).NumberOfLineItemsForProcedure != null); }

  @Override
  public boolean isExpandable() { return this.expandable; }

  @Override
  public boolean isOptional() { return this.optional; }

  @Override
  public boolean isReadOnly() { return this.readOnly; }

  @Override
  public boolean isCollection() { return this.collection; }

  @Override
  public boolean isVisible() { return true; }

  @Override
  public boolean isCalculated() { return this.calculated; }

  @Override
  public boolean canApply(AttributeValue attributeContext, NodeBinding binding, int index) { return true; }

  @Override
  public void notifyChanged(AttributeValue attributeContext, boolean evaluated, NodeBinding binding, int index) {}

  /**
   * resolve is called with binding and index ahead of any read or write of the cache.
   */
  @Override
  public void applyValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { attributeContext.resolve(binding, index);
    // The cast needs a Long or null; an Integer or other number passed straight to applyValue
    // throws ClassCastException, which is why setValue converts with toLong first.
    Long localValue = (Long)value;
    // Write through and log only when the value differs from the cached one
    boolean stateChanged = (!attributeContext.isEvaluated() || 
      
      !ConversionUtils.longEquals((Long)attributeContext.getValue(), localValue));
    // An unevaluated context is always treated as changed, so the first apply writes and logs even
    // when the new count matches the stored one.
    if (stateChanged) {
      ((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).NumberOfLineItemsForProcedure = localValue;
      attributeContext.setValue(localValue);
    } 
    // Logs the plain decimal digits of the count, so a value of 3 is logged as 3; null is logged
    // as <NULL>.
    if (stateChanged)
      LogMessages.logStateChange(attributeContext.getRuleContext().RuleEngine.executionLog, attributeContext.getTargetName(), (localValue == null) ? "<NULL>" : String.valueOf(localValue.longValue())); 
  }

  /**
   * Untyped input is converted to Long here so that applyValue's cast holds.
   */
  @Override
  public void setValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { applyValue(attributeContext, ConversionUtils.toLong(value), binding, index); }
}
