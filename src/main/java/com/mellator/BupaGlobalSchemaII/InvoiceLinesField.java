/*
 * Connects the InvoiceLines list of a ClaimInvoiceHistory to the rule engine as a collection
 * field. Its contexts are StateElements, and evaluate turns the object's list into an engine
 * ElementCollection attached to that element. createContainer wraps each line in a
 * ClaimsInvoiceLineHistoryNode container, and getValue resolves one member to its StateContainer.
 * The collection cannot be assigned as a whole: applyValue and setValue both throw, and the field
 * reports itself read-only.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class InvoiceLinesField
  implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition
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
    // evaluate later casts the context to StateElement, so the context must be created as one
    // here.
    return new StateElement(parent, this);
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

  public Object getValue(CollectionMemberElement member, NodeBinding binding, int index)
  {
    // The result of resolve is cast to StateContainer; a result of any other type throws
    // ClassCastException.
    return (StateContainer) member.resolve(binding, index);
  }

  private int fieldId = 319;
  public int getId()
  { return fieldId; }

  private String fieldName = "InvoiceLines";
  public String getName()
  { return fieldName; }

  public String getPath()
  { return "/InvoiceLines"; }

  public int getDepth()
  { return 0; }


  public Object evaluate(AttributeValue ctx, NodeBinding binding, int index)
  {
   if (!ctx.isEvaluated()) 
   {
    // Collection initialization
ClaimInvoiceHistory parentObject = (ClaimInvoiceHistory)ctx.getRuleContext().getValue();
// A missing list is replaced by an empty ArrayList stored on the object, so the engine always
// receives a non-null list. After the first evaluate, hasValue is true even when the object had no
// lines.
if (parentObject.InvoiceLines == null) 
{
  parentObject.InvoiceLines = new ArrayList<>();
}
ElementCollection collection = ctx.getRuleContext().RuleEngine.getOrCreateCollection((StateElement)ctx, parentObject.InvoiceLines, binding, index);
// The second argument is true only when the collection has no first parent yet, which marks this
// element as the first one attached.
collection.attachParent((StateElement)ctx, collection.firstParent() == null, binding, index);
((StateElement)ctx).setValue(collection);
}
return ctx.getValue();
  }

  public boolean hasValue(AttributeValue ctx)
  {
ClaimInvoiceHistory parentObject = (ClaimInvoiceHistory)ctx.getRuleContext().getValue();
// This checks the object's list, which evaluate fills in when it is null, so an evaluated field
// always reports true here.
return (parentObject.InvoiceLines  != null);
  }

  private boolean calculated = false;
  public boolean isCalculated()
  { return calculated; }

  /* FieldSpec Methods */

  public FieldSpec getDelegate()
  { return null; }

  public int getTypeId()
  { return 82; }

  public StateContainer createContainer(EngineSession session, Object obj)
  {
    // Each line object becomes a container built on the ClaimsInvoiceLineHistoryNode schema, so
    // its children are that node's six registered fields.
    return session.createObject(ClaimsInvoiceLineHistoryNode.Instance, obj, true, 3);
  }

/* Apply Method */
  public boolean canApply(AttributeValue context, NodeBinding binding, int index) { return true; }
    public boolean isDeferred() { return false; }

  private boolean readOnly = true;
  public boolean isReadOnly()
  { return readOnly; }

  public boolean isVisible()
  { return true; }

   /* Evaluation Methods */
public void applyValue(AttributeValue context, Object obj, NodeBinding binding, int index)
  {
  // Any assignment fails before the object or the context is touched, and the error carries the
  // context's name.
  throw EngineErrors.unsupportedSetCollectionField(context.getName());
  }

  public void setValue(AttributeValue context, Object value, NodeBinding binding, int index)
  {
  throw EngineErrors.unsupportedSetCollectionField(context.getName());
  }

  public void notifyChanged(AttributeValue context, boolean bool, NodeBinding binding, int index)
  {
  }

    public static Attribute Instance = new InvoiceLinesField();
  private InvoiceLinesField() {
  }
}
