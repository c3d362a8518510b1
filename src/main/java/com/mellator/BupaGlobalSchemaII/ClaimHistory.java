/*
 * Plain data holder for one past claim; its untyped invoice list starts empty.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;
import java.util.ArrayList;

public class ClaimHistory {
	public Long Version;
	public String Status;
	public LocalDate LoggedDate;
	public ArrayList<Object> Invoices = new ArrayList<Object>();
	public String BupaClaimId;
	public String BupaMemberId;
}
