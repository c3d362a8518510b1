/*
 * Exposes the OriginalJoinDate date field of a ClaimInvoiceLine to the rule engine through one
 * shared attribute descriptor. evaluate reads the field into the context cache on first access and
 * serves the cache afterwards. setValue converts input to LocalDate and delegates to applyValue,
 * which updates the ClaimInvoiceLine field and the cache together and logs the change. The rule
 * context's value is cast to ClaimInvoiceLine in every accessor, so it must be that type.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

class OriginalJoinDateAttribute implements ComponentMetadata, Attribute, FieldSpec {
  private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);

  private EntityNode schema = null;

  /**
   * None of these flags is ever set to anything but false, and each is only returned by its
   * getter; isVisible alone returns true.
   */
  private boolean optional = false;

  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = false;

  private boolean required = false;

  private int id = 293;

  private String name = "OriginalJoinDate";

  /**
   * The one shared instance, guaranteed by the private constructor; state for each rule context
   * sits in the AttributeValue made by createContext.
   */
  public static Attribute Instance = new OriginalJoinDateAttribute();

  private OriginalJoinDateAttribute() {}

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
  public int getTypeId() { return 69; }

  @Override
  public String getName() { return this.name; }

  @Override
  public String getPath() { return "/OriginalJoinDate"; }

  @Override
  public int getDepth() { return 0; }

  /**
   * The field is read only while the context is unevaluated; afterwards the cached date is
   * returned without rereading it.
   */
  @Override
  public Object evaluate(AttributeValue attributeContext, NodeBinding binding, int index) { if (!attributeContext.isEvaluated())
      attributeContext.setValue(((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).OriginalJoinDate);
    return attributeContext.getValue(); }

  /**
   * Tests the ClaimInvoiceLine field itself, not the cached value.
   */
  @Override
  public boolean hasValue(AttributeValue ctx) { return (((ClaimInvoiceLine)ctx.getRuleContext().getValue()).OriginalJoinDate != null); }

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
   * resolve runs with binding and index before the cache is read or changed.
   */
  @Override
  public void applyValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { attributeContext.resolve(binding, index);
    // Requires a LocalDate or null; setValue provides one via toLocalDate, and any other type from
    // a direct caller fails the cast.
    LocalDate localValue = (LocalDate)value;
    // Write through and log only when the value differs from the cached one
    boolean stateChanged = (!attributeContext.isEvaluated() || 
      
      !ConversionUtils.localDateEquals((LocalDate)attributeContext.getValue(), localValue));
    // A context that was never evaluated counts as changed, so the first apply writes and logs
    // even when the date matches the field.
    if (stateChanged) {
      ((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).OriginalJoinDate = localValue;
      attributeContext.setValue(localValue);
    } 
    // Dates are logged as formatDate text, and a null date as the literal <NULL>.
    if (stateChanged)
      LogMessages.logStateChange(attributeContext.getRuleContext().RuleEngine.executionLog, attributeContext.getTargetName(), (localValue == null) ? "<NULL>" : ConversionUtils.formatDate(localValue)); 
  }

  /**
   * Conversion to LocalDate happens here so that applyValue only ever receives a date or null.
   */
  @Override
  public void setValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { applyValue(attributeContext, ConversionUtils.toLocalDate(value), binding, index); }
}
