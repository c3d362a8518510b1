package com.mellator.BupaGlobalSchemaII;

class TimeConstants
{
	static final java.time.LocalDate epochDate = java.time.LocalDate.of(1970, 1, 1);
	static final java.time.LocalDateTime epochDateTime = java.time.LocalDateTime.of(1970, 1, 1, 0, 0);
	static final java.math.BigDecimal millisPerSecond = new java.math.BigDecimal("1000");
	static final java.math.BigDecimal thirtySecondsMillis = new java.math.BigDecimal("30000");
	static final java.math.BigDecimal secondsPerDay = new java.math.BigDecimal("86400");
	/**
	 * 86400 seconds times 10^9 nanoseconds per second.
	 */
	static final java.math.BigDecimal nanosPerDay = new java.math.BigDecimal("86400000000000");
	static final java.math.BigDecimal nanosPerSecond = new java.math.BigDecimal("1000000000");
	/**
	 * One second in hours, the unit of ConversionUtils.durationToHours.
	 */
	static final java.math.BigDecimal hoursPerSecond = java.math.BigDecimal.ONE.divide(new java.math.BigDecimal("3600"), java.math.MathContext.DECIMAL128);
	/**
	 * Thirty seconds in hours, so that it compares with durationToHours and divides by hoursPerSecond back to 30.
	 */
	static final java.math.BigDecimal timeoutLimit = thirtySecondsMillis.divide(millisPerSecond).multiply(hoursPerSecond);
	
	static final String quote = "\"";
	/**
	 * Shown in place of a null value in log text.
	 */
	static final String nullText = "<NULL>";
}
