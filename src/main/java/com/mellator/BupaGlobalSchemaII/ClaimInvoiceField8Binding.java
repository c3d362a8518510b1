/*
 * Binds the String field Field8 of a ClaimInvoice to the rule engine as a top-level attribute at
 * depth 0. evaluate fills the per-state AttributeValue from the field on first use and returns
 * that cached value afterwards, while hasValue inspects the object directly. Incoming values pass
 * through setValue, which converts them to text, then through applyValue, which writes the object
 * and the cache and logs the change. The binding is a singleton with all flags false and no state
 * of its own.
 */
package com.mellator.BupaGlobalSchemaII;

class ClaimInvoiceField8Binding implements ComponentMetadata, Attribute, FieldSpec
{
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private EntityNode parent = null;
    
    @Override
    public AttributeValue createContext(final StateContainer stateContainer)
    {
        // Each state container receives its own holder, so values are kept apart between runs.
        return new AttributeValueImpl(stateContainer, this);
    }

    @Override
    public void reset(final StateContainer stateContainer, final NodeBinding binding, final int position) 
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
        return this.parent;
    }

    @Override
    public FieldSpec getDelegate() 
    {
        return null;
    }

    @Override
    public int getId() 
    {
        return 249;
    }

    @Override
    public int getTypeId() 
    {
        return 48;
    }

    @Override
    public String getName() 
    {
        return "Field8";
    }

    @Override
    public String getPath() 
    {
        return "/Field8";
    }

    @Override
    public int getDepth() 
    {
        return 0;
    }

    @Override
    public Object evaluate(final AttributeValue context, final NodeBinding binding, final int position) 
    {
    	// The object is read only while the context is unevaluated; afterwards the cached copy
    	// wins over any direct change to data.Field8.
    	if(!context.isEvaluated())
    	{
    		final ClaimInvoice data = (ClaimInvoice) context.getRuleContext().getValue();
    		context.setValue(data.Field8);
    	}
        
        return context.getValue();
    }

    @Override
    public boolean hasValue(final AttributeValue context) 
    {
        // Uses the live field rather than the cache, so a direct write shows up here but not in
        // evaluate.
        final ClaimInvoice data = (ClaimInvoice) context.getRuleContext().getValue();
        final String value = data.Field8;
        return value != null;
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
    public boolean canApply(final AttributeValue context, final NodeBinding binding, final int position) 
    {
        return true;
    }

    @Override
    public void notifyChanged(final AttributeValue context, final boolean delete, final NodeBinding binding, final int position)
    {
    }

    @Override
    public void applyValue(final AttributeValue context, final Object value, final NodeBinding binding, final int position) 
    {     
      // Resolve before fetching the rule context, because that context supplies the object being
      // written.
      context.resolve(binding, position);  
      // Values are cast directly, so callers with values of other types go through setValue.
      final String v = (String)value;
      
      // only write through and log when the value actually differs
      boolean changed = !context.isEvaluated() || !ConversionUtils.stringEquals(((String)context.getValue()), v);
      
      // For example, if the cached value is "k" and the new value is "k", the write and the log
      // are skipped. If the cached value is "k" and the new value is "m", "m" is written and
      // logged. If the context was never evaluated, the value is always written.
      if(changed)
      {
        final ClaimInvoice data = (ClaimInvoice) context.getRuleContext().getValue();             
        data.Field8 = v;

        context.setValue(v);
             
        // The logged form is <NULL> for null and the value in double quotes otherwise, for example
        // "m".
        if(changed)
          LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), v == null ? "<NULL>" : ConversionUtils.concat(new String[]{"\"", v, "\""}));        
      }    
    }

    @Override
    public void setValue(final AttributeValue context, final Object value, final NodeBinding binding, final int position)
    {
      // The input becomes text before applyValue, matching its String cast.
      this.applyValue(context, ConversionUtils.toText(value), binding, position);
    }

    
    private boolean optional = false;
    private boolean expandable = false;
    private boolean calculated = false;
    private boolean readOnly = false;
    private boolean collection = false;
    private boolean required = false;
      
    /**
     * This is the single shared instance; the private constructor rules out any other.
     */
    public static Attribute Instance  = new ClaimInvoiceField8Binding();
      
    private ClaimInvoiceField8Binding()
    {
      
    }}
