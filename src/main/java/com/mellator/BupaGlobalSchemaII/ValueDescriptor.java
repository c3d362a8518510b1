/*
 * Declares an optional flag and a text label for its implementers.
 */
package com.mellator.BupaGlobalSchemaII;

interface ValueDescriptor {
    boolean isOptional();

    String getLabel();
}
