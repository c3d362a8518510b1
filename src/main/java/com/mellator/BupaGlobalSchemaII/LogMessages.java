/*
 * Builds the text lines of a rule execution log and appends each one to the log's Messages list.
 * There is one line per event: rule begin, rule completion with elapsed seconds, errors, state
 * changes, and members added to, removed from, cleared from or sorted in a named collection. Each
 * line joins a fixed prefix or connecting text with the names and values the caller passes.
 */
package com.mellator.BupaGlobalSchemaII;

class LogMessages
{
	static String removedMemberPrefix = "Removed Member: ";
	/**
	 * stateChangedPrefix opens a quote that setToText closes, so a line reads State Changed:
	 * "Amount" set to 10.
	 */
	static String stateChangedPrefix = "State Changed: \"";
	static String ruleCompletePrefix = "--->  Rule Execution Complete  <---  (";
	static String ruleBeginText = "--->  Rule Execution Begin  <---";
	static String setToText = "\" set to ";
	static String clearedCollectionPrefix = "Cleared Collection: \"";
	static String toCollectionText = " to collection \"";
	static String secondsSuffix = " seconds)";
	static String errorPrefix = "Error: ";
	static String addedMemberPrefix = "Added Member: ";
	static String quoteText = "\"";
	static String fromCollectionText = " from collection \"";
	static String sortedCollectionPrefix = "Sorted Collection: \"";

	public static void logClearedCollection(final RuleExecutionLog log, String name)
	{
		
		log.Messages.add(ConversionUtils.concat(clearedCollectionPrefix, name, quoteText));
	}
	
	public static void logSortedCollection(final RuleExecutionLog log, String name)
	{
		
		log.Messages.add(ConversionUtils.concat(sortedCollectionPrefix, name, quoteText));
	}
	
	public static void logError(final RuleExecutionLog log, String s)
	{
		
		log.Messages.add(ConversionUtils.concat(errorPrefix, s));
	}
	
	public static void logAddedMember(final RuleExecutionLog log, String name, String collectionName)
	{
		
		// For a member Item1 and a collection Claims this yields Added Member: Item1 to collection
		// "Claims".
		log.Messages.add(ConversionUtils.concat(addedMemberPrefix, name, toCollectionText, collectionName, quoteText));
	}
	
	public static void logRemovedMember(final RuleExecutionLog log, String name, String collectionName)
	{
		
		log.Messages.add(ConversionUtils.concat(removedMemberPrefix, name, fromCollectionText, collectionName, quoteText));
	}
	
	public static void logRuleBegin(final RuleExecutionLog log)
	{
		log.Messages.add(ruleBeginText);
	}
	
	public static void logRuleComplete(final RuleExecutionLog log, String elapsed)
	{
		// elapsed is inserted as given, so "1.25" ends the line with (1.25 seconds).
		log.Messages.add(ConversionUtils.concat(ruleCompletePrefix, elapsed, secondsSuffix));
	}
	
	public static void logStateChange(final RuleExecutionLog log, String name, String value)
	{
		// State changes are dropped once the log is no longer ok, while every other method here
		// appends without checking.
		if (!log.isOk())
		{
			return;
		}
		
		log.Messages.add(ConversionUtils.concat(stateChangedPrefix, name, setToText, value));
	}
}
