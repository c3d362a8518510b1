package com.mellator.BupaGlobalSchemaII;

/**
 * Shared contract for schema nodes; every method takes the per-context AttributeValue, so
 * implementations can be stateless singletons.
 */
interface Attribute 
{
  Object evaluate(AttributeValue value, EvaluationPath path, int depth);

  FieldMetadata getSchema();

  boolean isReadOnly();

  boolean isRequired();

  String getPath();

  int getTypeId();

  int getDepth();

  void setValue(AttributeValue value, Object v, EvaluationPath path, int depth);

  void applyValue(AttributeValue av, Object value, EvaluationPath path, int depth);

  boolean isExpandable();

  void notifyChanged(AttributeValue value, boolean changed, EvaluationPath path, int depth);

  boolean isCalculated();

  boolean isCollection();  

  boolean canApply(AttributeValue value, EvaluationPath path, int depth);

  boolean isVisible();
  
  /**
   * Creates the per-context holder that the other methods receive as their value argument.
   */
  AttributeValue createContext(RuleContext context);
}
