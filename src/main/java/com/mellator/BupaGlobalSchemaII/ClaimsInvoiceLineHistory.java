/*
 * Plain data holder for a past invoice line: procedure, benefit, treatment dates and line numbers,
 * all null until set.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

public class ClaimsInvoiceLineHistory {
	public String ProcedureCode;
	public String BupaBenefitId;
	public String InvoiceLineNumber1;
	public LocalDate TreatmentStartDate;
	public LocalDate TreatmentEndDate;
	public Long InvoiceLineNumber;
}
