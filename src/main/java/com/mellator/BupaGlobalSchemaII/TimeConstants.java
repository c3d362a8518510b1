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
	
	static final String quote = "\"";
	/**
	 * Shown in place of a null value in log text.
	 */
	static final String nullText = "<NULL>";
}
