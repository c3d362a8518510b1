/*
 * Checks that every listed schema type keeps its registered attributes in step with the public
 * fields of its raw data object, and that values written through a rule-session entity land in
 * those fields. For each type, the schema gives a node, the node gives its raw data object, and a
 * new session wraps that same object as an entity. Each public field must have an attribute of the
 * same name whose id is unique across all types. Then a sample string is written through the
 * entity and read back, both by reflection and through the entity.
 */
package com.mellator.BupaGlobalSchemaII;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class SdkSchemaTest {
    @Test
    void everyDataFieldIsRegisteredAndReadsAndWritesItsOwnField() throws Exception {
        String[] types = { "RootEntity", "InRuleRequest", "InRuleResponse", "Member", "Claim", "ClaimInvoice", "ClaimInvoiceLine",
                "ClaimHistory", "ClaimInvoiceHistory", "ClaimsInvoiceLineHistory", "ClaimsPerMonth", "OutcomeMessage",
                "OutcomeMessageParameter", "ClaimInvoiceResult", "ClaimInvoiceLineResult" };
        // Maps a field type to a pair: the string written through the entity, and the typed value
        // expected back. For example, a Long field set to "42" must read as 42L. Fields whose type
        // is not in this map are only checked for registration.
        HashMap<Class<?>, Object[]> samples = new HashMap<Class<?>, Object[]>();
        samples.put(String.class, new Object[] { "abc", "abc" });
        samples.put(Long.class, new Object[] { "42", 42L });
        samples.put(BigDecimal.class, new Object[] { "12.50", new BigDecimal("12.50") });
        samples.put(Boolean.class, new Object[] { "true", Boolean.TRUE });
        // The leap day makes the date valid only when the year is parsed correctly.
        samples.put(LocalDate.class, new Object[] { "2024-02-29", LocalDate.of(2024, 2, 29) });
        samples.put(LocalDateTime.class, new Object[] { "2024-02-29T10:11", LocalDateTime.of(2024, 2, 29, 10, 11) });
        // A single set for all types, so an attribute id reused in a different type also fails the
        // add below.
        HashSet<Integer> ids = new HashSet<Integer>();
        SdkSchema schema = new SdkSchema();
        for (String type : types) {
            EntityNode node = schema.getType(type);
            Object data = node.getRawData();
            // The entity is built over the node's own data object, so writes through it can be
            // checked directly on data.
            Entity entity = RuleSessionManager.createRuleSession().CreateEntity(type, data);
            for (java.lang.reflect.Field field : data.getClass().getFields()) {
                String name = type + "." + field.getName();
                Attribute attribute = node.getAttribute(field.getName());
                assertNotNull(attribute, name);
                assertEquals(field.getName(), ((ComponentMetadata) attribute).getName(), name);
                assertTrue(ids.add(((ComponentMetadata) attribute).getId()), name);
                Object[] sample = samples.get(field.getType());
                if (sample != null) {
                    entity.GetField(field.getName()).SetValue(sample[0]);
                    // The typed value must appear both in the raw field and through the entity's
                    // getter.
                    assertEquals(sample[1], field.get(data), name);
                    assertEquals(sample[1], entity.GetField(field.getName()).GetValue(), name);
                }
            }
        }
    }
}
