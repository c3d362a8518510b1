package com.mellator.BupaGlobalSchemaII;

/**
 * Per-field hooks of an attribute: its delegate, whether a value is held, whether it is optional,
 * and how its state is reset within a container.
 */
interface FieldSpec
{
	FieldSpec getDelegate();

	boolean hasValue(AttributeValue context);

	boolean isOptional();

	/**
	 * The field descriptors shown here leave reset empty.
	 */
	void reset(StateContainer context, NodeBinding path, int depth);
}
