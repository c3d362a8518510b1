/*
 * Hooks that ElementCollection uses to build a container for each list item, read members back and
 * skip registration when it is deferred.
 */
package com.mellator.BupaGlobalSchemaII;

interface CollectionElementDefinition
{

    Object getValue(CollectionMemberElement collectionMemberElement, NodeBinding parent, int instance);

    boolean isDeferred();

    StateContainer createContainer(EngineSession ruleEngine, Object parentState);
}
