/*
 * Plain data holder for a member's nationality, gender, identifier and three dates.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

public class Member {
	public String Nationality;
	public String Gender;
	public String BupaMemberId;
	public LocalDate DateOfBirth;
	public LocalDate RenewalDate;
	public LocalDate DateOfDeath;
}
