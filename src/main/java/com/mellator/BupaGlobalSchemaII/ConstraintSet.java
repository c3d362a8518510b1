package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * A rule set: its parameters, whether it is explicit, and the rules it validates against a node
 * in a given state.
 */
interface ConstraintSet
{
    ArrayList<ValueDescriptor> getParameters();
    boolean isExplicit();

    void validate(StateContainer context, NodeBinding node, int index);
}
