/*
 * Builds one claims request in memory, wraps it in a rule session, and exercises the session's
 * entity, field and collection accessors, value lists and rule runs, printing each result. The
 * request holds a member, a claim with two invoices of two lines each, and one history record. The
 * session takes its date from the request. Reads go through the Field and Collection wrappers, and
 * some writes are checked by reading the plain request objects back afterwards. Calls that may
 * fail sit in try blocks, so their messages are printed and the run goes on to the final session
 * reset.
 */
import com.mellator.BupaGlobalSchemaII.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Builds a claims request in code and drives the library's public jobs, printing what each returns.
 * Run after `mvn -q package`: java -cp target/classes examples/ClaimExample.java
 */
public class ClaimExample {
    public static void main(String[] args) {
        InRuleRequest request = new InRuleRequest();
        // A fixed system date keeps the printed output independent of the clock; it is copied into
        // the session further down.
        request.SystemDate = LocalDateTime.of(2026, 12, 1, 9, 0);
        Member member = new Member();
        member.BupaMemberId = "M-1001";
        member.Gender = "F";
        member.DateOfBirth = LocalDate.of(1980, 5, 17);
        request.Member = member;
        Claim claim = new Claim();
        claim.BupaClaimId = "C-2001";
        claim.Version = 3L;
        claim.AdmissionDate = LocalDate.of(2026, 11, 2);
        // Two invoices with two lines each. InvoiceLineId is i*10+j, so the lines get ids 11, 12,
        // 21 and 22, and every line claims 125.50.
        for (long i = 1; i <= 2; i++) {
            ClaimInvoice invoice = new ClaimInvoice();
            invoice.InvoiceId = i;
            invoice.ProviderId = "P-" + i;
            for (long j = 1; j <= 2; j++) {
                ClaimInvoiceLine line = new ClaimInvoiceLine();
                line.InvoiceLineId = i * 10 + j;
                line.ProcedureCode = "PR" + j;
                // Building the amount from a string keeps the decimal exact.
                line.ClaimedAmount = new BigDecimal("125.50");
                invoice.InvoiceLines.add(line);
            }
            claim.Invoices.add(invoice);
        }
        request.Claim = claim;
        ClaimHistory history = new ClaimHistory();
        history.BupaClaimId = "C-1900";
        history.Status = "Paid";
        ClaimInvoiceHistory invoiceHistory = new ClaimInvoiceHistory();
        invoiceHistory.CountryCode = "GB";
        history.Invoices.add(invoiceHistory);
        request.ClaimsHistoryForMember.add(history);

        RuleSession session = RuleSessionManager.createRuleSession();
        System.out.println("Version: " + RuleSessionManager.getVersion());
        // Copies the request's date into the session before any entity is created or any rules
        // run.
        session.setSystemDate(request.SystemDate);

        Entity root = session.CreateEntity("InRuleRequest", request);
        System.out.println("Entity: " + root.GetName() + " " + root.GetElementId() + " " + root.GetElementType());
        Field memberField = root.GetField("Member");
        System.out.println("Member.BupaMemberId: " + memberField.GetField("BupaMemberId").GetValue());
        System.out.println("Member.DateOfBirth: " + memberField.GetField("DateOfBirth").GetValue());
        Field claimField = root.GetField("Claim");
        System.out.println("Claim.Version: " + claimField.GetField("Version").GetValue());

        Collection invoices = claimField.GetCollection("Invoices");
        System.out.println("Invoices: " + invoices.GetCount() + " " + invoices.GetElementId());
        // Index 0 is the first invoice built, so its ProviderId prints as P-1.
        CollectionMember first = invoices.GetMember(0);
        System.out.println("Invoice 1 ProviderId: " + first.GetField("ProviderId").GetValue());
        Collection lines = first.GetCollection("InvoiceLines");
        // Index 1 of the first invoice's lines is the line with id 12, which claims 125.50.
        Field claimed = lines.GetMember(1).GetField("ClaimedAmount");
        System.out.println("Line 2 ClaimedAmount: " + claimed.GetValue());
        claimed.SetValue("130.25");
        // Reads the same line straight from the request objects, so the print shows whether
        // SetValue reached the plain object; the casts are needed because both lists hand back
        // untyped elements.
        System.out.println("Line 2 ClaimedAmount set: " + ((ClaimInvoiceLine) ((ClaimInvoice) claim.Invoices.get(0)).InvoiceLines.get(1)).ClaimedAmount);
        claimField.GetField("AdmissionDate").SetValue("2026-11-03");
        System.out.println("Claim.AdmissionDate set: " + claim.AdmissionDate);
        // Text that is not a date is passed here; any RuntimeException is caught and its message
        // printed, so the run continues.
        try {
            claimField.GetField("AdmissionDate").SetValue("not a date");
        } catch (RuntimeException e) {
            System.out.println("Bad date: " + e.getMessage());
        }
        // Prints the wrapper's count beside the size of claim.Invoices, so the two views of the
        // same list can be compared after Add.
        invoices.Add();
        System.out.println("Invoices after Add: " + invoices.GetCount() + ", in request: " + claim.Invoices.size());
        try {
            // Index 9 is far past the invoices built here; a RuntimeException, if thrown, is
            // printed rather than ending the run.
            invoices.GetMember(9);
        } catch (RuntimeException e) {
            System.out.println("Index 9: " + e.getMessage());
        }
        Collection history0 = root.GetCollection("ClaimsHistoryForMember");
        System.out.println("History status: " + history0.GetMember(0).GetField("Status").GetValue());

        // first still refers to the invoice member fetched before Add.
        System.out.println("Invoice values: " + invoices.GetValue().length + ", member: " + first.GetName() + " " + first.GetElementId() + " " + first.GetElementType());

        RuleExecutionLog log = session.ApplyRules();
        System.out.println("ApplyRules: " + log.Messages);
        System.out.println("Valid: " + root.IsValid() + " " + claimField.IsValid() + " " + invoices.IsValid()
                + ", notifications " + session.GetActiveNotifications().size() + ", validations " + session.GetActiveValidations().size());
        System.out.println("Entities: " + session.GetEntities().size() + ", metadata attribute: " + root.Metadata.GetAttributeValue("Claim", "Label"));

        // A second entity over the same request object, paired with an empty response, is created
        // in the same session.
        RootEntity rootData = new RootEntity();
        rootData.Request = request;
        rootData.Response = new InRuleResponse();
        Entity rootEntity = session.CreateEntity("RootEntity", rootData);
        // ApplyRules runs a second time here, and only the number of its log messages is printed.
        System.out.println("RootEntity Request: " + rootEntity.GetField("Request").GetField("Claim").GetField("BupaClaimId").GetValue()
                + ", Response: " + rootEntity.GetField("Response").GetElementId() + ", " + session.ApplyRules().Messages.size() + " log lines");
        // No backing object is passed, so the printed ClaimedAmount shows what an entity created
        // without data holds.
        Entity freshLine = session.CreateEntity("ClaimInvoiceLine", null);
        System.out.println("Fresh line: " + freshLine.GetElementId() + " ClaimedAmount " + freshLine.GetField("ClaimedAmount").GetValue());
        try {
            session.ExecuteIndependentRuleSet("CheckClaim", new Object[0]);
        } catch (RuntimeException e) {
            System.out.println("Rule set: " + e.getMessage());
        }
        try {
            // Passes a null rule set name; any RuntimeException is printed.
            root.executeRuleSet(null, new Object[0]);
        } catch (RuntimeException e) {
            System.out.println("Rule set without name: " + e.getMessage());
        }
        String[] lists = { "ClaimOverrideReasonsList", "MedicalDeclarationStatusesList", "ProviderSpecialisationsList",
                "ProcedureTypesList", "DecisionEngineStatusesList", "SeverityLevelsList" };
        for (String list : lists) {
            // items[0] is read without a length check, so each list named above must have at least
            // one item or this line throws.
            ListItem[] items = session.DataManager.GetValueList(list, null, null).GetValues();
            System.out.println(list + ": " + items.length + " items, first " + items[0].Value + " = " + items[0].DisplayName);
        }
        try {
            // Currencies is not among the lists above; a RuntimeException, if thrown, is printed.
            session.DataManager.GetValueList("Currencies", null, null);
        } catch (RuntimeException e) {
            System.out.println("Unknown list: " + e.getMessage());
        }
        try {
            session.CreateEntity("Policy", null);
        } catch (RuntimeException e) {
            System.out.println("Unknown entity: " + e.getMessage());
        }
        // The entity count printed after the reset shows what the reset leaves in the session.
        session.ResetSessionState();
        System.out.println("Entities after reset: " + session.GetEntities().size());
    }
}
