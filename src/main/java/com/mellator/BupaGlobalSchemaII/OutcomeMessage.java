/*
 * Plain data holder for a message code and a parameter list that starts empty.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

public class OutcomeMessage {
	public String MessageCode;
	public ArrayList<Object> MessageParameters = new ArrayList<Object>();
}
