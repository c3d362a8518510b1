/*
 * Reads typed values from the fixture request through Entity, Field, Collection and
 * CollectionMember, reaching down into the history lines. It also checks how SetValue converts
 * text, writes the data object and logs only real changes. A conversion failure must leave the
 * stored value alone. Each test gets a fresh request and session, since JUnit creates a new
 * instance per test.
 */
package com.mellator.BupaGlobalSchemaII;

import static com.mellator.BupaGlobalSchemaII.Fixtures.assertError;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class FieldTest {
    private final InRuleRequest request = Fixtures.request();
    private final RuleSession session = RuleSessionManager.createRuleSession();
    private final Entity root = session.CreateEntity("InRuleRequest", request);

    @Test
    void readsEachEntityTypeOfTheRequestWithItsType() {
        // Values keep their Java types: dates as LocalDate or LocalDateTime, whole numbers as
        // Long, flags as Boolean and amounts as BigDecimal, so each expectation uses the matching
        // literal.
        assertEquals(LocalDateTime.of(2026, 12, 1, 9, 0), root.GetField("SystemDate").GetValue());
        assertInstanceOf(Entity.class, root.GetField("Member").GetValue());
        assertEquals("M-1", root.GetField("Member").GetField("BupaMemberId").GetValue());
        assertEquals(LocalDate.of(1980, 5, 17), root.GetField("Member").GetField("DateOfBirth").GetValue());
        Field claim = root.GetField("Claim");
        assertEquals(3L, claim.GetField("Version").GetValue());
        CollectionMember invoice = claim.GetCollection("Invoices").GetMember(1);
        assertEquals(2L, invoice.GetField("InvoiceId").GetValue());
        assertEquals(Boolean.TRUE, invoice.GetField("ParticipatingProviderInd").GetValue());
        assertEquals(new BigDecimal("125.50"), invoice.GetCollection("InvoiceLines").GetMember(0).GetField("ClaimedAmount").GetValue());
        CollectionMember history = root.GetCollection("ClaimsHistoryForMember").GetMember(0);
        assertEquals("Paid", history.GetField("Status").GetValue());
        CollectionMember invoiceHistory = history.GetCollection("Invoices").GetMember(0);
        assertEquals("GB", invoiceHistory.GetField("CountryCode").GetValue());
        // Walks the history path down to the single line history built in Fixtures.
        assertEquals(LocalDate.of(2026, 10, 4), invoiceHistory.GetCollection("InvoiceLines").GetMember(0).GetField("TreatmentEndDate").GetValue());
        assertError("FieldNotFound", "Field 'Policy' could not be found.", () -> claim.GetField("Policy"));
    }

    @Test
    void setValueConvertsWritesAndLogsOnlyAChange() {
        Field amount = root.GetField("Claim").GetCollection("Invoices").GetMember(0).GetCollection("InvoiceLines").GetMember(1).GetField("ClaimedAmount");
        List<String> log = session.context.executionLog.Messages;
        // Cleared so the list holds only the messages this test causes.
        log.clear();
        amount.SetValue("130.25");
        assertEquals(new BigDecimal("130.25"), Fixtures.line(request, 0, 1).ClaimedAmount);
        // The text converts to BigDecimal 130.25 and lands on the fixture line, producing one
        // State Changed message keyed by the field's element id.
        assertEquals(List.of("State Changed: \"" + amount.GetElementId() + "\" set to 130.25"), log);

        // Writes the object without going through the engine. The field's cached value is still
        // 130.25, so setting 130.25 again counts as no change: the object keeps ONE and the log
        // stays at one entry.
        Fixtures.line(request, 0, 1).ClaimedAmount = BigDecimal.ONE;
        amount.SetValue("130.25");
        assertEquals(BigDecimal.ONE, Fixtures.line(request, 0, 1).ClaimedAmount);
        assertEquals(1, log.size());

        // Null differs from the cached 130.25, so it is written and logged as <NULL>.
        amount.SetValue(null);
        assertEquals(null, Fixtures.line(request, 0, 1).ClaimedAmount);
        assertEquals("State Changed: \"" + amount.GetElementId() + "\" set to <NULL>", log.get(1));
    }

    @Test
    void textThatDoesNotConvertChangesNothing() {
        Field claim = root.GetField("Claim");
        claim.GetField("AdmissionDate").SetValue("2026-11-03");
        assertEquals(LocalDate.of(2026, 11, 3), ((Claim) request.Claim).AdmissionDate);
        // The conversion error is thrown before any write, so the date set just above survives.
        assertError("ErrorConvertingValueToDate", "Unable to convert 'soon' to a date.", () -> claim.GetField("AdmissionDate").SetValue("soon"));
        assertEquals(LocalDate.of(2026, 11, 3), ((Claim) request.Claim).AdmissionDate);
        Field provider = claim.GetCollection("Invoices").GetMember(0).GetField("ParticipatingProviderInd");
        provider.SetValue("false");
        assertEquals(Boolean.FALSE, ((ClaimInvoice) ((Claim) request.Claim).Invoices.get(0)).ParticipatingProviderInd);
        assertError("ErrorConvertingValueToBoolean", "Unable to convert 'MAYBE' to a boolean value.", () -> provider.SetValue("maybe"));
    }
}
