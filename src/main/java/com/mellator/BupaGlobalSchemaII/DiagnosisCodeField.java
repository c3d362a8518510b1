/*
 * Connects the DiagnosisCode text of a ClaimInvoiceHistory object to the rule engine through one
 * shared Instance. The first evaluate on a context copies the object's value into that context,
 * and later calls return the copy. hasValue checks the object directly. setValue converts its
 * input to text with ConversionUtils.toText and passes it to applyValue, which compares the new
 * value with the cached one, updates both the object and the context, and logs the change. This is
 * a plain, writable, visible text field.
 */
package com.mellator.BupaGlobalSchemaII;

class DiagnosisCodeField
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

  /**
   * parentEntity is never set here, so this always returns null.
   */
  public EntityNode getSchema()
  { return parentEntity; }

  public AttributeValue createContext(StateContainer parent)
  {
    // A fresh AttributeValueImpl is made for each container, which keeps each evaluated value
    // apart from the singleton descriptor.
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

  private int fieldId = 315;
  public int getId()
  { return fieldId; }

  private String fieldName = "DiagnosisCode";
  public String getName()
  { return fieldName; }

  public String getPath()
  { return "/DiagnosisCode"; }

  public int getDepth()
  { return 0; }


  public Object evaluate(AttributeValue ctx, NodeBinding binding, int index)
  {
   // The cast requires that the rule context hold a ClaimInvoiceHistory; any other object throws
   // ClassCastException.
   if (!ctx.isEvaluated()) {
    // Copy the value
ClaimInvoiceHistory parentObject = (ClaimInvoiceHistory)ctx.getRuleContext().getValue();
ctx.setValue(parentObject.DiagnosisCode);
}
return ctx.getValue();
  }

  public boolean hasValue(AttributeValue ctx)
  {
ClaimInvoiceHistory parentObject = (ClaimInvoiceHistory)ctx.getRuleContext().getValue();
// The cached context value is skipped, so a field cleared on the object reports false even if
// evaluate cached text earlier.
return (parentObject.DiagnosisCode != null);
  }

  private boolean calculated = false;
  public boolean isCalculated()
  { return calculated; }

  /* FieldSpec Methods */

  public FieldSpec getDelegate()
  { return null; }

  public int getTypeId()
  { return 80; }

/* Apply Method */
  public boolean canApply(AttributeValue context, NodeBinding binding, int index) { return true; }

  /* Evaluation Methods */
public void applyValue(AttributeValue context, Object obj, NodeBinding binding, int index)
  {
    // Resolving first ties the context to the given binding and index before its cached state is
    // compared.
    context.resolve(binding, index);
String v = (String) obj;
// With a cached "A01" and an incoming "A01", notify is false and the call does nothing. With a
// cached "A01" and an incoming null, the object, the context and the log all change.
boolean notify = !context.isEvaluated() || !ConversionUtils.stringEquals((String) context.getValue(), v);
if (notify)
{
  ClaimInvoiceHistory parent = (ClaimInvoiceHistory)context.getRuleContext().getValue();
   parent.DiagnosisCode = v;
   context.setValue(v);
   if (notify)
   {
     // The log entry wraps the text in double quotes, for example "A01", or shows <NULL> when the
     // code is cleared.
     LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), (v == null) ? "<NULL>" :  ConversionUtils.concat(new String[]{"\"", v, "\""}));
   }
}
}

  public void setValue(AttributeValue context, Object value, NodeBinding binding, int index)
  { applyValue(context, ConversionUtils.toText(value), binding, index); }

  public void notifyChanged(AttributeValue context, boolean bool, NodeBinding binding, int index)
  {
  }

    public static Attribute Instance = new DiagnosisCodeField();
  private DiagnosisCodeField() {
  }
}
