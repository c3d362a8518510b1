/*
 * Checks how collections on the fixture claim behave. The same Invoices list is reached both from
 * a new Claim entity and from the request's Claim field, and a line is added through the engine.
 * It also checks that collections are looked up by list identity and that a bad index or unknown
 * name raises an error. JUnit creates a new instance for each test, so each one starts from a
 * fresh request and session.
 */
package com.mellator.BupaGlobalSchemaII;

import static com.mellator.BupaGlobalSchemaII.Fixtures.assertError;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class CollectionTest {
    private final InRuleRequest request = Fixtures.request();
    private final RuleSession session = RuleSessionManager.createRuleSession();
    private final Entity root = session.CreateEntity("InRuleRequest", request);

    @Test
    void collectionsOnEntityFieldAndMember() {
        Claim claim = (Claim) request.Claim;
        Collection fromEntity = session.CreateEntity("Claim", claim).GetCollection("Invoices");
        Collection fromField = root.GetField("Claim").GetCollection("Invoices");
        assertEquals(2, fromEntity.GetCount());
        assertArrayEquals(claim.Invoices.toArray(), fromField.GetValue());
        assertEquals(1L, fromField.GetMember(0).GetField("InvoiceId").GetValue());
        Collection lines = fromField.GetMember(1).GetCollection("InvoiceLines");
        // Fixture line ids are invoice*10 + line, so member 1 of the second invoice has id 22.
        assertEquals(22L, lines.GetMember(1).GetField("InvoiceLineId").GetValue());

        // Add appends to the underlying list: the new member wraps the object now at index 2 of
        // the second invoice's InvoiceLines.
        CollectionMember added = lines.Add();
        assertEquals(3, lines.GetCount());
        assertSame(((ClaimInvoice) claim.Invoices.get(1)).InvoiceLines.get(2), ((Entity) added.getValue()).getValue());

        StateContainer claimState = ((Entity) root.GetField("Claim").GetValue()).getInstance();
        // Adding a line left the claim's two invoices as they were, so their members still run
        // from index 0 to 1.
        ElementCollection members = (ElementCollection) claimState.getElementState(claimState.getDefinition().getAttribute("Invoices")).getValue();
        assertEquals(0, members.getFirst().getIndex());
        assertEquals(1, members.getLast().getIndex());
    }

    @Test
    void equalListsKeepTheirOwnCollections() {
        // Two new invoices have empty line lists that compare equal. The lookup must still return
        // the first invoice's own collection, so collections are matched to the list object, not
        // by equality.
        StateContainer first = session.CreateEntity("ClaimInvoice", new ClaimInvoice()).getInstance();
        StateContainer second = session.CreateEntity("ClaimInvoice", new ClaimInvoice()).getInstance();
        Attribute lines = first.getDefinition().getAttribute("InvoiceLines");
        StateElement firstLines = (StateElement) first.getElementState(lines);
        Object collection = firstLines.resolve(session.context.rootPosition, 0);
        second.getElementState(lines).resolve(session.context.rootPosition, 0);
        assertSame(collection, session.context.getOrCreateCollection(firstLines, ((ClaimInvoice) first.getValue()).InvoiceLines, session.context.rootPosition, 0));
    }

    @Test
    void indexPastTheEndGivesTheCount() {
        Collection invoices = root.GetField("Claim").GetCollection("Invoices");
        // Index 2 is one past the last of the two invoices, and the message reports the count.
        assertError("SDKCollectionIndexOutOfBounds",
                "Collection index must be greater than or equal to zero, and less than number of members in the collection (Count = 2)",
                () -> invoices.GetMember(2));
        assertError("SDKErrorCollectionNotFound", "Collection 'Payments' was not found.", () -> root.GetCollection("Payments"));
    }
}
