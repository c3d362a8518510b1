/*
 * Plain data holder for a claim, with public fields and no behaviour; both untyped lists start
 * empty rather than null.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;
import java.util.ArrayList;

public class Claim {
	public ArrayList<Object> Invoices = new ArrayList<Object>();
	public String BaseCurrency;
	public Long Version;
	public LocalDate DischargeDate;
	public LocalDate AdmissionDate;
	public String OverrideReasonCode;
	public String BupaClaimId;
	public LocalDate SymptomDate;
	public ArrayList<Object> NumberOfClaimsForPeriod = new ArrayList<Object>();
}
