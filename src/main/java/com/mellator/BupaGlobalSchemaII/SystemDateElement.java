/*
 * Exposes the request's SystemDate timestamp as a single-value attribute with no child schema.
 * evaluate copies the request field into a plain AttributeValueImpl context the first time it
 * runs, and later returns the cached value. setValue converts its input to LocalDateTime and
 * passes it to applyValue. applyValue writes the request field and the context, and logs the new
 * value, but only when the context was not yet evaluated or the date differs.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;

class SystemDateElement implements ComponentMetadata, Attribute, FieldSpec
{
  private SystemDateElement()
  {
  }

  private AuthoringMetadata metadata = new AuthoringMetadata(
    AuthoringAttributes.toDictionary(), 
    null, 
    null, 
    null);

  /**
   * No child schema because the value is one timestamp; for the same reason expandable and
   * collection are false.
   */
  private EntityNode schema = null;

  private boolean optional = false;

  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = false;

  private boolean required = false;

  private int id = 176;

  private String name = "SystemDate";

  @Override
  public AttributeValue createContext(StateContainer context)
  {
    // A plain value context, unlike the object attributes that use ObjectBinding.
    return new AttributeValueImpl(context, this);
  }

  @Override
  public void reset(StateContainer ruleContext, NodeBinding path, int depth)
  {
  }

  @Override
  public boolean isRequired()
  {
    return this.required;
  }

  @Override
  public AuthoringMetadata getAuthoringMetadata()
  {
    return this.metadata;
  }

  @Override
  public EntityNode getSchema()
  {
    return this.schema;
  }

  @Override
  public FieldSpec getDelegate()
  {
    return null;
  }

  @Override
  public int getId()
  {
    return this.id;
  }

  @Override
  public int getTypeId()
  {
    return 12;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public String getPath()
  {
    return "/SystemDate";
  }

  @Override
  public int getDepth()
  {
    return 0;
 }

  @Override
  public Object evaluate(AttributeValue context, NodeBinding path, int depth)
  {
    // Once evaluated, the context's cached value is returned without reading the request again.
    if(!context.isEvaluated())
    {
      InRuleRequest obj = (InRuleRequest)context.getRuleContext().getValue();
      // A null SystemDate is stored as is; hasValue is what reports whether the request holds a
      // date.
      context.setValue(obj.SystemDate);
    }
    return context.getValue();
  }

  @Override
  public boolean hasValue(AttributeValue context)
  {
    InRuleRequest obj = (InRuleRequest)context.getRuleContext().getValue();
    return obj.SystemDate != null;
  }

  @Override
  public boolean isExpandable()
  {
    return this.expandable;
  }

  @Override
  public boolean isOptional()
  {
    return this.optional;
  }

  @Override
  public boolean isReadOnly()
  {
    return this.readOnly;
  }

  @Override
  public boolean isCollection()
  {
    return this.collection;
  }

  @Override
  public boolean isVisible()
  {
    return true;
  }

  @Override
  public boolean isCalculated()
  {
    return this.calculated;
  }


  @Override
  public boolean canApply(AttributeValue context, NodeBinding path, int depth)
  {
    return true;
  }  


  @Override
  public void notifyChanged(AttributeValue av, boolean changed, NodeBinding path, int depth)
  {
  }


  // Writes the date back to the request and logs it only when it differs from the current value
  @Override
  public void applyValue(AttributeValue av, Object value, NodeBinding path, int depth)
  {
    // Resolves the context first, so the evaluated flag and the cached value checked next reflect
    // its current state.
    av.resolve(path, depth);
    LocalDateTime ts = (LocalDateTime)value;
    // For example, an unevaluated context counts as changed even for null input, while an
    // evaluated one that already holds an equal timestamp does not, so nothing is written or
    // logged.
    boolean changed = !av.isEvaluated() || !ConversionUtils.localDateTimeEquals((LocalDateTime)av.getValue(), ts);
    if(changed)
    {
      InRuleRequest obj = (InRuleRequest)av.getRuleContext().getValue();
      // The request field and the context are updated together, so later evaluate calls return the
      // same date the request holds.
      obj.SystemDate = ts;
      av.setValue(ts);
      if(changed)
      {
        // A null date is logged as <NULL>; any other date is formatted with
        // ConversionUtils.formatDateTime.
        LogMessages.logStateChange(av.getRuleContext().RuleEngine.executionLog, av.getTargetName(), ts == null ? "<NULL>" : ConversionUtils.formatDateTime(ts));
      }
    }
  }


  @Override
  public void setValue(AttributeValue context, Object v, NodeBinding path, int depth)
  {
    // Converts first, so the cast to LocalDateTime in applyValue receives the output of
    // ConversionUtils.toLocalDateTime rather than the raw input.
    this.applyValue(context, ConversionUtils.toLocalDateTime(v), path, depth);
  }
  /**
   * The single shared instance; the constructor is private, so every rule context uses this
   * object.
   */
  public static Attribute Instance = new SystemDateElement();
}
