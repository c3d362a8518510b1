/*
 * Pins down what ConversionUtils accepts for each target type, and which error code and message
 * each rejected input raises.
 */
package com.mellator.BupaGlobalSchemaII;

import static com.mellator.BupaGlobalSchemaII.Fixtures.assertError;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class ConversionUtilsTest {
    @Test
    void textConvertsToEachKind() {
        // Both ISO and month/day/year text give the same leap day.
        assertEquals(LocalDate.of(2024, 2, 29), ConversionUtils.toLocalDate("2024-02-29"));
        assertEquals(LocalDate.of(2024, 2, 29), ConversionUtils.toLocalDate("2/29/2024"));
        assertEquals(LocalDateTime.of(2024, 2, 29, 15, 30), ConversionUtils.toLocalDateTime("2024-02-29T15:30"));
        // Surrounding spaces are trimmed and the scale of 12.50 is kept, which matters because
        // BigDecimal equality compares scale.
        assertEquals(new BigDecimal("12.50"), ConversionUtils.toBigDecimal(" 12.50 "));
        // The fraction is dropped, not rounded: 42.9 gives 42.
        assertEquals(42L, ConversionUtils.toLong("42.9"));
        assertEquals(Boolean.TRUE, ConversionUtils.toBoolean("true"));
        assertEquals(Boolean.FALSE, ConversionUtils.toBoolean("0"));
    }

    @Test
    void badTextRaisesTheErrorOfItsKind() {
        // Messages echo the input as each converter saw it. The date message keeps 'soon', the
        // datetime and boolean messages show it upper-cased, and 1e30 appears as '1E+30'.
        assertError("ErrorConvertingValueToDate", "Unable to convert 'soon' to a date.", () -> ConversionUtils.toLocalDate("soon"));
        assertError("ErrorConvertingValueToDateTime", "Unable to convert 'SOON' to a date+time value.", () -> ConversionUtils.toLocalDateTime("soon"));
        assertError("ErrorConvertingValueToNumber", "Unable to convert 'abc' to number.", () -> ConversionUtils.toBigDecimal("abc"));
        assertError("ErrorConvertingValueToInteger", "Unable to convert '1E+30' to a integer value.", () -> ConversionUtils.toLong("1e30"));
        assertError("ErrorConvertingValueToBoolean", "Unable to convert 'MAYBE' to a boolean value.", () -> ConversionUtils.toBoolean("maybe"));
        assertError("ErrorConvertingUnsupportedTypeToBoolean", "Conversion from type 'class java.lang.Object' to a boolean value is not supported.",
                () -> ConversionUtils.toBoolean(new Object()));
    }
}
