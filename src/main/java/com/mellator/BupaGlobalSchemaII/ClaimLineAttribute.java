/*
 * Declares an empty package-private interface with no members.
 */
package com.mellator.BupaGlobalSchemaII;

interface ClaimLineAttribute {
}
