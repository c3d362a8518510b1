/*
 * Describes the top-level RootEntity to the rule engine as one shared Instance. The private
 * constructor registers eight children: Request, Response and Field1 to Field6. getAttribute,
 * getKeys and getAttributes read that map. getRawData returns a new RootEntity on each call, and
 * getData returns null. The other members give fixed answers: required, not complete, not empty,
 * with no constraints and no presence field.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class RootEntityNode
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
    // An empty lambda is passed, so entering the root runs no rule work of its own.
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

  private int id = 22;
  public int getId()
  { return id; }

  private String nodeName = "RootEntity";
  public String getName()
  { return nodeName; }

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
    // A name outside the eight registered keys gives null.
    return children.get(name);
  }

  public Iterable<String> getKeys()
  {
    // HashMap keys come back in no fixed order, so callers cannot rely on the order in which the
    // children were registered.
    return children.keySet();
  }

  public Iterable<Attribute> getAttributes()
  {
    return children.values();
  }

  public void registerChildren()
  {
    // Each entry stores the static Instance of its class, so every RootEntityNode lookup returns
    // those shared singletons and never a new descriptor.
    children.put("Request", RequestField.Instance);
     children.put("Response", ResponseNode.Instance);
    children.put("Field1", Field1Accessor.Instance);
    children.put("Field2", Field2Accessor.Instance);
    children.put("Field3", Field3Accessor.Instance);
    children.put("Field4", Field4Accessor.Instance);
    children.put("Field5", Field5Accessor.Instance);
    children.put("Field6", Field6Accessor.Instance);
  }

  public ArrayList<Attribute> getAttributesAt(int row)
  {
    // No attribute is tied to a row, so every row gets a new empty list.
    return new ArrayList<Attribute>();
  }

  public Object getData() { return null; }
  /**
   * A new RootEntity is returned on each call, so two calls never return the same object.
   */
  public Object getRawData() { return new RootEntity(); }

  /**
   * Creating Instance runs the private constructor during class initialization, which fills the
   * children map before the node can be used.
   */
  public static EntityNode Instance = new RootEntityNode();
  private RootEntityNode() 
  {
    registerChildren();
  }
}
