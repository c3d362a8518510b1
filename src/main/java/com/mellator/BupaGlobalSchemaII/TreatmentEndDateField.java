/*
 * Exposes the TreatmentEndDate date of a ClaimsInvoiceLineHistory to the rule engine through one
 * shared definition, while each element's cached value lives in the AttributeValue that
 * createContext builds. evaluate copies the object's date into that context once and then serves
 * the copy. applyValue compares a new date with the copy and, only on a change, writes the object,
 * refreshes the copy and logs the change. setValue converts any input to a LocalDate before that
 * path, so input that fails to convert never reaches the object.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

/**
 * LocalDate field for TreatmentEndDate on a ClaimsInvoiceLineHistory; the single shared Instance
 * serves every rule context.
 */
class TreatmentEndDateField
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

  /**
   * Each element gets its own context bound to this shared definition, so the class itself keeps
   * no per-object state.
   */
  public AttributeValue createContext(StateContainer parent)
  {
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

  private int fieldId = 325;
  public int getId()
  { return fieldId; }

  private String fieldName = "TreatmentEndDate";
  public String getName()
  { return fieldName; }

  public String getPath()
  { return "/TreatmentEndDate"; }

  public int getDepth()
  { return 0; }


  /**
   * After the first call the cached value wins: a later direct write to
   * parentObject.TreatmentEndDate is not seen here while the context stays evaluated.
   */
  public Object evaluate(AttributeValue ctx, NodeBinding binding, int index)
  {
   if (!ctx.isEvaluated()) {
    // Copy the value
ClaimsInvoiceLineHistory parentObject = (ClaimsInvoiceLineHistory)ctx.getRuleContext().getValue();
ctx.setValue(parentObject.TreatmentEndDate);
}
return ctx.getValue();
  }

  /**
   * Reads the object's date, not the cache, so after a direct write to the object this can
   * disagree with evaluate.
   */
  public boolean hasValue(AttributeValue ctx)
  {
ClaimsInvoiceLineHistory parentObject = (ClaimsInvoiceLineHistory)ctx.getRuleContext().getValue();
return (parentObject.TreatmentEndDate != null);
  }

  private boolean calculated = false;
  public boolean isCalculated()
  { return calculated; }

  /* FieldSpec Methods */

  public FieldSpec getDelegate()
  { return null; }

  public int getTypeId()
  { return 85; }

/* Apply Method */
  public boolean canApply(AttributeValue context, NodeBinding binding, int index) { return true; }

  /* Evaluation Methods */
public void applyValue(AttributeValue context, Object obj, NodeBinding binding, int index)
  {
    context.resolve(binding, index);
LocalDate v = (LocalDate) obj;
// An unevaluated context always counts as a change, even for an equal date; after that only a
// differing date does. Example: a cached 2026-10-04 and v of 2026-10-04 give notify false, so
// nothing is written or logged.
boolean notify = !context.isEvaluated() || !ConversionUtils.localDateEquals((LocalDate) context.getValue(), v);
if (notify)
{
  ClaimsInvoiceLineHistory parent = (ClaimsInvoiceLineHistory)context.getRuleContext().getValue();
   parent.TreatmentEndDate = v;
   context.setValue(v);
   if (notify)
   {
     LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), (v == null) ? "<NULL>" :  ConversionUtils.formatDate(v));
   }
}
}

  /**
   * Conversion runs first, so text such as "soon" throws before applyValue and the stored date
   * stays as it was.
   */
  public void setValue(AttributeValue context, Object value, NodeBinding binding, int index)
  { applyValue(context, ConversionUtils.toLocalDate(value), binding, index); }

  public void notifyChanged(AttributeValue context, boolean bool, NodeBinding binding, int index)
  {
  }

    public static Attribute Instance = new TreatmentEndDateField();
  private TreatmentEndDateField() {
  }
}
