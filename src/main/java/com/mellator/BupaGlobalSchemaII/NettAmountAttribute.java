/*
 * Exposes the NettAmount decimal field of a ClaimInvoiceLine to the rule engine as one shared
 * descriptor. Reads go through evaluate, which caches the field in the context on first use.
 * Writes enter through setValue, which converts the input to BigDecimal, and applyValue then
 * stores it on both the ClaimInvoiceLine and the cache and logs the change. Each accessor casts
 * the rule context's value to ClaimInvoiceLine, so any other value type fails with
 * ClassCastException.
 */
package com.mellator.BupaGlobalSchemaII;

import java.math.BigDecimal;

class NettAmountAttribute implements ComponentMetadata, Attribute, FieldSpec {
  private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);

  private EntityNode schema = null;

  /**
   * These flags are constants in practice, all false and only returned by getters; isVisible
   * returns true without a field.
   */
  private boolean optional = false;

  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = false;

  private boolean required = false;

  private int id = 289;

  private String name = "NettAmount";

  /**
   * Shared singleton, as the private constructor allows no other instances; createContext gives
   * each rule context its own AttributeValue to hold state.
   */
  public static Attribute Instance = new NettAmountAttribute();

  private NettAmountAttribute() {}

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
  public int getTypeId() { return 67; }

  @Override
  public String getName() { return this.name; }

  @Override
  public String getPath() { return "/NettAmount"; }

  @Override
  public int getDepth() { return 0; }

  /**
   * The field is copied into the cache only before the context is evaluated; afterwards evaluate
   * just returns what was cached.
   */
  @Override
  public Object evaluate(AttributeValue attributeContext, NodeBinding binding, int index) { if (!attributeContext.isEvaluated())
      attributeContext.setValue(((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).NettAmount);
    return attributeContext.getValue(); }

  /**
   * Reads the live NettAmount field, not the context cache.
   */
  @Override
  public boolean hasValue(AttributeValue ctx) { return (((ClaimInvoiceLine)ctx.getRuleContext().getValue()).NettAmount != null); }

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
   * resolve is called first, so the binding and index are applied before any cache access.
   */
  @Override
  public void applyValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { attributeContext.resolve(binding, index);
    // Accepts only a BigDecimal or null; setValue converts with toBigDecimal, whereas a direct
    // call with another type fails the cast.
    BigDecimal localValue = (BigDecimal)value;
    // Write through and log only when the value differs from the cached one
    boolean stateChanged = (!attributeContext.isEvaluated() || 
      
      !ConversionUtils.decimalEquals((BigDecimal)attributeContext.getValue(), localValue));
    // An unevaluated context counts as changed, so the first apply writes and logs even if the
    // value equals the field already held.
    if (stateChanged) {
      ((ClaimInvoiceLine)attributeContext.getRuleContext().getValue()).NettAmount = localValue;
      attributeContext.setValue(localValue);
    } 
    // A null amount is logged as the literal <NULL>, any other as BigDecimal.toString.
    if (stateChanged)
      LogMessages.logStateChange(attributeContext.getRuleContext().RuleEngine.executionLog, attributeContext.getTargetName(), (localValue == null) ? "<NULL>" : localValue.toString()); 
  }

  /**
   * All untyped writes pass through toBigDecimal here before reaching applyValue.
   */
  @Override
  public void setValue(AttributeValue attributeContext, Object value, NodeBinding binding, int index) { applyValue(attributeContext, ConversionUtils.toBigDecimal(value), binding, index); }
}
