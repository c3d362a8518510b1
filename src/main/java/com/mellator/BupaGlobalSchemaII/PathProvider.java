/*
 * Declares one accessor that returns a target name as a String.
 */
package com.mellator.BupaGlobalSchemaII;

interface PathProvider
{
	String getTargetName();
}
