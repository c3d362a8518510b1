package com.mellator.BupaGlobalSchemaII;

/**
 * This class is used to create and manage an instance of the inRule Rule Session.
 */
public class RuleSessionManager {
    /**
     * Creates a new RuleSession instance.
     * @returns A new RuleSession instance.
     */
    public static RuleSession createRuleSession() {
        // Each call builds a new schema and engine, so sessions share no state through here.
        return new RuleSession(new EngineSession(new SdkSchema()));
    }

    /**
     * Returns the SDK version.
     * @returns The SDK version.
     */
    public static String getVersion() {
        // Fixed string; it does not read anything at run time.
        return "5.5.0.0";
    }
}
