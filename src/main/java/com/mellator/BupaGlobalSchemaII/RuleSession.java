package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.ArrayList;

/**
 * This class represents a rule session,
 * which wraps the rule engine instance, maintaining state and performing rule cycles.
 */
public class RuleSession {
    EngineSession context;
    /**
     * Returns the Data Manager object.
     */
    public ValueListResolver DataManager;
    /**
     * Gets the metadata for the current schema.
     */
    public AuthoringMetadata Metadata;

    public RuleSession(EngineSession context) {
        this.context = context;
        // The DataManager is the engine's value list resolver, shared with the session.
        this.DataManager = context.dataManager;
        this.Metadata = context.authoringMetadata;
    }

    /**
     * Starts a rule cycle, reevaluating any changed values and firing any applicable rules.
     * @returns A RuleExecutionLog instance containing the results of the cycle.
     */
    public RuleExecutionLog ApplyRules() {
        // Throws rather than returning when the log holds errors, so a returned log always has
        // HasErrors false.
        this.context.executeCycle();
        if (this.context.executionLog.HasErrors) {
            throw new ExecutionException(this.context.executionLog);
        } else {
            return this.context.executionLog;
        }
    }

    /**
     * Instantiates an entity.
     * @param entityName: The name of the entity to instantiate.
     * @param initialValue: The initial value of the entity (optional).
     * @returns The new entity instance.
     */
    public Entity CreateEntity(String entityName, Object initialValue) {
        EntityNode node = this.context.host.getType(entityName);
        if (node == null) {
            throw EngineErrors.entityNotFound(entityName);
        }
        // Without an initial value the object is built with defaults; with one, every element is
        // visited afterwards.
        boolean setInitial = initialValue != null;
        StateContainer obj = this.context.createObject(node, initialValue, !setInitial, 1);
        if (setInitial) {
            obj.visitAll(this.context.rootPosition, this.context.currentDepth);
        }
        return new Entity(obj);
    }

    /**
     * Creates an independent rule invoker.
     * @param ruleSetName: The name of the rule set to invoke.
     * @returns The new rule invoker instance.
     */
    public RuleInvoker CreateIndependentRuleSet(String ruleSetName) {
        EntityNode node =  this.context.host.getType(ruleSetName);
        if (node == null) {
            throw EngineErrors.rulesetNotFound(ruleSetName);
        }
        // The rule set type must define an attribute named Rules; a missing one yields a null set.
        return new RuleInvoker(this.context.createObject(node, null, true, 1), (ConstraintSet) node.getAttribute("Rules"));
    }

    /**
     * Executes an independent rule set.
     * @param ruleSetName: The name of the independent rule set to create.
     * @param args: The arguments to pass to the entity that will be created to host the rule set.
     * @returns The result of the rule set execution.
     */
    public RuleExecutionLog ExecuteIndependentRuleSet(String ruleSetName, Object[] args) {
        if (ConversionUtils.isNullOrEmpty(ruleSetName)) {
            throw EngineErrors.argumentNull("ruleSetName");
        } else if (args == null) {
            throw EngineErrors.argumentNull("args");
        }
        // The invoker is created before the try, so a lookup failure leaves nothing to release.
        RuleInvoker invoker = this.CreateIndependentRuleSet(ruleSetName);
        EngineSession ctx = this.context;
        try {
            return invoker.Execute(args);
        }
        finally {
            // Always releases the invoker's object, even when execution throws, using the
            // session's current position.
            invoker.getContext().release(false, ctx.rootPosition, ctx.currentDepth);
        }
    }

    /**
     * Gets a list of active Notifications.
     * @returns A list of active Notifications.
     */
    public ArrayList<Notification> GetActiveNotifications() {
        return this.context.notificationStore.getNotifications(true);
    }

    /** 
     * Gets a list of active ValidationResults.
     * @returns A list of active ValidationResult instances.
    */
    public ArrayList<ValidationResult> GetActiveValidations() {
        return this.context.validationResults.getResults(true);
    }

    /**
     * Gets the current collection of entities instantiated in the rule source.
     * @returns The current collection of entities instantiated in the rule source.
     */
    public ArrayList<Entity> GetEntities() {
        ArrayList<StateContainer> entities = this.context.getVisibleObjects();
        ArrayList<Entity> collection = new ArrayList<Entity>();
        for (int i = 0; i < entities.size(); i++){
            collection.add(new Entity(entities.get(i)));
        }
        return collection;
    }

    /**
     * Resets the rule session. All objects and their state will be cleared.
     */
    public void ResetSessionState() {
        // Clears all objects and their state in this session.
        this.context.reset();
    }

    /**
     * Sets the system date.
     * @param value: The system date to set.
     */
    public void setSystemDate(LocalDateTime value) {
        // Sets the date the engine treats as now, in place of the clock.
        this.context.systemDate = value;
    }
}
