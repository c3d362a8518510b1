/*
 * Defines the contract each schema attribute meets: fixed metadata such as path, depth, type id
 * and flags, plus evaluate, setValue, applyValue, canApply and notifyChanged. Each of those takes
 * a per-context AttributeValue together with a NodeBinding path and depth. The implementations
 * shown are single shared instances that keep per-request state in that context.
 */
package com.mellator.BupaGlobalSchemaII;

interface Attribute 
{
  Object evaluate(AttributeValue context, NodeBinding path, int depth);

  EntityNode getSchema();

  boolean isReadOnly();

  boolean isRequired();

  String getPath();

  int getTypeId();

  int getDepth();

  void setValue(AttributeValue context, Object value, NodeBinding path, int depth);

  void applyValue(AttributeValue context, Object value, NodeBinding path, int depth);

  boolean isExpandable();

  void notifyChanged(AttributeValue context, boolean changed, NodeBinding path, int depth);

  boolean isCalculated();

  boolean isCollection();  

  boolean canApply(AttributeValue context, NodeBinding path, int depth);

  boolean isVisible();
  
  /**
   * Creates the per-context holder that the other methods receive as their context argument.
   */
  AttributeValue createContext(StateContainer context);
}
