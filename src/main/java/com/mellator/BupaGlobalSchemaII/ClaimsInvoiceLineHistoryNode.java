/*
 * Describes the ClaimsInvoiceLineHistory entity to the rule engine as one shared Instance. The
 * private constructor fills the children map with six field descriptors, and getAttribute, getKeys
 * and getAttributes read from that map. getRawData returns a new ClaimsInvoiceLineHistory on each
 * call, while getData returns null. The remaining members return fixed answers: the node is
 * required, not complete, not empty, and has no constraints and no presence field.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimsInvoiceLineHistoryNode
  implements ComponentMetadata, EntityNode
{

  /* ComponentMetadata Implementation */
  private AuthoringMetadata metadata = new AuthoringMetadata(
AuthoringAttributes.toDictionary(), null, null, null);

  public AuthoringMetadata getAuthoringMetadata()
  {
    return metadata;
  }

  /* EntityNode Implementation */

  private ConstraintSet constraints = null;
  public ConstraintSet getConstraints()
  { return constraints; }

  public PathProvider getLookupKey(StateContainer parent)
  {
    return new LookupKey(parent);
  }

  public void onEnter(StateContainer parent, NodeBinding binding, int index)
  {
    // The lambda is empty, so entering this node runs no rule work of its own through
    // invokeSafely.
    parent.RuleEngine.invokeSafely(
() -> {
});
  }

  private boolean hasChildren = false;
  public boolean hasChildren()
  { return hasChildren; }

  public boolean canAssign(StateContainer parent, NodeBinding binding, int index) { return true; }

  public void setValidated(StateContainer parent, boolean bool, NodeBinding binding, int index) {}

  private boolean required = true;
  public boolean isRequired()
  { return required; }

  private boolean complete = false;
  public boolean isComplete()
  { return complete; }

  private boolean empty = false;
  public boolean isEmpty()
  { return empty; }

  public void initializeNode(StateContainer parent) {}

  public FieldSpec getPresence()
  { return null; }

  private int fieldId = 49;
  public int getId()
  { return fieldId; }

  private String fieldName = "ClaimsInvoiceLineHistory";
  public String getName()
  { return fieldName; }

  /**
   * Always returns 6, the level that TaskScheduler.enqueue never queues, whatever level is passed.
   */
  public int getLevel(int level)
  {
    return 6;
  }

  /* Children */
  HashMap<String, Attribute> children = new HashMap<String, Attribute>();

  public Attribute getAttribute(String name)
  {
    // An unregistered name gives null, for example "CountryCode", which is not one of the six
    // keys.
    return children.get(name);
  }

  public Iterable<String> getKeys()
  {
    // keySet is a live view of the HashMap, so its order is unspecified and need not follow the
    // order of registration.
    return children.keySet();
  }

  public Iterable<Attribute> getAttributes()
  {
    return children.values();
  }

  public void registerChildren()
  {
    // Keys are lookup names and need not match class names: "ProcedureCode" maps to
    // LineHistoryProcedureCodeField. Because put overwrites, a repeated key would replace the
    // earlier entry.
    children.put("InvoiceLineNumber", InvoiceLineNumberField.Instance);
    children.put("TreatmentStartDate", TreatmentStartDateField.Instance);
    children.put("TreatmentEndDate", TreatmentEndDateField.Instance);
    children.put("InvoiceLineNumber1", InvoiceLineNumber1Field.Instance);
    children.put("BupaBenefitId", BupaBenefitIdField.Instance);
    children.put("ProcedureCode", LineHistoryProcedureCodeField.Instance);
  }

  public ArrayList<Attribute> getAttributesAt(int row)
  {
    // Every row gets a new empty list, so no attribute here is tied to a row.
    return new ArrayList<Attribute>();
  }

  public Object getData() { return null; }
  public Object getRawData() { return new ClaimsInvoiceLineHistory(); }

  /**
   * Instance is created when the class initializes, so the children map is filled before any
   * caller can reach the node.
   */
  public static EntityNode Instance = new ClaimsInvoiceLineHistoryNode();
  private ClaimsInvoiceLineHistoryNode() 
  {
    registerChildren();
  }
}
