/*
 * Plain data holder with six string fields and untyped Request and Response slots.
 */
package com.mellator.BupaGlobalSchemaII;

public class RootEntity {
	public String Field3;
	public String Field5;
	public String Field2;
	public String Field6;
	public String Field1;
	public String Field4;
	public Object Request;
	public Object Response;
}
