package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * Set of value constraints checked against a node in a given state.
 */
interface ConstraintSet
{
    ArrayList<ValueDescriptor> getConstraintList ();
    boolean isSatisfied();

    void validate(StateContainer context, NodeBinding node, int index);
}
