/*
 * Plain data holder for one claim invoice, with public fields and no behaviour. Both lists start
 * empty rather than null and take untyped Object elements; the boxed indicator and count fields
 * stay null until assigned.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;
import java.util.ArrayList;

public class ClaimInvoice {
	public String ProviderId;
	public String Field6;
	public Boolean ParticipatingProviderInd;
	public ArrayList<Object> InvoiceLines = new ArrayList<Object>();
	public Long NumberOfInvoicesForProvider;
	public String Field7;
	public String Field2;
	public String PayeeType;
	public String Field5;
	public Long InvoiceId;
	public String Field4;
	public String Field3;
	public String Field8;
	public String Field1;
	public LocalDate InvoiceDate;
	public String Diagnosis;
	public ArrayList<Object> NumberOfInvoicesForProviderInPeriod = new ArrayList<Object>();
	public String ProviderSpecialisation;
}
