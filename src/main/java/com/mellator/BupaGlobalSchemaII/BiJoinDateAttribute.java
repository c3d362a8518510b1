/*
 * Exposes the BiJoinDate date field of a ClaimInvoiceLine to the rule engine through one shared
 * attribute descriptor. evaluate copies the field into the per-context cache on first read.
 * setValue converts untyped input to LocalDate and passes it to applyValue, which updates both the
 * ClaimInvoiceLine field and the cache and writes a log entry. Every accessor casts the rule
 * context's value to ClaimInvoiceLine, so that value must be one.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

class BiJoinDateAttribute implements ComponentMetadata, Attribute, FieldSpec {
  private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);

  private EntityNode schema = null;

  /**
   * The descriptor flags are fixed at false and are only read by their getters; isVisible alone is
   * hard-coded to return true.
   */
  private boolean optional = false;

  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = false;

  private boolean required = false;

  private int id = 295;

  private String name = "BiJoinDate";

  /**
   * The only instance, because the constructor is private; all rule contexts share it, so
   * per-context state lives in the AttributeValue returned by createContext.
   */
  public static Attribute Instance = new BiJoinDateAttribute();

  private BiJoinDateAttribute() {}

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
  public int getTypeId() { return 70; }

  @Override
  public String getName() { return this.name; }

  @Override
  public String getPath() { return "/BiJoinDate"; }

  @Override
  public int getDepth() { return 0; }

  /**
   * Reads the ClaimInvoiceLine field only while the context is unevaluated; once it reports
   * evaluated, the cached value is returned without rereading the field.
   */
  @Override
  public Object evaluate(AttributeValue attributeContext, NodeBinding binding, int index) { if (!attributeContext.isEvaluated())
      attributeContext.setValue(((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).BiJoinDate);
    return attributeContext.getValue(); }

  /**
   * Tests the live field on the ClaimInvoiceLine, not the cached value, and needs no prior
   * evaluate call.
   */
  @Override
  public boolean hasValue(AttributeValue ctx) { return (((ClaimInvoiceLine)ctx.getRuleContext().getValue()).BiJoinDate != null); }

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
   * resolve is called with binding and index before the cache is read or written.
   */
  @Override
  public void applyValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { attributeContext.resolve(binding, index);
    // The cast needs a LocalDate or null; setValue supplies that through toLocalDate, and a direct
    // caller passing another type gets a ClassCastException.
    LocalDate localValue = (LocalDate)value;
    // Write through and log only when the value differs from the cached one
    boolean stateChanged = (!attributeContext.isEvaluated() || 
      
      !ConversionUtils.localDateEquals((LocalDate)attributeContext.getValue(), localValue));
    // An unevaluated context always counts as changed, so the first apply writes and logs even
    // when the value matches the field; applying null to a fresh context logs <NULL>.
    if (stateChanged) {
      ((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).BiJoinDate = localValue;
      attributeContext.setValue(localValue);
    } 
    if (stateChanged)
      LogMessages.logStateChange(attributeContext.getRuleContext().RuleEngine.executionLog, attributeContext.getTargetName(), (localValue == null) ? "<NULL>" : ConversionUtils.formatDate(localValue)); 
  }

  /**
   * Conversion of untyped input happens here so that applyValue only ever sees a LocalDate or
   * null.
   */
  @Override
  public void setValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { applyValue(attributeContext, ConversionUtils.toLocalDate(value), binding, index); }
}
