/*
 * Carries a table version's default flag, its creation and effective dates, its name, its cache
 * timeout in seconds and its rows.
 */
package com.mellator.BupaGlobalSchemaII;

class SchemaVersion
{
	public boolean IsDefaultVersion;
	public RowSet Table;
	public boolean RequiresVersionDatesToResolve;
	public java.time.LocalDateTime EffectiveAsOfDate;
	public java.time.LocalDateTime CreatedAsOfDate;
	public int CacheTimeout;
	public String VersionName;
	public SchemaVersion(boolean isDefault, java.time.LocalDateTime createdAsOfDate, java.time.LocalDateTime effectiveAsOfDate, String versionName, int timeoutSeconds)
	{
		this.IsDefaultVersion = isDefault;
		this.CreatedAsOfDate = createdAsOfDate;
		this.EffectiveAsOfDate = effectiveAsOfDate ;
		this.VersionName = versionName;
		this.CacheTimeout = timeoutSeconds;
		// Every new version requires its dates to resolve. The constructor leaves Table null until
		// a caller sets it.
		this.RequiresVersionDatesToResolve = true;
	}
}
