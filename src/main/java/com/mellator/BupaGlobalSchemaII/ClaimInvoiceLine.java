/*
 * Plain data holder for one invoice line, with no behaviour. Amounts are BigDecimal and dates are
 * LocalDate. Every field is a reference type, so all of them, counts and identifiers included, are
 * null until the caller assigns them.
 */
package com.mellator.BupaGlobalSchemaII;

import java.math.BigDecimal;
import java.time.LocalDate;

public class ClaimInvoiceLine {
	public BigDecimal ClaimedAmount;
	public String BupaRegistrationId;
	public LocalDate MemberProductLapsedDate;
	public String BenefitType;
	public LocalDate MemberProductSuspensionDate;
	public String BupaProductId;
	public String BupaPolicyId;
	public String ProcedureType;
	public LocalDate BiJoinDate;
	public String Relationship;
	public String MemberProductStatus;
	public LocalDate TreatmentToDate;
	public Long InvoiceLineId;
	public LocalDate PolicyValidTo;
	public Long NumberOfLineItemsForProcedure;
	public String SecondClaimCountry;
	public String ProcedureCode;
	public LocalDate OriginalJoinDate;
	public BigDecimal NettAmount;
	public String OverrideReasonCode;
	public LocalDate TreatmentFromDate;
	public String BupaBenefitId;
	public Long NumberOfIncidents;
}
