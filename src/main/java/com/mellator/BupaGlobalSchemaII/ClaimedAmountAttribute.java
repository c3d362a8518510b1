/*
 * Exposes the ClaimedAmount decimal field of a ClaimInvoiceLine to the rule engine through a
 * single shared descriptor. evaluate fills the per-context cache from the field the first time it
 * is read. setValue turns any input into a BigDecimal via ConversionUtils and hands it to
 * applyValue, which writes the field and the cache together and logs the new value. All accessors
 * cast the rule context's value to ClaimInvoiceLine, so it must hold one.
 */
package com.mellator.BupaGlobalSchemaII;

import java.math.BigDecimal;

class ClaimedAmountAttribute implements ComponentMetadata, Attribute, FieldSpec {
  private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);

  private EntityNode schema = null;

  /**
   * Every flag here stays false and is only returned by its getter; visibility is hard-coded to
   * true in isVisible instead.
   */
  private boolean optional = false;

  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = false;

  private boolean required = false;

  private int id = 291;

  private String name = "ClaimedAmount";

  /**
   * The single shared instance, since the constructor is private; per-context state is kept in the
   * AttributeValue that createContext builds, not in this object.
   */
  public static Attribute Instance = new ClaimedAmountAttribute();

  private ClaimedAmountAttribute() {}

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
  public int getTypeId() { return 68; }

  @Override
  public String getName() { return this.name; }

  @Override
  public String getPath() { return "/ClaimedAmount"; }

  @Override
  public int getDepth() { return 0; }

  /**
   * Copies the field into the cache only while the context is unevaluated; after that the cached
   * value is returned as is.
   */
  @Override
  public Object evaluate(AttributeValue attributeContext, NodeBinding binding, int index) { if (!attributeContext.isEvaluated())
      attributeContext.setValue(((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).ClaimedAmount);
    return attributeContext.getValue(); }

  /**
   * Checks the ClaimInvoiceLine field directly, bypassing the cache held in the context.
   */
  @Override
  public boolean hasValue(AttributeValue ctx) { return (((ClaimInvoiceLine)ctx.getRuleContext().getValue()).ClaimedAmount != null); }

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
   * The context is resolved against binding and index first, before its cache is compared or
   * updated.
   */
  @Override
  public void applyValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { attributeContext.resolve(binding, index);
    // Needs a BigDecimal or null; setValue ensures this through toBigDecimal, while a direct call
    // with another type throws ClassCastException.
    BigDecimal localValue = (BigDecimal)value;
    // Write through and log only when the value differs from the cached one
    boolean stateChanged = (!attributeContext.isEvaluated() || 
      
      !ConversionUtils.decimalEquals((BigDecimal)attributeContext.getValue(), localValue));
    // A context that was never evaluated is treated as changed, so the first apply always writes
    // and logs, even when the value equals the current field.
    if (stateChanged) {
      ((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).ClaimedAmount = localValue;
      attributeContext.setValue(localValue);
    } 
    // The log text is BigDecimal.toString, so a value built from "12.50" is logged as 12.50; a
    // null amount is logged as <NULL>.
    if (stateChanged)
      LogMessages.logStateChange(attributeContext.getRuleContext().RuleEngine.executionLog, attributeContext.getTargetName(), (localValue == null) ? "<NULL>" : localValue.toString()); 
  }

  /**
   * Converts untyped input first so that applyValue can rely on its cast.
   */
  @Override
  public void setValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { applyValue(attributeContext, ConversionUtils.toBigDecimal(value), binding, index); }
}
