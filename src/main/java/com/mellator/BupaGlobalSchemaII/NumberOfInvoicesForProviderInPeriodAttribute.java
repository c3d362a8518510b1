/*
 * Exposes the NumberOfInvoicesForProviderInPeriod list of a ClaimInvoice to the rule engine as a
 * read-only collection attribute. Its elements are built by createContainer as
 * ClaimsPerMonthSchema objects through the session. On first evaluation, evaluate creates the
 * invoice list if it is missing, has the engine wrap it in an ElementCollection and caches that
 * collection in the StateElement from createContext. Direct assignment is refused: applyValue and
 * setValue both throw, so contents change only through the collection.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

class NumberOfInvoicesForProviderInPeriodAttribute implements ComponentMetadata, Attribute, FieldSpec, CollectionElementDefinition {
  private AuthoringMetadata authoringMetadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
  private EntityNode schema = null;

  private boolean optional = false;

  private boolean expandable = false;

  private boolean calculated = false;

  private boolean readOnly = true;

  private boolean collection = false;

  private boolean required = false;

  private int id = 231;

  private String name = "NumberOfInvoicesForProviderInPeriod";

  /**
   * The private constructor keeps this the only instance, so it is shared across invoices and must
   * hold no per-invoice data in its fields.
   */
  public static Attribute Instance = new NumberOfInvoicesForProviderInPeriodAttribute();

  private NumberOfInvoicesForProviderInPeriodAttribute() {
  }

  @Override
  public AttributeValue createContext(StateContainer container) {
    // Uses a StateElement rather than an AttributeValueImpl, because evaluate casts the element to
    // StateElement to attach the collection.
    return new StateElement(container, this);
  }

  @Override
  public StateContainer createContainer(EngineSession session, Object parentState) {
    // Each member container is created by the session from the ClaimsPerMonthSchema definition
    // under the given parent state.
    return session.createObject(ClaimsPerMonthSchema.Instance, parentState, true, 3);
  }

  @Override
  public void reset(StateContainer state, NodeBinding binding, int index) {
  }

  @Override
  public boolean isRequired() {
    return this.required;
  }

  @Override
  public AuthoringMetadata getAuthoringMetadata() {
    return this.authoringMetadata;
  }

  @Override
  public EntityNode getSchema() {
    return this.schema;
  }

  @Override
  public Object getValue(CollectionMemberElement collection, NodeBinding binding, int index) {
    // Resolves the member for this binding and index and returns it as its StateContainer.
    return (StateContainer)collection.resolve(binding, index);
  }

  @Override
  public FieldSpec getDelegate() {
    return null;
  }

  @Override
  public int getId() {
    return this.id;
  }

  @Override
  public int getTypeId() {
    return 39;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public String getPath() {
    return "/NumberOfInvoicesForProviderInPeriod";
  }

  @Override
  public int getDepth() {
    return 0;
  }

  @Override
  public Object evaluate(AttributeValue element, NodeBinding binding, int index) {
    if (!element.isEvaluated()) {
      Object state = element.getRuleContext().getValue();
      // Creates an empty list when the invoice has none, so the engine always wraps a real list
      // and hasValue reports true from then on.
      if (((ClaimInvoice)state).NumberOfInvoicesForProviderInPeriod == null)
        ((ClaimInvoice)state).NumberOfInvoicesForProviderInPeriod = new ArrayList();
      ElementCollection collection = element.getRuleContext().RuleEngine.getOrCreateCollection((StateElement)element, ((ClaimInvoice)state).NumberOfInvoicesForProviderInPeriod, binding, index);
      // Passes true as the flag only when the collection has no parent yet, so the first element
      // to attach it is marked differently from later ones.
      collection.attachParent((StateElement)element, (collection.firstParent() == null), binding, index);
      ((StateElement)element).setValue(collection);
    } 
    return element.getValue();
  }

  @Override
  public boolean hasValue(AttributeValue context) {
    return (((ClaimInvoice)context.getRuleContext().getValue()).NumberOfInvoicesForProviderInPeriod != null);
  }

  @Override
  public boolean isExpandable() {
    return this.expandable;
  }

  @Override
  public boolean isOptional() {
    return this.optional;
  }

  @Override
  public boolean isReadOnly() {
    return this.readOnly;
  }

  @Override
  public boolean isCollection() {
    return this.collection;
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public boolean isCalculated() {
    return this.calculated;
  }

  @Override
  public boolean isDeferred() {
    // Reports the collection as not deferred.
    return false;
  }

  @Override
  public boolean canApply(AttributeValue element, NodeBinding binding, int index) {
    return true;
  }

  @Override
  public void notifyChanged(AttributeValue element, boolean value, NodeBinding binding, int index) {
  }

  @Override
  public void applyValue(AttributeValue element, Object newValue, NodeBinding binding, int index) {
    // Assigning the whole collection is rejected with an engine error naming the element.
    throw EngineErrors.unsupportedSetCollectionField(element.getName());
  }

  @Override
  public void setValue(AttributeValue element, Object newValue, NodeBinding binding, int index) {
    // Rejected for the same reason as applyValue, so no value conversion is tried either.
    throw EngineErrors.unsupportedSetCollectionField(element.getName());
  }
}
