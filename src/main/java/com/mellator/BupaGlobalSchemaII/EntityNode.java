/*
 * Declares the contract for a schema node that groups Attributes: reading its data, finding
 * Attributes by key or by depth, checking whether a value can be assigned, and validation and
 * entry hooks that receive a state container and node binding.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * Schema node that groups the Attributes of an entity and exposes its validation and lifecycle
 * hooks.
 */
interface EntityNode
{
    Object getData();
    Object getRawData();

    int getLevel(int level);

    boolean isEmpty();
    boolean hasChildren();
    boolean isRequired();
    boolean isComplete();

    PathProvider getLookupKey(final StateContainer context);

    Iterable<String> getKeys();
    Iterable<Attribute> getAttributes();
    ArrayList<Attribute> getAttributesAt(int depth);

    Attribute getAttribute(String key);

    boolean canAssign(StateContainer context, NodeBinding nodeId, int index);

    FieldSpec getPresence();
    ConstraintSet getConstraints();

    void setValidated(StateContainer context, boolean incremental, NodeBinding node, int index);
    void onEnter(StateContainer context, NodeBinding node, int index);

    void initializeNode(StateContainer context);
}
