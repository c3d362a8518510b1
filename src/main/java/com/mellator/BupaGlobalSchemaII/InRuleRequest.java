/*
 * Plain data holder for a rule request: a system date-time, an untyped member and claim, and two
 * history lists that start empty.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.ArrayList;

public class InRuleRequest {
	public LocalDateTime SystemDate;
	public Object Member;
	public Object Claim;
	public ArrayList<Object> ClaimsHistoryForFamilyMembers = new ArrayList<Object>();
	public ArrayList<Object> ClaimsHistoryForMember = new ArrayList<Object>();
}
