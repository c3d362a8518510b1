/*
 * Exercises the value-list resolver that a rule session exposes as DataManager. Known lists must
 * return items with values and display names, and an item must be found by its value. Unknown list
 * or inline-table names must raise not-found errors, checked with an expected code and message
 * through assertError.
 */
package com.mellator.BupaGlobalSchemaII;

import static com.mellator.BupaGlobalSchemaII.Fixtures.assertError;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class ValueListResolverTest {
    /**
     * JUnit 5 creates a new test instance for each test method by default, so each test gets its
     * own session.
     */
    private final ValueListResolver lists = RuleSessionManager.createRuleSession().DataManager;

    @Test
    void valueListsGiveTheirValuesAndDisplayNames() {
        // Keyed by value, so a repeated value would collapse and the size check counts distinct
        // values only.
        HashMap<String, String> severity = new HashMap<String, String>();
        for (ListItem item : lists.GetValueList("SeverityLevelsList", null, null).GetValues()) {
            severity.put(item.Value, item.DisplayName);
        }
        assertEquals(9, severity.size());
        assertEquals("Severity level 3 - reject but overridable", severity.get("Reject"));
        String[] names = { "ClaimOverrideReasonsList", "MedicalDeclarationStatusesList", "ProviderSpecialisationsList",
                "ProcedureTypesList", "DecisionEngineStatusesList" };
        for (String name : names) {
            ListItem[] items = lists.GetValueList(name, null, null).GetValues();
            assertTrue(items.length > 0, name);
            // For each of these lists, the first item's display name equals its value.
            assertEquals(items[0].Value, items[0].DisplayName, name);
        }
        // GetItem looks an item up by its value.
        assertEquals("MajorPlus", lists.GetValueList("ProcedureTypesList", null, null).GetItem("MajorPlus").Value);
    }

    @Test
    void unknownNamesGiveNotFoundErrors() {
        assertError("ValueListNotFound", "Value list 'Currencies' not found in rule application.", () -> lists.GetValueList("Currencies", null, null));
        assertError("InlineTableNotFound", "Inline table 'Rates' not found in rule application.", () -> lists.GetInlineTable("Rates", null));
    }
}
