/*
 * Describes the Long-valued Count field of a ClaimsPerMonth, keeping only fixed settings while
 * each context holds the value. evaluate loads Count from the object into the context once, and
 * setValue converts input with toLong and passes it to applyValue. applyValue writes the object
 * and the context only when the value changed, and logs each write to the engine's execution log.
 */
package com.mellator.BupaGlobalSchemaII;

/**
 * Long-valued field for Count on a ClaimsPerMonth; the single shared
 * Instance serves every rule context.
 */
class CountField
  implements ComponentMetadata, Attribute, FieldSpec
{
  /* ComponentMetadata Implementation */
  private AuthoringMetadata metadata = new AuthoringMetadata(
AuthoringAttributes.toDictionary(), null, null, null);

  public AuthoringMetadata getAuthoringMetadata()
  {
    return metadata;
  }

  /* Attribute Implementation */
  private EntityNode parentEntity = null;

  public EntityNode getSchema()
  { return parentEntity; }

  public AttributeValue createContext(StateContainer parent)
  {
    // Each call makes a fresh context, so every parent container caches its own Count.
    return new AttributeValueImpl(parent, this);
  }

  /* FieldSpec Implementation */
  private boolean expandable = false;
  public boolean isExpandable() { return expandable; }

  public void reset(StateContainer container, NodeBinding binding, int index)
  {
    // Nothing to initialize for this field.
  }

  private boolean optional = false;
  public boolean isOptional()
  { return optional; }

  private boolean required = false;
  public boolean isRequired()
  { return required; }

  private boolean collection = false;
  public boolean isCollection()
  { return collection; }

  private boolean readOnly = false;
  public boolean isReadOnly()
  { return readOnly; }

  public boolean isVisible()
  { return true; }

  private int fieldId = 335;
  public int getId()
  { return fieldId; }

  private String fieldName = "Count";
  public String getName()
  { return fieldName; }

  public String getPath()
  { return "/Count"; }

  public int getDepth()
  { return 0; }


  public Object evaluate(AttributeValue ctx, NodeBinding binding, int index)
  {
   // Only an unevaluated context reads the object; after that the cached value is returned, even
   // if Count was changed on the object directly.
   if (!ctx.isEvaluated()) {
    // Copy the value
ClaimsPerMonth parentObject = (ClaimsPerMonth)ctx.getRuleContext().getValue();
// Count may be null, and null is cached like any other value.
ctx.setValue(parentObject.Count);
}
return ctx.getValue();
  }

  public boolean hasValue(AttributeValue ctx)
  {
// Throws ClassCastException if the context value is not a ClaimsPerMonth; only null
// counts as no value.
ClaimsPerMonth parentObject = (ClaimsPerMonth)ctx.getRuleContext().getValue();
return (parentObject.Count != null);
  }

  private boolean calculated = false;
  public boolean isCalculated()
  { return calculated; }

  /* FieldSpec Methods */

  public FieldSpec getDelegate()
  { return null; }

  public int getTypeId()
  { return 90; }

/* Apply Method */
  public boolean canApply(AttributeValue context, NodeBinding binding, int index) { return true; }

  /* Evaluation Methods */
public void applyValue(AttributeValue context, Object obj, NodeBinding binding, int index)
  {
    context.resolve(binding, index);
// A non-Long obj throws ClassCastException; setValue converts first, so only direct callers must
// pass a Long or null.
Long v = (Long) obj;
// With 3 cached, applying 3 changes and logs nothing, applying 4 writes and logs 4, and a
// never-evaluated context always takes the write.
boolean notify = !context.isEvaluated() || !ConversionUtils.longEquals((Long) context.getValue(), v);
if (notify)
{
  ClaimsPerMonth parent = (ClaimsPerMonth)context.getRuleContext().getValue();
   parent.Count = v;
   context.setValue(v);
   if (notify)
   {
     // Numbers are logged as plain decimals and null as <NULL>.
     LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), (v == null) ? "<NULL>" :  String.valueOf(v.longValue()));
   }
}
}

  /**
   * Input of any type is converted with toLong before the change check.
   */
  public void setValue(AttributeValue context, Object value, NodeBinding binding, int index)
  { applyValue(context, ConversionUtils.toLong(value), binding, index); }

  public void notifyChanged(AttributeValue context, boolean bool, NodeBinding binding, int index)
  {
  }

    public static Attribute Instance = new CountField();
  private CountField() {
  }
}
