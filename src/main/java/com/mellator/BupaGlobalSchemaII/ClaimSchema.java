/*
 * Describes the shape of a Claim. A map of its child attributes keyed by name is filled once in
 * the private constructor, and it backs lookup by name and the key and attribute listings.
 * getRawData makes a fresh empty Claim and getLookupKey makes a new LookupKey for a context.
 * onEnter runs an empty action through the rule engine, and the remaining members return fixed
 * flags, ids and metadata.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;

class ClaimSchema implements ComponentMetadata, EntityNode
{
  private ClaimSchema()
  {
    // Instance field initializers run before this body, so elementsByName already exists even
    // though it is declared after the static Instance.
    initElements();
  }
  public void initElements()
  {
   // Keys are the exact names getAttribute matches; putting the same key again would replace the
   // earlier attribute.
   elementsByName.put("BupaClaimId", ClaimIdField.Instance);
   elementsByName.put("Version", VersionField.Instance);
   elementsByName.put("SymptomDate", SymptomDateField.Instance);
   elementsByName.put("AdmissionDate", AdmissionDateField.Instance);
   elementsByName.put("DischargeDate", DischargeDateField.Instance);
   elementsByName.put("BaseCurrency", BaseCurrencyField.Instance);
   elementsByName.put("OverrideReasonCode", OverrideReasonCodeField.Instance);
   elementsByName.put("Invoices", InvoicesField.Instance);
   elementsByName.put("NumberOfClaimsForPeriod", NumberOfClaimsForPeriodNode.Instance);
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

  private int id = 34;

  private String name = "Claim";

  @Override
  public boolean hasChildren()
  {
    return this.hasChildren;
  }

  @Override
  public Object getRawData()
  {
    // Returns a new Claim on every call rather than a shared one.
    return new Claim();
  }

  @Override
  public Object getData()
  {
    return null;
  }

  @Override
  public PathProvider getLookupKey(StateContainer context)
  {
    // A new LookupKey is built for each call, bound to the given context.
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
    // Yields null for any name that initElements did not put in.
    return elementsByName.get(candidate);
  }

  @Override
  public Iterable<String> getKeys()
  {
    // Both listings are views of the HashMap, so their order need not follow the order of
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
    // Always a new empty list, whatever index is asked for.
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
	// Fixed at 6, the level that is never queued, regardless of the level passed.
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
   * The single shared schema, built when the class is initialised; ClaimElement uses it both as
   * its schema and in evaluate.
   */
  public static EntityNode Instance = new ClaimSchema();
	  HashMap<String, Attribute> elementsByName = new HashMap<String, Attribute>();

}
