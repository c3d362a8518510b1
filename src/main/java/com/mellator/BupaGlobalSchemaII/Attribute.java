package com.mellator.BupaGlobalSchemaII;

/**
 * Shared contract for schema nodes; every method takes the per-context AttributeValue, so
 * implementations can be stateless singletons.
 */
interface Attribute 
{
  Object evaluate(AttributeValue value, NodeBinding path, int depth);

  EntityNode getSchema();

  boolean isReadOnly();

  boolean isRequired();

  String getPath();

  int getTypeId();

  int getDepth();

  void setValue(AttributeValue value, Object v, NodeBinding path, int depth);

  void applyValue(AttributeValue av, Object value, NodeBinding path, int depth);

  boolean isExpandable();

  void notifyChanged(AttributeValue value, boolean changed, NodeBinding path, int depth);

  boolean isCalculated();

  boolean isCollection();  

  boolean canApply(AttributeValue value, NodeBinding path, int depth);

  boolean isVisible();
  
  /**
   * Creates the per-context holder that the other methods receive as their value argument.
   */
  AttributeValue createContext(StateContainer context);
}
