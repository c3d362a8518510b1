/*
 * Plain data holder of three strings: a parameter name, a rule value and an actual value.
 */
package com.mellator.BupaGlobalSchemaII;

public class OutcomeMessageParameter {
	public String ParameterName;
	public String RuleValue;
	public String ActualValue;
}
