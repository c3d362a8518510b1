/*
 * Converts loosely typed values among Boolean, Long, BigDecimal, String, LocalDate and
 * LocalDateTime, and also accepts Double and Integer as input. Dates and date-times map to numbers
 * as days since 1970-01-01T00:00. The epoch therefore counts as zero and false, and true counts as
 * one day later; fromEpochDecimal and toEpochDecimal carry this mapping through nanosecond and
 * Duration arithmetic. Text is read by trying a decimal first, then ISO, RFC 1123 and slash or
 * dash date formats, then TRUE or FALSE. Dates are written back as M/d/yyyy with 12-hour time.
 * Each to* method dispatches on the runtime class and returns null for null, while the string
 * parsers turn null or blank text into zero, false or the epoch.
 */
package com.mellator.BupaGlobalSchemaII;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

/**
 * Holds only static methods and no fields; TimeConstants supplies the epoch and unit factors, and
 * every explicit throw here comes from an EngineErrors factory.
 */
class ConversionUtils {
    /**
     * Rounds toward zero by picking CEILING for negatives and FLOOR otherwise: -2.7 gives -2 and
     * 2.7 gives 2, so toExactLong and toExactInt drop fractions the same way on both sides of
     * zero.
     */
    public static BigDecimal truncate(BigDecimal value) {
        return (value.compareTo(BigDecimal.ZERO) < 0 ?
            value.setScale(0, RoundingMode.CEILING) :
            value.setScale(0, RoundingMode.FLOOR));
    }

    /**
     * Zero-like values become false: numeric zero, the epoch date and the exact epoch instant. Any
     * other value of a supported type becomes true, and a Boolean is returned as it is.
     */
    public static Boolean toBoolean(Object source) {
        if (source == null) {
            return null;
        }

        if (source instanceof String) {
            // stringToBoolean throws on text it cannot read.
            return Boolean.valueOf(stringToBoolean((String)source));
        }

        if (source instanceof BigDecimal) {
            // compareTo ignores scale, so 0.00 counts as zero here, where equals would not.
            if (((BigDecimal)source).compareTo(BigDecimal.ZERO) == 0) {
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }

        if (source instanceof Double) {
            // Unboxed == treats -0.0 as equal to 0.0, so it gives false; NaN never equals 0.0 and
            // gives true.
            if (((Double)source) == 0.0d) {
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }

        if (source instanceof LocalDate) {
            // Only 1970-01-01 is false; any other day, before or after the epoch, is true.
            if (isEpochDate((LocalDate)source)) {
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }

        if (source instanceof LocalDateTime) {
            // Any time on the epoch day other than exact midnight, even one nanosecond past it,
            // makes the result true.
            if (isEpochDateTime((LocalDateTime)source)) {
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }

        if (source instanceof Long) {
            return longToBoolean((Long)source);
        }

        if (source instanceof Integer) {
            if (((Integer)source) == 0) {
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }

        if (source instanceof BigDecimal) {
            return decimalToBoolean((BigDecimal)source);
        }

        if (source instanceof Boolean) {
            return (Boolean)source;
        }

        if (source instanceof LocalDate) {
            return localDateToBoolean((LocalDate)source);
        }

        if (source instanceof LocalDateTime) {
            return localDateTimeToBoolean((LocalDateTime)source);
        }

        // Reached for any class not tested above, such as Float or Short; the message carries the
        // text of getClass().toString().
        throw EngineErrors.unsupportedBooleanConversion(source.getClass().toString());
    }

    /**
     * Numbers count as days since 1970-01-01, and the fraction is dropped by keeping only the date
     * part of the instant: 1.9 gives 1970-01-02, and -0.5 gives 1969-12-31 because it lands at
     * 12:00 the day before.
     */
    public static LocalDate toLocalDate(Object source) {
        if (source == null) {
            return null;
        }

        if (source instanceof String) {
            return stringToLocalDate((String)source);
        }

        if (source instanceof BigDecimal) {
            return fromEpochDecimal((BigDecimal)source).toLocalDate();
        }

        if (source instanceof Double) {
            // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather
            // than its binary expansion.
            return fromEpochDecimal(BigDecimal.valueOf((Double)source)).toLocalDate();
        }

        if (source instanceof LocalDate) {
            return (LocalDate)source;
        }

        if (source instanceof LocalDateTime) {
            // The time of day is dropped, not rounded, so 23:59 stays on the same date.
            return ((LocalDateTime)source).toLocalDate();
        }

        if (source instanceof Long) {
            return longToLocalDate((Long)source);
        }

        if (source instanceof Integer) {
            return fromEpochDecimal(BigDecimal.valueOf((Integer)source)).toLocalDate();
        }

        if (source instanceof BigDecimal) {
            return decimalToLocalDate((BigDecimal)source);
        }

        if (source instanceof Boolean) {
            return booleanToLocalDate((Boolean)source);
        }

        if (source instanceof LocalDate) {
            return (LocalDate)source;
        }

        if (source instanceof LocalDateTime) {
            return localDateTimeToLocalDate((LocalDateTime)source);
        }

        throw EngineErrors.unsupportedDateConversion(source.getClass().toString());
    }

    /**
     * Same rules as toLocalDate, but the fraction of a day is kept as time of day: 0.5 gives
     * 1970-01-01T12:00.
     */
    public static LocalDateTime toLocalDateTime(Object source) {
        if (source == null) {
            return null;
        }

        if (source instanceof String) {
            return stringToLocalDateTime((String)source);
        }

        if (source instanceof BigDecimal) {
            return fromEpochDecimal((BigDecimal)source);
        }

        if (source instanceof Double) {
            return fromEpochDecimal(BigDecimal.valueOf((Double)source));
        }

        if (source instanceof LocalDate) {
            // A date becomes midnight of that day, which is a whole number of days from the epoch.
            return atStartOfDay((LocalDate) source);
        }

        if (source instanceof LocalDateTime) {
            return (LocalDateTime)source;
        }

        if (source instanceof Long) {
            return longToLocalDateTime((Long)source);
        }

        if (source instanceof Integer) {
            return fromEpochDecimal(BigDecimal.valueOf((Integer)source));
        }

        if (source instanceof BigDecimal) {
            return decimalToLocalDateTime((BigDecimal)source);
        }

        if (source instanceof Boolean) {
            return booleanToLocalDateTime((Boolean)source);
        }

        if (source instanceof LocalDate) {
            return localDateToLocalDateTime((LocalDate)source);
        }

        if (source instanceof LocalDateTime) {
            return (LocalDateTime)source;
        }

        throw EngineErrors.unsupportedDateTimeConversion(source.getClass().toString());
    }

    /**
     * Numeric and date inputs are cut toward zero, with dates going through days since the epoch:
     * 1970-01-03T18:00 gives 2 and 1969-12-31T06:00 gives 0.
     */
    public static Long toLong(Object source) {
        if (source == null) {
            return null;
        }

        if (source instanceof String) {
            // Text goes through stringToBigDecimal, so "2.9" gives 2 and "TRUE" gives 1; a value
            // outside the long range throws invalidIntegerConversion.
            return decimalToLong(nullableStringToBigDecimal((String)source));
        }

        if (source instanceof BigDecimal) {
            return toExactLong((BigDecimal)source);
        }

        if (source instanceof Double) {
            // The narrowing cast cuts toward zero and does not throw. NaN gives 0, and values
            // beyond the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE, unlike the
            // BigDecimal branch.
            return (long)(double)(Double)source;
        }

        if (source instanceof LocalDate) {
            // A date counts whole days, so 1970-01-11 gives 10.
            return toExactLong(toEpochDecimal(atStartOfDay((LocalDate) source)));
        }

        if (source instanceof LocalDateTime) {
            return toExactLong(toEpochDecimal((LocalDateTime)source));
        }

        if (source instanceof Long) {
            return (Long)source;
        }

        if (source instanceof Integer) {
            return (long)(int)(Integer)source;
        }

        if (source instanceof BigDecimal) {
            return decimalToLong((BigDecimal)source);
        }

        if (source instanceof Boolean) {
            return booleanToLong((Boolean)source);
        }

        if (source instanceof LocalDate) {
            return localDateToLong((LocalDate)source);
        }

        if (source instanceof LocalDateTime) {
            return localDateTimeToLong((LocalDateTime)source);
        }

        throw EngineErrors.unsupportedIntegerConversion(source.getClass().toString());
    }

    /**
     * Dates become days since the epoch with trailing zeros stripped, so 1970-01-02T06:00 gives
     * 1.25.
     */
    public static BigDecimal toBigDecimal(Object source) {
        if (source == null) {
            return null;
        }

        if (source instanceof String) {
            return nullableStringToBigDecimal((String)source);
        }

        if (source instanceof BigDecimal) {
            return (BigDecimal)source;
        }

        if (source instanceof Double) {
            // BigDecimal.valueOf throws NumberFormatException for NaN or an infinite Double.
            return BigDecimal.valueOf((Double)source);
        }

        if (source instanceof LocalDate) {
            return toEpochDecimal(atStartOfDay((LocalDate) source));
        }

        if (source instanceof LocalDateTime) {
            return toEpochDecimal((LocalDateTime)source);
        }

        if (source instanceof Long) {
            return longToBigDecimal((Long)source);
        }

        if (source instanceof Integer) {
            return BigDecimal.valueOf((Integer)source);
        }

        if (source instanceof BigDecimal) {
            return (BigDecimal)source;
        }

        if (source instanceof Boolean) {
            return booleanToBigDecimal((Boolean)source);
        }

        if (source instanceof LocalDate) {
            return localDateToBigDecimal((LocalDate)source);
        }

        if (source instanceof LocalDateTime) {
            return localDateTimeToBigDecimal((LocalDateTime)source);
        }

        throw EngineErrors.unsupportedDecimalConversion(source.getClass().toString());
    }

    /**
     * Numbers keep Java's own text forms: a BigDecimal may print in exponent notation such as
     * 1E+1, and a Double always shows a decimal point, such as 5.0. Dates go through formatDate
     * and formatDateTime.
     */
    public static String toText(Object source) {
        if (source == null) {
            return null;
        }

        if (source instanceof String) {
            return (String)source;
        }

        if (source instanceof BigDecimal) {
            return ((BigDecimal)source).toString();
        }

        if (source instanceof Double) {
            return String.valueOf((double)(Double)(source));
        }

        if (source instanceof LocalDate) {
            return formatDate((LocalDate) source);
        }

        if (source instanceof LocalDateTime) {
            return formatDateTime((LocalDateTime)source);
        }

        if (source instanceof Long) {
            return longToString((Long)source);
        }

        if (source instanceof Integer) {
            return String.valueOf((int)(Integer)source);
        }

        if (source instanceof BigDecimal) {
            return decimalToString((BigDecimal)source);
        }

        if (source instanceof Boolean) {
            return booleanToString((Boolean)source);
        }

        if (source instanceof LocalDate) {
            return localDateToString((LocalDate)source);
        }

        if (source instanceof LocalDateTime) {
            return localDateTimeToString((LocalDateTime)source);
        }

        throw EngineErrors.unsupportedStringConversion(source.getClass().toString());
    }

    /**
     * Null entries add nothing, so concat("a", null, "b") gives "ab". The result is never null,
     * but the array itself must not be null or the loop throws.
     */
    public static String concat(String... values) {
        StringBuilder builder = new StringBuilder();

        for (String value : values) {
            if (value == null) {
                builder.append("");
            }
            else {
                builder.append(value);
            }
        }

        return builder.toString();
    }

    public static BigDecimal durationToDays(Duration value) {
        BigDecimal seconds = durationToSeconds(value);
        // Divides the exact second count at 34 significant digits.
        BigDecimal days = seconds.divide(TimeConstants.secondsPerDay, MathContext.DECIMAL128);

        // stripTrailingZeros also drops zeros from whole numbers, so a quotient of exactly 10
        // comes back as 1E+1 with scale -1.
        return days.stripTrailingZeros();
    }

    public static BigDecimal durationToHours(Duration value) {
        BigDecimal seconds = durationToSeconds(value);
        // Multiplies by TimeConstants.hoursPerSecond instead of dividing, so the result is only as
        // exact as that factor at 34 significant digits.
        BigDecimal hours = seconds.multiply(TimeConstants.hoursPerSecond, MathContext.DECIMAL128);

        return hours.stripTrailingZeros();
    }

    public static BigDecimal durationToSeconds(Duration value) {
        // Duration holds whole seconds plus a nano part between 0 and 999,999,999, even when
        // negative. For example, -0.5 s is stored as -1 s plus 500,000,000 ns, and the sum below
        // still gives -0.5.
        BigDecimal seconds = BigDecimal.valueOf(value.getSeconds());
        BigDecimal nanos = BigDecimal.valueOf(value.getNano()).divide(TimeConstants.nanosPerSecond, MathContext.DECIMAL128);
        BigDecimal result = seconds.add(nanos, MathContext.DECIMAL128);

        return result.stripTrailingZeros();
    }

    /**
     * Days since the epoch become nanoseconds, truncated toward zero: 1.5 gives
     * 129,600,000,000,000 ns, which is 1970-01-02T12:00. Results past about plus or minus 292
     * years overflow and throw invalidIntegerConversion.
     */
    public static LocalDateTime fromEpochDecimal(BigDecimal source) {
        // The scaled product is cut toward zero to whole nanoseconds before plusNanos moves from
        // the epoch, so a negative input lands before 1970.
        long nanos = toExactLong(source.multiply(TimeConstants.nanosPerDay, MathContext.DECIMAL128));

        return TimeConstants.epochDateTime.plusNanos(nanos);
    }

    /**
     * Cuts the fraction toward zero and then requires the rest to fit in an int. The overflow, or
     * any other runtime failure, becomes invalidIntegerConversion carrying the input text and the
     * cause.
     */
    public static int toExactInt(BigDecimal source) {
        try {
            return truncate(source).intValueExact();
        }
        catch (RuntimeException exception) {
            throw EngineErrors.invalidIntegerConversion(source.toString(), exception);
        }
    }

    /**
     * Same as toExactInt, but for the long range: 9.99 gives 9 and -9.99 gives -9, while 1E+19
     * throws invalidIntegerConversion.
     */
    public static long toExactLong(BigDecimal source) {
        try {
            return truncate(source).longValueExact();
        }
        catch (RuntimeException exception) {
            throw EngineErrors.invalidIntegerConversion(source.toString(), exception);
        }
    }

    public static LocalDateTime atStartOfDay(LocalDate source) {
        return LocalDateTime.of(source.getYear(), source.getMonthValue(), source.getDayOfMonth(), 0, 0);
    }

    /**
     * Month and day are not zero-padded, so 1970-03-05 gives "3/5/1970".
     */
    public static String formatDate(LocalDate value) {
        String month = String.valueOf(value.getMonthValue());
        String day = String.valueOf(value.getDayOfMonth());
        String year = String.valueOf(value.getYear());

        return concat(new String[]{ month, "/", day, "/", year });
    }

    /**
     * Measures the exact Duration from TimeConstants.epochDateTime, so earlier times give negative
     * days: 1969-12-31T18:00 gives -0.25.
     */
    public static BigDecimal toEpochDecimal(LocalDateTime source) {
        Duration duration = Duration.between(TimeConstants.epochDateTime, source);

        return durationToDays(duration);
    }

    /**
     * Produces month/day/year, then hour:minute:second and AM or PM. Month, day and hour are not
     * padded, minute and second are padded to two digits, and nanoseconds are dropped. For
     * example, 1970-01-02T00:05:09 gives "1/2/1970 12:05:09 AM".
     */
    public static String formatDateTime(LocalDateTime value) {
        String month = String.valueOf(value.getMonthValue());
        String day = String.valueOf(value.getDayOfMonth());
        String year = String.valueOf(value.getYear());
        int hour = value.getHour();
        String minute = String.valueOf(value.getMinute());
        String second = String.valueOf(value.getSecond());
        String amPm = "";

        // Hours 13 to 23 drop by twelve and are PM, so 13:40 prints as 1:40. Noon stays 12 PM,
        // midnight becomes 12 AM, and hours 1 to 11 stay AM.
        if (BigDecimal.valueOf(hour).compareTo(BigDecimal.valueOf(12)) > 0) {
            hour = Math.subtractExact(hour, 12);
            amPm = "PM";
        }
        else if (hour == 12) {
            amPm = "PM";
        }
        else if (hour == 0) {
            amPm = "AM";
            hour = 12;
        }
        else {
            amPm = "AM";
        }

        String hourText = String.valueOf(hour);
        // Only a single-digit value is padded, so minute 7 becomes "07" while 45 stays as it is.
        if (BigDecimal.valueOf(minute.length()).compareTo(BigDecimal.valueOf(2)) < 0) {
            minute = concat(new String[]{ "0", minute });
        }
        if (BigDecimal.valueOf(second.length()).compareTo(BigDecimal.valueOf(2)) < 0) {
            second = concat(new String[]{ "0", second });
        }

        // Builds the date part with one trailing space that separates it from the time.
        String result = concat(new String[]{
            concat(new String[]{
                concat(new String[]{
                    concat(new String[]{
                        concat(new String[]{ month, "/" }),
                        day
                    }),
                    "/"
                }),
                year
            }),
            " "
        });

        // Appends hour, minute and second joined by colons, a space, then the AM or PM marker.
        result = concat(new String[]{
            result,
            concat(new String[]{
                concat(new String[]{
                    concat(new String[]{
                        concat(new String[]{
                            concat(new String[]{ hourText, ":" }),
                            minute
                        }),
                        ":"
                    }),
                    second
                }),
                " "
            }),
            amPm
        });

        return result;
    }

    /**
     * Treats null as false so a nullable result can be tested in a plain condition.
     */
    public static boolean isTrue(Boolean value) {
        return (value == null ? false : value);
    }

    /**
     * True is one day after the epoch and false is the epoch itself. This matches the one and zero
     * used for numbers, so localDateToBigDecimal of the true result gives 1.
     */
    public static LocalDate booleanToLocalDate(Boolean value) {
        if (value == null) {
            return null;
        }

        if (value == true) {
            return TimeConstants.epochDate.plusDays(1);
        }

        return TimeConstants.epochDate;
    }

    public static LocalDateTime booleanToLocalDateTime(Boolean value) {
        if (value == null) {
            return null;
        }

        if (value == true) {
            return TimeConstants.epochDateTime.plusDays(1);
        }

        return TimeConstants.epochDateTime;
    }

    public static BigDecimal booleanToBigDecimal(Boolean value) {
        if (value == null) {
            return null;
        }

        if (value == true) {
            return BigDecimal.ONE;
        }

        return BigDecimal.ZERO;
    }

    public static Long booleanToLong(Boolean value) {
        if (value == null) {
            return null;
        }

        if (value == true) {
            return Long.valueOf(1L);
        }

        return Long.valueOf(0L);
    }

    /**
     * Gives lowercase words, which stringToBoolean reads back because it compares an uppercased
     * copy.
     */
    public static String booleanToString(Boolean value) {
        if (value == null) {
            return null;
        }

        if (value == true) {
            return "true";
        }

        return "false";
    }

    /**
     * Substitutes the epoch date, the date that counts as zero and false elsewhere in this class,
     * for null.
     */
    public static LocalDate orEpoch(LocalDate value) {
        if (value == null) {
            return TimeConstants.epochDate;
        }

        return value;
    }

    public static Boolean localDateToBoolean(LocalDate value) {
        if (value == null) {
            return null;
        }

        return (!isEpochDate(value));
    }

    public static LocalDateTime localDateToLocalDateTime(LocalDate value) {
        if (value == null) {
            return null;
        }

        return atStartOfDay(value);
    }

    /**
     * A date counts as whole days from the epoch, so 1969-12-30 gives -2.
     */
    public static BigDecimal localDateToBigDecimal(LocalDate value) {
        if (value == null) {
            return null;
        }

        return toEpochDecimal(atStartOfDay(value));
    }

    public static Long localDateToLong(LocalDate value) {
        if (value == null) {
            return null;
        }

        return Long.valueOf(toExactLong(toEpochDecimal(atStartOfDay(value))));
    }

    public static String localDateToString(LocalDate value) {
        if (value == null) {
            return null;
        }

        return formatDate(value);
    }

    /**
     * Null maps to zero, the same number the epoch itself maps to, so the result cannot tell the
     * two apart.
     */
    public static BigDecimal epochDecimalOrZero(LocalDateTime value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }

        return toEpochDecimal(value);
    }

    public static Boolean localDateTimeToBoolean(LocalDateTime value) {
        if (value == null) {
            return null;
        }

        return (!isEpochDateTime(value));
    }

    public static LocalDate localDateTimeToLocalDate(LocalDateTime value) {
        if (value == null) {
            return null;
        }

        return value.toLocalDate();
    }

    public static BigDecimal localDateTimeToBigDecimal(LocalDateTime value) {
        if (value == null) {
            return null;
        }

        return toEpochDecimal(value);
    }

    public static Long localDateTimeToLong(LocalDateTime value) {
        if (value == null) {
            return null;
        }

        return Long.valueOf(toExactInt(toEpochDecimal(value)));
    }

    public static String localDateTimeToString(LocalDateTime value) {
        if (value == null) {
            return null;
        }

        return formatDateTime(value);
    }

    public static Boolean decimalToBoolean(BigDecimal value) {
        if (value == null) {
            return null;
        }

        return (value.compareTo(BigDecimal.ZERO) != 0);
    }

    public static LocalDate decimalToLocalDate(BigDecimal value) {
        if (value == null) {
            return null;
        }

        return fromEpochDecimal(value).toLocalDate();
    }

    public static LocalDateTime decimalToLocalDateTime(BigDecimal value) {
        if (value == null) {
            return null;
        }

        return fromEpochDecimal(value);
    }

    public static Long decimalToLong(BigDecimal value) {
        if (value == null) {
            return null;
        }

        return Long.valueOf(toExactLong(value));
    }

    public static String decimalToString(BigDecimal value) {
        if (value == null) {
            return null;
        }

        return value.toString();
    }

    public static Boolean longToBoolean(Long value) {
        if (value == null) {
            return null;
        }

        return (value != 0L);
    }

    /**
     * The count is whole days from the epoch, so 365 gives 1971-01-01.
     */
    public static LocalDate longToLocalDate(Long value) {
        if (value == null) {
            return null;
        }

        return fromEpochDecimal(BigDecimal.valueOf(value)).toLocalDate();
    }

    public static LocalDateTime longToLocalDateTime(Long value) {
        if (value == null) {
            return null;
        }

        return fromEpochDecimal(BigDecimal.valueOf(value));
    }

    public static BigDecimal longToBigDecimal(Long value) {
        if (value == null) {
            return null;
        }

        return BigDecimal.valueOf(value);
    }

    public static String longToString(Long value) {
        if (value == null) {
            return null;
        }

        return String.valueOf((long)value);
    }

    /**
     * Null or blank text gives false. Otherwise the method tries, in order, a number, then a date
     * or time, then TRUE or FALSE in any letter case.
     */
    public static boolean stringToBoolean(String text) {
        if (text == null) {
            return false;
        }

        String value = text.trim();
        if (value.length() == 0) {
            return false;
        }

        // Numbers come first, so "0" and "0.00" are false and "-3" is true.
        BigDecimal decimal = tryParseDecimal(value);
        if (decimal != null) {
            return (decimal.compareTo(BigDecimal.ZERO) != 0);
        }

        // Time-only text is allowed, so "00:00" reads as the epoch instant and gives false, while
        // "00:01" gives true.
        LocalDateTime dateTime = parseDateTime(value, true);
        if (dateTime != null) {
            return (!isEpochDateTime(dateTime));
        }

        String upper = value.toUpperCase();
        if (upper.equals("FALSE")) {
            return false;
        }

        if (upper.equals("TRUE")) {
            return true;
        }

        // The error carries the uppercased text, not the original.
        throw EngineErrors.invalidBooleanConversion(upper);
    }

    /**
     * Every failure, including one from a numeric value out of range, is rethrown as
     * invalidDateConversion with the original text.
     */
    public static LocalDate stringToLocalDate(String value) {
        try {
            // Only the date part is kept, so "1/2/1970 11:00 PM" gives 1970-01-02.
            return stringToLocalDateTime(value).toLocalDate();
        }
        catch (RuntimeException exception) {
            throw EngineErrors.invalidDateConversion(value);
        }
    }

    /**
     * Null and blank give the epoch. A number is read as days since the epoch, so "1.25" gives
     * 1970-01-02T06:00; then come the date formats, then FALSE as the epoch and TRUE as one day
     * later.
     */
    public static LocalDateTime stringToLocalDateTime(String text) {
        if (text == null) {
            return TimeConstants.epochDateTime;
        }

        String value = text.trim();
        if (value.length() == 0) {
            return TimeConstants.epochDateTime;
        }

        // A plain number such as "20000" is a day count, not a date. Counts too large for the
        // nanosecond long throw invalidIntegerConversion from here instead of falling through to
        // the date formats.
        BigDecimal decimal = tryParseDecimal(value);
        if (decimal != null) {
            return fromEpochDecimal(decimal);
        }

        LocalDateTime dateTime = parseDateTime(value, true);
        if (dateTime != null) {
            return dateTime;
        }

        String upper = value.toUpperCase();
        // The boolean words are checked last and match in any letter case because the text was
        // uppercased.
        if (stringEquals(upper, "FALSE")) {
            return TimeConstants.epochDateTime;
        }

        if (stringEquals(upper, "TRUE")) {
            return TimeConstants.epochDateTime.plusDays(1L);
        }

        throw EngineErrors.invalidDateTimeConversion(upper);
    }

    /**
     * Checks TRUE and FALSE before dates, unlike the other string parsers, and turns a date into
     * days since the epoch. Null or blank text gives zero.
     */
    public static BigDecimal stringToBigDecimal(String text) {
        if (text == null) {
            return BigDecimal.ZERO;
        }

        String value = text.trim();
        if (value.length() == 0) {
            return BigDecimal.ZERO;
        }

        BigDecimal decimal = tryParseDecimal(value);
        if (decimal != null) {
            return decimal;
        }

        if (stringEquals(value.toUpperCase(), "FALSE")) {
            return BigDecimal.ZERO;
        }

        if (stringEquals(value.toUpperCase(), "TRUE")) {
            return BigDecimal.ONE;
        }

        // "1/2/1970" gives 1, and "12:00" gives 0.5 because a time alone falls on the epoch day.
        LocalDateTime dateTime = parseDateTime(value, true);
        if (dateTime != null) {
            return epochDecimalOrZero(dateTime);
        }

        throw EngineErrors.invalidNumberConversion(value);
    }

    /**
     * Keeps null as null, where stringToBigDecimal would give zero; toLong and toBigDecimal send
     * text through here.
     */
    public static BigDecimal nullableStringToBigDecimal(String text) {
        if (text == null) {
            return null;
        }

        return stringToBigDecimal(text);
    }

    public static boolean isEpochDate(LocalDate value) {
        return (value.getYear() == 1970 && value.getMonthValue() == 1 && value.getDayOfMonth() == 1);
    }

    /**
     * Every field down to the nanosecond must match midnight, so 1970-01-01T00:00:00.000000001 is
     * not the epoch.
     */
    public static boolean isEpochDateTime(LocalDateTime value) {
        return (value.getYear() == 1970 && value.getMonthValue() == 1 && value.getDayOfMonth() == 1 && value.getHour() == 0 && value.getMinute() == 0 && value.getSecond() == 0 && value.getNano() == 0);
    }

    /**
     * Whitespace-only text is not empty here, unlike in the parsers, which trim first.
     */
    public static boolean isNullOrEmpty(String value) {
        return (value == null || stringEquals(value, ""));
    }

    public static boolean booleanEquals(Boolean left, Boolean right) {
        if (left == null) {
            return right == null;
        }

        return left.equals(right);
    }

    public static boolean localDateEquals(LocalDate left, LocalDate right) {
        if (left == null) {
            return right == null;
        }

        return orEpoch(left).equals(orEpoch(right));
    }

    public static boolean localDateTimeEquals(LocalDateTime left, LocalDateTime right) {
        if (left == null) {
            return right == null;
        }

        return left.equals(right);
    }

    /**
     * BigDecimal.equals also compares scale, so 1.5 and 1.50 are unequal.
     */
    public static boolean decimalEquals(BigDecimal left, BigDecimal right) {
        if (left == null) {
            return right == null;
        }

        return left.equals(right);
    }

    public static boolean longEquals(Long left, Long right) {
        if (left == null) {
            return right == null;
        }

        return left.equals(right);
    }

    /**
     * Tries ISO first, then RFC 1123, then the looser formats, and returns the first non-null
     * result. It returns null when none fits, because each parser catches its own failure.
     */
    public static LocalDateTime parseDateTime(String value, boolean allowTimeOnly) {
        LocalDateTime result = parseIsoDateTime(value);

        if (result == null) {
            result = parseRfc1123DateTime(value);
        }

        if (result == null) {
            result = parseFlexibleDateTime(value, allowTimeOnly);
        }

        return result;
    }

    /**
     * Any offset the formatter reads is dropped by LocalDateTime.parse rather than applied, so
     * 1970-01-01T10:00+05:00 gives 10:00.
     */
    public static LocalDateTime parseIsoDateTime(String value) {
        try {
            // Hour and minute default to zero so that a bare date such as 1970-01-02 resolves to
            // midnight instead of failing to form a LocalDateTime.
            DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                .appendOptional(DateTimeFormatter.ISO_DATE_TIME)
                .appendOptional(DateTimeFormatter.ISO_DATE)
                .optionalStart()
                .appendOffset("+HH:MM", "+00:00")
                .optionalEnd()
                .optionalStart()
                .appendOffset("+HHMM", "+0000")
                .optionalEnd()
                .optionalStart()
                .appendOffset("+HH", "Z")
                .optionalEnd()
                .parseDefaulting(ChronoField.HOUR_OF_DAY, 0L)
                .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0L)
                .toFormatter();

            return LocalDateTime.parse(value.trim(), formatter);
        }
        catch (RuntimeException exception) {
            return null;
        }
    }

    /**
     * Returns null instead of throwing so callers can fall through to date and boolean parsing.
     * The constructor accepts signs and exponents such as "-1.5E2", rejects surrounding spaces,
     * and DECIMAL128 rounds text past 34 significant digits.
     */
    public static BigDecimal tryParseDecimal(String value) {
        try {
            return new BigDecimal(value, MathContext.DECIMAL128);
        }
        catch (RuntimeException exception) {
            return null;
        }
    }

    /**
     * Reads forms like "Fri, 2 Jan 1970 00:00:00 GMT"; the zone is discarded, not applied.
     */
    public static LocalDateTime parseRfc1123DateTime(String value) {
        try {
            return LocalDateTime.parse(value.trim(), DateTimeFormatter.RFC_1123_DATE_TIME);
        }
        catch (RuntimeException exception) {
            return null;
        }
    }

    /**
     * Combines an optional date, an optional single space and an optional time, then keeps the
     * richest result. A date alone becomes midnight, and when allowTimeOnly is set a time alone is
     * placed on 1970-01-01. For example, "1/2/1970 3:04 PM" gives 1970-01-02T15:04.
     */
    public static LocalDateTime parseFlexibleDateTime(String value, boolean allowTimeOnly) {
        try {
            value = value.trim();

            // Times may use 12-hour form with a marker or 24-hour form, with or without seconds;
            // patterns with seconds are tried first so that "3:04:05" keeps its seconds.
            DateTimeFormatter timeFormatter = new DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendOptional(DateTimeFormatter.ofPattern("h:mm:ss a"))
                .appendOptional(DateTimeFormatter.ofPattern("H:mm:ss"))
                .appendOptional(DateTimeFormatter.ofPattern("h:mm a"))
                .appendOptional(DateTimeFormatter.ofPattern("H:mm"))
                .toFormatter();

            // Date-only formats, combined below with an optional time part.
            DateTimeFormatter isoDateFormatter = new DateTimeFormatterBuilder()
                .appendOptional(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .toFormatter();

            // A two-digit year falls in 1950 to 2049, so 1/2/70 gives 1970 and 1/2/49 gives 2049.
            // The four-digit pattern comes first because the reduced one would read only "19" of
            // "1970" and leave text unparsed.
            DateTimeFormatter slashDateFormatter = new DateTimeFormatterBuilder()
                .appendOptional(DateTimeFormatter.ofPattern("M/d/yyyy"))
                .appendOptional(new DateTimeFormatterBuilder()
                .appendPattern("M/d/")
                .appendValueReduced(ChronoField.YEAR, 2, 2, 1950)
                .toFormatter())
                .toFormatter();

            // Dash dates need a two-digit month and day, as in 01-02-1970 or 01-02-70, and use the
            // same 1950 base for short years.
            DateTimeFormatter dashDateFormatter = new DateTimeFormatterBuilder()
                .appendOptional(DateTimeFormatter.ofPattern("MM-dd-yyyy"))
                .appendOptional(new DateTimeFormatterBuilder()
                .appendPattern("MM-dd-")
                .appendValueReduced(ChronoField.YEAR, 2, 2, 1950)
                .toFormatter())
                .toFormatter();

            // Each date style is optional and tried in turn, so the text may hold a date, a time,
            // or a date then a space then a time.
            DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
                .appendOptional(isoDateFormatter)
                .appendOptional(slashDateFormatter)
                .appendOptional(dashDateFormatter)
                .optionalStart()
                .appendLiteral(" ")
                .optionalEnd()
                .appendOptional(timeFormatter)
                .toFormatter();

            // parseBest tries LocalDateTime first, so a date with a time keeps both. Without
            // allowTimeOnly, a bare time matches nothing and the method returns null.
            TemporalAccessor parsed = allowTimeOnly ?
                dateFormatter.parseBest(value, LocalDateTime::from, LocalDate::from, LocalTime::from) :
                dateFormatter.parseBest(value, LocalDateTime::from, LocalDate::from);

            if (parsed instanceof LocalDate) {
                return ((LocalDate)parsed).atStartOfDay();
            }

            if (parsed instanceof LocalTime) {
                // A time alone is placed on the epoch day, so "6:00" gives 1970-01-01T06:00, a
                // quarter of a day in the numeric conversions.
                return ((LocalTime)parsed).atDate(TimeConstants.epochDate);
            }

            return LocalDateTime.from(parsed);
        }
        catch (RuntimeException exception) {
            return null;
        }
    }

    /**
     * Null equals only null; otherwise the comparison is exact and case-sensitive.
     */
    public static boolean stringEquals(String left, String right) {
        if (left == null) {
            return right == null;
        }

        return left.equals(right);
    }

}
