/*
 * Exercises the session as a whole. It covers creating entities by type name, running a rule cycle
 * with no rules to fire, and listing and clearing session entities. It also covers element
 * identity and metadata, the absence of rule sets, and the time and cycle limits that stop a run.
 * Each test has its own fixture request and session, because JUnit creates a new instance per
 * test.
 */
package com.mellator.BupaGlobalSchemaII;

import static com.mellator.BupaGlobalSchemaII.Fixtures.assertError;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class RuleSessionTest {
    private final InRuleRequest request = Fixtures.request();
    private final RuleSession session = RuleSessionManager.createRuleSession();

    @Test
    void createsEntitiesByTypeName() {
        assertEquals("5.5.0.0", RuleSessionManager.getVersion());
        // The root entity wraps the passed object itself, not a copy.
        Entity root = session.CreateEntity("InRuleRequest", request);
        assertSame(request, root.getValue());
        assertEquals("InRuleRequest", root.GetName());
        assertEquals("InRuleRequest:1", root.GetElementId());
        assertEquals("Entity", root.GetElementType());
        // With null data the session builds a new ClaimInvoiceLine whose fields start empty.
        Entity fresh = session.CreateEntity("ClaimInvoiceLine", null);
        assertInstanceOf(ClaimInvoiceLine.class, fresh.getValue());
        assertNull(fresh.GetField("ClaimedAmount").GetValue());
        assertError("SDKErrorEntityNotFound", "Entity 'Policy' was not found.", () -> session.CreateEntity("Policy", null));
    }

    @Test
    void applyRulesLogsACycleForARequestAndARootEntity() {
        session.CreateEntity("InRuleRequest", request);
        // With no rules defined, a cycle logs only its begin and complete lines. The text after
        // the opening parenthesis of the second line varies and is not checked.
        RuleExecutionLog log = session.ApplyRules();
        assertEquals(2, log.Messages.size());
        assertEquals("--->  Rule Execution Begin  <---", log.Messages.get(0));
        assertTrue(log.Messages.get(1).startsWith("--->  Rule Execution Complete  <---  ("));
        assertFalse(log.HasErrors);

        // A RootEntity wrapping the request and a response is walked the same way. A second
        // ApplyRules returns a log holding just that run's two messages.
        RootEntity data = new RootEntity();
        data.Request = request;
        data.Response = new InRuleResponse();
        Entity root = session.CreateEntity("RootEntity", data);
        assertEquals("C-1", root.GetField("Request").GetField("Claim").GetField("BupaClaimId").GetValue());
        assertSame(data.Response, ((Entity) root.GetField("Response").GetValue()).getValue());
        assertEquals(2, session.ApplyRules().Messages.size());
    }

    @Test
    void sessionStateListsAndClearsEntities() {
        Entity root = session.CreateEntity("InRuleRequest", request);
        // CreateEntity walks the request's collections down to the claim history, its invoice
        // history and its line history.
        assertEquals(4, session.GetEntities().size());
        Object lineHistory = ((ClaimInvoiceHistory) ((ClaimHistory) request.ClaimsHistoryForMember.get(0)).Invoices.get(0)).InvoiceLines.get(0);
        for (Object data : new Object[] { request, lineHistory }) {
            assertTrue(session.GetEntities().stream().anyMatch(entity -> entity.getValue() == data));
        }
        // Reading the Claim field creates its entity on demand, raising the count from 4 to 5.
        root.GetField("Claim").GetValue();
        assertEquals(5, session.GetEntities().size());
        // Reset drops every entity. The system date set afterwards goes straight to the engine
        // context.
        session.ResetSessionState();
        assertEquals(0, session.GetEntities().size());
        session.setSystemDate(LocalDateTime.of(2026, 12, 12, 8, 0));
        assertEquals(LocalDateTime.of(2026, 12, 12, 8, 0), session.context.systemDate);
    }

    @Test
    void elementsAreValidAndRaiseNoNotices() {
        Entity root = session.CreateEntity("InRuleRequest", request);
        Field claim = root.GetField("Claim");
        assertTrue(root.IsValid());
        assertTrue(claim.IsValid());
        assertTrue(claim.GetCollection("Invoices").IsValid());
        session.ApplyRules();
        assertTrue(session.GetActiveNotifications().isEmpty());
        assertTrue(session.GetActiveValidations().isEmpty());
    }

    @Test
    void ruleSetsAreNotDefinedInThisSchema() {
        Entity root = session.CreateEntity("InRuleRequest", request);
        // The schema defines no rule sets, so each of the three entry points reports 'Check' as
        // missing.
        assertError("SDKErrorRulesetNotFound", "Ruleset 'Check' was not found.", () -> root.executeRuleSet("Check", new Object[0]));
        assertError("SDKErrorRulesetNotFound", "Ruleset 'Check' was not found.", () -> session.ExecuteIndependentRuleSet("Check", new Object[0]));
        assertError("SDKErrorRulesetNotFound", "Ruleset 'Check' was not found.", () -> session.CreateIndependentRuleSet("Check"));
        // A null name or null args is rejected before the lookup. With args null, 'Check' is
        // reported as a null argument, not as a missing rule set.
        assertError("ArgumentNullException", "Argument 'ruleSetName' can not be null", () -> root.executeRuleSet(null, new Object[0]));
        assertError("ArgumentNullException", "Argument 'args' can not be null", () -> session.ExecuteIndependentRuleSet("Check", null));
    }

    @Test
    void elementsAnswerTheirIdentityAndMetadata() {
        Entity root = session.CreateEntity("InRuleRequest", request);
        Field claim = root.GetField("Claim");
        Collection invoices = claim.GetCollection("Invoices");
        CollectionMember invoice = invoices.GetMember(0);
        ISdkElement[] elements = { root, claim, invoices, invoice };
        // A field's id is its owner's id plus the field name, a collection's id is its owning
        // entity's id plus its name, and a member carries its own entity id. The claim is numbered
        // 5 and its first invoice 6, after the four entities CreateEntity made.
        String[][] expected = { { "InRuleRequest", "InRuleRequest:1", "Entity" }, { "Claim", "InRuleRequest:1/Claim", "Field" },
                { "Invoices", "Claim:5/Invoices", "Collection" }, { "Invoices", "ClaimInvoice:6", "CollectionMember" } };
        for (int i = 0; i < elements.length; i++) {
            assertEquals(expected[i][0], elements[i].GetName());
            assertEquals(expected[i][1], elements[i].GetElementId());
            assertEquals(expected[i][2], elements[i].GetElementType());
        }
        ISchemaElementContainer container = invoice;
        assertEquals(1L, container.GetField("InvoiceId").GetValue());
        // No Label attribute is set, whether asked for a named entity or with a null name.
        assertNull(root.Metadata.GetAttributeValue("InRuleRequest", "Label"));
        assertNull(session.Metadata.GetAttributeValue(null, "Label"));
    }

    @Test
    void runLimitsStopACycle() throws Exception {
        StateContainer root = session.CreateEntity("InRuleRequest", request).getInstance();
        EngineSession engine = session.context;
        // Reflection backdates the private cycle start by 31 seconds, and isIdle false marks a
        // cycle as running, so checkLimits sees more than the 30-second limit.
        java.lang.reflect.Field start = EngineSession.class.getDeclaredField("cycleStartTime");
        start.setAccessible(true);
        engine.isIdle = false;
        start.set(engine, LocalDateTime.now().minusSeconds(31));
        EngineException timeout = assertThrows(EngineException.class, engine::checkLimits);
        assertEquals("SDKExceededTimeout", timeout.ErrorCode);
        // Only the prefix is checked, because the elapsed time keeps growing.
        assertTrue(timeout.getMessage().startsWith("Execution timeout exceeded limit of 30s (31."), timeout.getMessage());

        // With the clock reset, the timed-out call plus the loop's 99,999 calls make 100,000,
        // exactly the limit. The next call is number 100,001 and fails, and root.run counts as
        // call 100,002.
        start.set(engine, LocalDateTime.now());
        for (int i = 1; i < 100000; i++) {
            engine.checkLimits();
        }
        assertError("SDKExceededCycleCount", "Cycle count exceeded limit of 100000 (100001.", engine::checkLimits);
        assertError("SDKExceededCycleCount", "Cycle count exceeded limit of 100000 (100002.", () -> root.run(engine.rootPosition, 0));

        // Each run counts its own cycles.
        session.ApplyRules();
        // Marked busy again so checkLimits counts against the new run's count, which is far below
        // 100,000, so it passes.
        engine.isIdle = false;
        engine.checkLimits();
    }
}
