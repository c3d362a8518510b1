/*
 * Builds a new request object graph on every call so tests can change it freely. It also gives
 * shortcuts for reaching a claim line and for checking an engine error.
 */
package com.mellator.BupaGlobalSchemaII;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.jupiter.api.function.Executable;

/**
 * A small claims request (a member, a claim with two invoices of two lines each, one claim history
 * with one invoice history and one line history) and the check of an engine error.
 */
class Fixtures {
    static InRuleRequest request() {
        InRuleRequest request = new InRuleRequest();
        request.SystemDate = LocalDateTime.of(2026, 12, 1, 9, 0);
        Member member = new Member();
        member.BupaMemberId = "M-1";
        member.DateOfBirth = LocalDate.of(1980, 5, 17);
        request.Member = member;
        Claim claim = new Claim();
        claim.BupaClaimId = "C-1";
        claim.Version = 3L;
        // Invoice ids are 1 and 2, and each invoice gets line ids i*10 + j, that is 11, 12, 21 and
        // 22, all claiming 125.50.
        for (long i = 1; i <= 2; i++) {
            ClaimInvoice invoice = new ClaimInvoice();
            invoice.InvoiceId = i;
            invoice.ParticipatingProviderInd = Boolean.TRUE;
            for (long j = 1; j <= 2; j++) {
                ClaimInvoiceLine line = new ClaimInvoiceLine();
                line.InvoiceLineId = i * 10 + j;
                line.ClaimedAmount = new BigDecimal("125.50");
                invoice.InvoiceLines.add(line);
            }
            claim.Invoices.add(invoice);
        }
        request.Claim = claim;
        ClaimHistory history = new ClaimHistory();
        history.Status = "Paid";
        ClaimInvoiceHistory invoiceHistory = new ClaimInvoiceHistory();
        invoiceHistory.CountryCode = "GB";
        ClaimsInvoiceLineHistory lineHistory = new ClaimsInvoiceLineHistory();
        lineHistory.TreatmentEndDate = LocalDate.of(2026, 10, 4);
        invoiceHistory.InvoiceLines.add(lineHistory);
        history.Invoices.add(invoiceHistory);
        request.ClaimsHistoryForMember.add(history);
        return request;
    }

    /**
     * Arguments are zero-based list positions, not ids: line(request, 0, 1) is the line with id
     * 12. The casts assume Claim, Invoices and InvoiceLines hold the fixture types.
     */
    static ClaimInvoiceLine line(InRuleRequest request, int invoice, int line) {
        return (ClaimInvoiceLine) ((ClaimInvoice) ((Claim) request.Claim).Invoices.get(invoice)).InvoiceLines.get(line);
    }

    /**
     * Fails unless the call throws EngineException with exactly this code and message. Any other
     * exception type fails the check as well.
     */
    static void assertError(String code, String message, Executable call) {
        EngineException error = assertThrows(EngineException.class, call);
        assertEquals(code, error.ErrorCode);
        assertEquals(message, error.getMessage());
    }
}
