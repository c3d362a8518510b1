/*
 * Binds the top-level Claim of the request held by the rule context to the Claim schema. evaluate
 * wraps the request's raw Claim in a StateContainer built from ClaimSchema the first time it runs,
 * and caches it in the ObjectBinding that createContext made. applyValue works the other way: it
 * stores the container's raw value back into the request field and the container in the binding,
 * then logs the change. setValue only forwards to applyValue, and the other members return fixed
 * flags and metadata.
 */
package com.mellator.BupaGlobalSchemaII;

/**
 * Top-level attribute for the request's Claim object; per-request state lives in the
 * ObjectBinding, not here.
 */
class ClaimElement implements ComponentMetadata, Attribute, FieldSpec
{
  private ClaimElement()
  {
  }

  private AuthoringMetadata metadata = new AuthoringMetadata(
    AuthoringAttributes.toDictionary(), 
    null, 
    null, 
    null);

  /**
   * The child schema the Claim object is built from; evaluate passes the same ClaimSchema.Instance
   * to createObject.
   */
  private EntityNode schema = ClaimSchema.Instance;

  private boolean optional = false;

  private boolean expandable = true;

  private boolean calculated = false;

  private boolean readOnly = false;

  private boolean collection = true;

  private boolean required = true;

  private int id = 174;

  private String name = "Claim";

  @Override
  public AttributeValue createContext(StateContainer context)
  {
    // Each rule context gets its own ObjectBinding caching the wrapped Claim.
    return new ObjectBinding(context, this);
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
    return 11;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public String getPath()
  {
    return "/Claim";
  }

  @Override
  public int getDepth()
  {
    return 0;
 }

  // Lazily wraps the request's Claim object in a rule context on first access
  @Override
  public StateContainer evaluate(AttributeValue context, NodeBinding path, int depth)
  {
     ObjectBinding objectBinding = (ObjectBinding)context;
     // Only an unevaluated binding wraps the request's Claim; once evaluated, the container
     // already stored in the binding is returned directly.
     if(!objectBinding.isEvaluated())
    {
      InRuleRequest input = (InRuleRequest)objectBinding.getRuleContext().getValue();
      // With no Claim on the request nothing is wrapped, and the binding's current value is
      // returned unchanged.
      if(input.Claim != null)
      {
         // The new container is stored first, and only then does addMember link it back to this
         // binding and its rule context.
         objectBinding.setValue(objectBinding.getRuleContext().RuleEngine.createObject(ClaimSchema.Instance, input.Claim, true, 3));
         ((StateContainer)objectBinding.getValue()).addMember(objectBinding, objectBinding.getRuleContext(), path, depth);
       }
    }
    return (StateContainer)objectBinding.getValue();
  }

  @Override
  public boolean hasValue(AttributeValue context)
  {
    InRuleRequest input = (InRuleRequest)context.getRuleContext().getValue();
    // Reads the request field directly, so it answers without evaluating or caching anything in
    // the binding.
    return input.Claim != null;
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


  @Override
  public void applyValue(AttributeValue av, Object value, NodeBinding path, int depth)
  {
    ObjectBinding objectBinding = (ObjectBinding)av;
    StateContainer rc = (StateContainer)value;
    // changeValue decides whether the binding's value differs, and its result controls both the
    // write-back and the log entry below.
    boolean changed = objectBinding.changeValue(rc, path, depth);
    // Clearing to null always writes through, even when changeValue reports no change.
    if(changed || rc == null)
    {
      Object v = null;
      // A null container leaves v null, so clearing writes null into the request's Claim.
      if(rc != null)
      {
        v = rc.getValue();
        // Links the new container to this binding and rule context before it becomes the binding's
        // value.
        rc.addMember(objectBinding, objectBinding.getRuleContext(), path, depth);
      }
      InRuleRequest obj = (InRuleRequest)objectBinding.getRuleContext().getValue();
      // The request keeps the raw Claim object rather than the container, while the binding keeps
      // the container.
      obj.Claim = v;
      objectBinding.setValue(rc);
      if(changed)
      {
        // Logged only on a reported change; a null clear that changeValue reports as unchanged is
        // written but not logged.
        LogMessages.logStateChange(objectBinding.getRuleContext().RuleEngine.executionLog, objectBinding.getTargetName(), rc == null ? "<NULL>" : rc.getContext().getTargetName());
      }
    }
  }


  @Override
  public void setValue(AttributeValue context, Object v, NodeBinding path, int depth)
  {
    // No conversion happens here, so v must already be a StateContainer or null, or the cast in
    // applyValue throws ClassCastException.
    this.applyValue(context, v, path, depth);
  }
  /**
   * The single shared instance; the constructor is private, so callers reach the attribute only
   * through this field.
   */
  public static Attribute Instance = new ClaimElement();
}
