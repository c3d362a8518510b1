/*
 * Exposes a component's authoring metadata, its name and its numeric id.
 */
package com.mellator.BupaGlobalSchemaII;

interface ComponentMetadata
{
	AuthoringMetadata getAuthoringMetadata();
	String getName();
	int getId();
}
