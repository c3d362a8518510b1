/*
 * Holds one attribute's state within a StateContainer. It exposes the cached value, whether it has
 * been evaluated, the owning rule context and its Attribute through getNode. It repeats the
 * attribute's setValue, applyValue, notifyChanged and resolve calls without the context argument.
 */
package com.mellator.BupaGlobalSchemaII;

interface AttributeValue
{
  void setValue(Object inputValue);

  StateContainer getRuleContext();

  boolean tryAssign(Object inputValue, NodeBinding path, int depth);

  boolean isPresent();

  boolean isEmpty();

  boolean isEvaluated();

  String getKey();

  Attribute getNode();

  String getTargetName();

  String getName();

  void setValueAndNotify(Object value, NodeBinding path, int depth);

  void applyValue(Object value, NodeBinding path, int depth);

  void notifyChanged(boolean changed, NodeBinding path, int depth);

  boolean isChanged();

  boolean isCalculated();

  boolean isCollection();

  boolean isVisible();

  Object getValue();

  Object resolve(NodeBinding path, int depth);

  boolean isLocked();
}
