/*
 * Describes the shape of a Member. The private constructor fills a map of its six child attributes
 * keyed by name, and that map answers getAttribute, getKeys and getAttributes. getRawData builds a
 * fresh empty Member and getLookupKey a new LookupKey per context. onEnter runs an empty action
 * through the rule engine, and the remaining members return constant flags, ids and metadata.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class MemberSchema implements ComponentMetadata, EntityNode
{
  private MemberSchema()
  {
    // Field initializers have already run when this body executes, so elementsByName is ready
    // although it is declared further down.
    initElements();
  }
  public void initElements()
  {
   // These names are the only keys getAttribute can find; any other name returns null from the
   // HashMap.
   elementsByName.put("BupaMemberId", BupaMemberIdAccessor.Instance);
   elementsByName.put("Gender", GenderAccessor.Instance);
   elementsByName.put("DateOfBirth", DateOfBirthAccessor.Instance);
   elementsByName.put("Nationality", NationalityAccessor.Instance);
   elementsByName.put("DateOfDeath", DateOfDeathAccessor.Instance);
   elementsByName.put("RenewalDate", RenewalDateField.Instance);
  }


  @Override
  public void initializeNode(StateContainer context)
  {
  }

  private AuthoringMetadata metadata = new AuthoringMetadata(
    AuthoringAttributes.toDictionary(), 
    null, 
    null, 
    null);

  private ConstraintSet constraints = null;

  private boolean required = true;

  private boolean hasChildren = false;

  private boolean complete = false;

  private boolean empty = false;

  private int id = 31;

  private String name = "Member";

  @Override
  public boolean hasChildren()
  {
    return this.hasChildren;
  }

  @Override
  public Object getRawData()
  {
    // Each call gives a new Member, so callers never share one instance.
    return new Member();
  }

  @Override
  public Object getData()
  {
    return null;
  }

  @Override
  public PathProvider getLookupKey(StateContainer context)
  {
    return new LookupKey(context);
  }

  @Override
  public void onEnter(StateContainer context, NodeBinding path, int depth)
  {
    // The action is empty, so entering this node runs no logic.
    context.RuleEngine.invokeSafely(() -> 
    {
    } 
    );
  }


  
  @Override
  public AuthoringMetadata getAuthoringMetadata() {
    return this.metadata;
  }    

  @Override
  public ConstraintSet getConstraints()
  {
    return this.constraints;
  }

  @Override
  public Attribute getAttribute(String candidate)
  {
    return elementsByName.get(candidate);
  }

  @Override
  public Iterable<String> getKeys()
  {
    // Returned straight from the HashMap, so the listing order is the map's and not the order of
    // initElements.
    return elementsByName.keySet();
  }

  @Override
  public Iterable<Attribute> getAttributes()
  {
    return elementsByName.values();
  }

  @Override
  public int getId()
  {
    return this.id;
  }

  @Override
  public ArrayList<Attribute> getAttributesAt(int index)
  {
    // Ignores index and always returns a fresh empty list.
    return new ArrayList<Attribute>();
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public int getLevel(int level)
  {
	// Fixed level 6, which is never queued, whatever level is passed.
	return 6;
  }

  @Override
  public FieldSpec getPresence()
  {
    return null;
  }

  @Override
  public boolean isEmpty()
  {
    return this.empty;
  }

  @Override
  public boolean isRequired()
  {
    return this.required;
  }

  @Override
  public boolean isComplete()
  {
    return this.complete;
  }

  @Override
  public boolean canAssign(StateContainer context, NodeBinding path, int depth)
  {
    return true;
  }


  @Override
  public void setValidated(StateContainer context, boolean validated, NodeBinding path, int depth)
  {
  }
  /**
   * The single shared schema; MemberElement refers to it as its schema and when wrapping the
   * request's Member.
   */
  public static EntityNode Instance = new MemberSchema();
	  HashMap<String, Attribute> elementsByName = new HashMap<String, Attribute>();

}
