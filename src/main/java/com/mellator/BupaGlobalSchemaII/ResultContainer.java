/*
 * Marker interface with no members; TableVersionSnapshot implements it.
 */
package com.mellator.BupaGlobalSchemaII;

interface ResultContainer 
{
}
