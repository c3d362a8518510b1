/*
 * Builds EngineException objects for the rule engine's conversion failures, failed lookups,
 * exceeded limits and unsupported set operations. Most factory methods pair a fixed identifier
 * string with a message whose parts are the static fragments below and the caller's arguments,
 * passed in order as an array to ConversionUtils.concat. The three parameterless factories use one
 * fixed message each. No method throws; each returns the exception for the caller to throw.
 * Fragments are shared across methods, so editing one changes every message that uses it.
 */
package com.mellator.BupaGlobalSchemaII;

class EngineErrors {
  /**
   * Used only as the final part in rulesetParameterCountMismatch.
   */
  static String emptyString = "";

  /**
   * Suffixes that begin with a quote close the quote opened by a prefix ending in one, such as
   * unableToConvertPrefix.
   */
  static String toNumberSuffix = "' to number.";

  static String timeoutSuffixEnd = ").";

  static String conversionTypePrefix = "Conversion from type '";

  /**
   * Sits between the timeout value and the milliseconds figure in timeoutExceeded;
   * timeoutSuffixEnd then closes the parenthesis.
   */
  static String timeoutSuffix = "s (";

  static String notFoundSuffix = "' was not found.";

  static String toIntegerNotSupportedSuffix = "' to an integer is not supported.";

  static String noParentMessage = "StateContainer has no parent elements.";

  static String unableToConvertPrefix = "Unable to convert '";

  /**
   * Closes the quoted text in nonExplicitRuleSet and in both unexpectedRuntimeError factories.
   */
  static String quote = "'";

  static String toDateTimeSuffix = "' to a date+time value.";

  static String toBooleanSuffix = "' to a boolean value.";

  static String toDateTimeNotSupportedSuffix = "' to a date time value is not supported.";

  static String toDecimalNotSupportedSuffix = "' to a decimal is not supported.";

  static String valueListPrefix = "Value list '";

  static String dataElementPrefix = "Data Element '";

  static String notFoundInRuleSuffix = "' not found in rule application.";

  static String rulesetParameterPrefix = "Ruleset parameter '";

  static String entityPrefix = "Entity '";

  static String cannotBeNullSuffix = "' can not be null";

  /**
   * Has no quote, so the row count follows it directly and the period ends the message.
   */
  static String expectedRowsPrefix = "Expected 0 or 1 rows, received ";

  static String fieldPrefix = "Field '";

  static String inlineTablePrefix = "Inline table '";

  static String paramCountMismatchPrefix = "Ruleset parameter count mismatch: got '";

  static String expectedSeparator = "' but expected '";

  static String toStringNotSupportedSuffix = "' to a string is not supported.";

  static String collectionPrefix = "Collection '";

  static String argumentPrefix = "Argument '";

  static String notImplementedSuffix = " is not implemented";

  static String toBooleanNotSupportedSuffix = "' to a boolean value is not supported.";

  static String toIntegerSuffix = "' to a integer value.";

  static String rulesetPrefix = "Ruleset '";

  /**
   * Ends with an open parenthesis and "Count = ", which closeParen closes after the bounds text in
   * collectionIndexOutOfBounds.
   */
  static String collectionIndexMessage = "Collection index must be greater than or equal to zero, and less than number of members in the collection (Count = ";

  static String period = ".";

  static String internalErrorPrefix = "Internal Error: ";

  static String unexpectedErrorPrefix = "An unexpected Runtime error occurred: '";

  static String notSupportedSuffix = "' is not supported.";

  static String timeoutPrefix = "Execution timeout exceeded limit of ";

  static String cycleCountPrefix = "Cycle count exceeded limit of ";

  static String couldNotBeFoundSuffix = "' could not be found.";

  static String openParen = " (";

  static String setRuleSetMessage = "Setting the value of a RuleSet is not supported.";

  static String toDateNotSupportedSuffix = "' to a date is not supported.";

  static String closeParen = ")";

  static String setEntityPrefix = "Setting the value of Entity '";

  static String toDateSuffix = "' to a date.";

  static String setCollectionFieldPrefix = "Setting the value of Collection Field '";

  static String setCollectionMemberMessage = "Setting the value of a Collection Member is not supported. It must be created and added to the parent collection.";

  static String nonExplicitRulesetMessage = "Execution of non-explicit rulesets is not supported by this method. '";

  /**
   * For name "amount" the parts are "Argument '", "amount" and "' can not be null", with the
   * identifier ArgumentNullException.
   */
  public static EngineException argumentNull(String name) {
    String message = ConversionUtils.concat(new String[] { argumentPrefix, name, cannotBeNullSuffix });
    return new EngineException("ArgumentNullException", message);
  }
  
  /**
   * The unsupported* factories take a type name after conversionTypePrefix, while the invalid*
   * factories further down take the offending value text after unableToConvertPrefix.
   */
  public static EngineException unsupportedBooleanConversion(String typeName) {
    String message = ConversionUtils.concat(new String[] { conversionTypePrefix, typeName, toBooleanNotSupportedSuffix });
    return new EngineException("ErrorConvertingUnsupportedTypeToBoolean", message);
  }
  
  public static EngineException unsupportedDateConversion(String typeName) {
    String message = ConversionUtils.concat(new String[] { conversionTypePrefix, typeName, toDateNotSupportedSuffix });
    return new EngineException("ErrorConvertingUnsupportedTypeToDate", message);
  }
  
  public static EngineException unsupportedDateTimeConversion(String typeName) {
    String message = ConversionUtils.concat(new String[] { conversionTypePrefix, typeName, toDateTimeNotSupportedSuffix });
    return new EngineException("ErrorConvertingUnsupportedTypeToDateTime", message);
  }
  
  public static EngineException unsupportedDecimalConversion(String typeName) {
    String message = ConversionUtils.concat(new String[] { conversionTypePrefix, typeName, toDecimalNotSupportedSuffix });
    return new EngineException("ErrorConvertingUnsupportedTypeToDecimal", message);
  }
  
  public static EngineException unsupportedIntegerConversion(String typeName) {
    String message = ConversionUtils.concat(new String[] { conversionTypePrefix, typeName, toIntegerNotSupportedSuffix });
    return new EngineException("ErrorConvertingUnsupportedTypeToInteger", message);
  }
  
  public static EngineException unsupportedStringConversion(String typeName) {
    String message = ConversionUtils.concat(new String[] { conversionTypePrefix, typeName, toStringNotSupportedSuffix });
    return new EngineException("ErrorConvertingUnsupportedTypeToString", message);
  }
  
  public static EngineException invalidBooleanConversion(String value) {
    String message = ConversionUtils.concat(new String[] { unableToConvertPrefix, value, toBooleanSuffix });
    return new EngineException("ErrorConvertingValueToBoolean", message);
  }
  
  public static EngineException invalidDateConversion(String value) {
    String message = ConversionUtils.concat(new String[] { unableToConvertPrefix, value, toDateSuffix });
    return new EngineException("ErrorConvertingValueToDate", message);
  }
  
  public static EngineException invalidDateTimeConversion(String value) {
    String message = ConversionUtils.concat(new String[] { unableToConvertPrefix, value, toDateTimeSuffix });
    return new EngineException("ErrorConvertingValueToDateTime", message);
  }
  
  /**
   * One of only two factories that pass an underlying RuntimeException to EngineException as the
   * third argument.
   */
  public static EngineException invalidIntegerConversion(String value, RuntimeException exception) {
    String message = ConversionUtils.concat(new String[] { unableToConvertPrefix, value, toIntegerSuffix });
    return new EngineException("ErrorConvertingValueToInteger", message, exception);
  }
  
  public static EngineException invalidNumberConversion(String value) {
    String message = ConversionUtils.concat(new String[] { unableToConvertPrefix, value, toNumberSuffix });
    return new EngineException("ErrorConvertingValueToNumber", message);
  }
  
  /**
   * Takes the row count as text, so the caller formats the number; for "2" the parts are the
   * prefix, "2" and ".".
   */
  public static EngineException expectedZeroOrOneRows(String rowCount) {
    String message = ConversionUtils.concat(new String[] { expectedRowsPrefix, rowCount, period });
    return new EngineException("ExpectedZeroOrOneRows", message);
  }
  
  /**
   * Differs from fieldNotFoundSdk by using couldNotBeFoundSuffix and the identifier FieldNotFound
   * instead of notFoundSuffix and SDKErrorFieldNotFound.
   */
  public static EngineException fieldNotFound(String name) {
    String message = ConversionUtils.concat(new String[] { fieldPrefix, name, couldNotBeFoundSuffix });
    return new EngineException("FieldNotFound", message);
  }
  
  public static EngineException inlineTableNotFound(String name) {
    String message = ConversionUtils.concat(new String[] { inlineTablePrefix, name, notFoundInRuleSuffix });
    return new EngineException("InlineTableNotFound", message);
  }
  
  public static EngineException notImplemented(String name) {
    String message = ConversionUtils.concat(new String[] { internalErrorPrefix, name, notImplementedSuffix });
    return new EngineException("NotImplementedError", message);
  }
  
  /**
   * For bounds text "5" the parts are collectionIndexMessage, "5" and ")", so the count ends up
   * inside the parenthesis.
   */
  public static EngineException collectionIndexOutOfBounds(String boundsName) {
    String message = ConversionUtils.concat(new String[] { collectionIndexMessage, boundsName, closeParen });
    return new EngineException("SDKCollectionIndexOutOfBounds", message);
  }
  
  public static EngineException collectionNotFound(String name) {
    String message = ConversionUtils.concat(new String[] { collectionPrefix, name, notFoundSuffix });
    return new EngineException("SDKErrorCollectionNotFound", message);
  }
  
  public static EngineException dataElementNotFound(String name) {
    String message = ConversionUtils.concat(new String[] { dataElementPrefix, name, notFoundSuffix });
    return new EngineException("SDKErrorDataElementNotFound", message);
  }
  
  public static EngineException entityNotFound(String name) {
    String message = ConversionUtils.concat(new String[] { entityPrefix, name, notFoundSuffix });
    return new EngineException("SDKErrorEntityNotFound", message);
  }
  
  public static EngineException fieldNotFoundSdk(String name) {
    String message = ConversionUtils.concat(new String[] { fieldPrefix, name, notFoundSuffix });
    return new EngineException("SDKErrorFieldNotFound", message);
  }
  
  /**
   * The fixed message ends with an opening quote, and quote closes it around the ruleset name.
   */
  public static EngineException nonExplicitRuleSet(String ruleSetName) {
    String message = ConversionUtils.concat(new String[] { nonExplicitRulesetMessage, ruleSetName, quote });
    return new EngineException("SDKErrorNonExplicitRuleSet", message);
  }
  
  public static EngineException rulesetNotFound(String name) {
    String message = ConversionUtils.concat(new String[] { rulesetPrefix, name, notFoundSuffix });
    return new EngineException("SDKErrorRulesetNotFound", message);
  }
  
  /**
   * The argument goes unchanged between the prefix's opening quote and notFoundSuffix.
   */
  public static EngineException rulesetParameterNotFound(String ruleSetNameAndColon) {
    String message = ConversionUtils.concat(new String[] { rulesetParameterPrefix, ruleSetNameAndColon, notFoundSuffix });
    return new EngineException("SDKErrorRuleSetParameterNotFound", message);
  }
  
  /**
   * Both limits arrive as text; for "50" and "60" the parts are "Cycle count exceeded limit of ",
   * "50", " (", "60" and ".".
   */
  public static EngineException cycleCountExceeded(String cycleCount, String executionCycles) {
    String message = ConversionUtils.concat(new String[] { cycleCountPrefix, cycleCount, openParen, executionCycles, period });
    return new EngineException("SDKExceededCycleCount", message);
  }
  
  /**
   * For "30" and "30512" the parts are "Execution timeout exceeded limit of ", "30", "s (",
   * "30512" and ")."; the first value takes the "s" unit, the second sits in the parentheses.
   */
  public static EngineException timeoutExceeded(String timeout, String milliseconds) {
    String message = ConversionUtils.concat(new String[] { timeoutPrefix, timeout, timeoutSuffix, milliseconds, timeoutSuffixEnd });
    return new EngineException("SDKExceededTimeout", message);
  }
  
  /**
   * The received count goes inside the first quotes and the expected count follows
   * expectedSeparator.
   */
  public static EngineException rulesetParameterCountMismatch(String arg, String expected) {
    String message = ConversionUtils.concat(new String[] { paramCountMismatchPrefix, arg, expectedSeparator, expected, emptyString });
    return new EngineException("SDKRuleSessionRulesetParameterCountMismatch", message);
  }
  
  /**
   * Needs no arguments, so the fixed message is used without concat.
   */
  public static EngineException stateContainerNoParents() {
    return new EngineException("StateContainerHasNoParentElements", noParentMessage);
  }
  
  /**
   * Identical to unexpectedRuntimeErrorWithCause apart from not attaching a cause.
   */
  public static EngineException unexpectedRuntimeError(String message) {
    String fullMessage = ConversionUtils.concat(new String[] { unexpectedErrorPrefix, message, quote });
    return new EngineException("UnexpectedRuntimeErrorOccurred", fullMessage);
  }
  
  public static EngineException unexpectedRuntimeErrorWithCause(String message, RuntimeException cause) {
    String fullMessage = ConversionUtils.concat(new String[] { unexpectedErrorPrefix, message, quote });
    return new EngineException("UnexpectedRuntimeErrorOccurred", fullMessage, cause);
  }
  
  /**
   * The unsupportedSet* factories share notSupportedSuffix when a name is given; the
   * collection-member and ruleset forms use fixed messages.
   */
  public static EngineException unsupportedSetCollectionField(String name) {
    String message = ConversionUtils.concat(new String[] { setCollectionFieldPrefix, name, notSupportedSuffix });
    return new EngineException("UnsupportedSetValueCollectionField", message);
  }
  
  public static EngineException unsupportedSetCollectionMember() {
    return new EngineException("UnsupportedSetValueCollectionMember", setCollectionMemberMessage);
  }
  
  public static EngineException unsupportedSetEntity(String name) {
    String message = ConversionUtils.concat(new String[] { setEntityPrefix, name, notSupportedSuffix });
    return new EngineException("UnsupportedSetValueEntity", message);
  }
  
  public static EngineException unsupportedSetRuleSet() {
    return new EngineException("UnsupportedSetValueRuleSet", setRuleSetMessage);
  }
  
  public static EngineException valueListNotFound(String name) {
    String message = ConversionUtils.concat(new String[] { valueListPrefix, name, notFoundInRuleSuffix });
    return new EngineException("ValueListNotFound", message);
  }
}
