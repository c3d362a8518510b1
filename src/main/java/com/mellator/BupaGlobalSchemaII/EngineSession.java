/*
 * Holds the state of one rule-engine session: caches that map each raw data object or list to a
 * single wrapper, a task queue, an execution log, notifications and validation results.
 * createObject and getOrCreateCollection look in the caches first and create wrappers only on a
 * miss; new objects are also queued. executeCycle sets isIdle to false and drains the queue.
 * During the cycle, executeSafely and invokeSafely call checkLimits before each action and pass
 * failures to handleException. reset empties the caches and restarts the sequence and cycle
 * counters.
 */
package com.mellator.BupaGlobalSchemaII;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;

class EngineSession {
    private CollectionCache collectionCache;
    private EntityRegistry objectCache;
    TaskScheduler ruleQueue;
    /**
     * The epoch value means no cycle has started yet. checkLimits applies the timeout only after
     * executeCycle moves this value past the epoch.
     */
    private LocalDateTime cycleStartTime = TimeConstants.epochDateTime;
    private LocalDateTime cycleEndTime = TimeConstants.epochDateTime;
    private int counter = 0;
    private int nestingLevel = 0;
    private int objectSequence = 0;
    private long cycleCount = 0;
    AuthoringMetadata authoringMetadata;
    ValueListResolver dataManager;
    NodeBinding rootPosition;
    NotificationStore notificationStore;
    SdkSchema host;
    RuleExecutionLog executionLog;
    ListResultFactory listResultFactory;
    ValidationResultBuilder validationResults;
    /**
     * While this is true, checkLimits returns at once, so calls made outside executeCycle are
     * neither counted nor timed.
     */
    boolean isIdle = true;
    int currentDepth = -1;
    LocalDateTime systemDate = null;

    /**
     * Returns without doing anything when the definition has no constraints. Otherwise it fetches
     * the state element for the constraint set, casts it to a Task and runs it at the root
     * binding. The log's ok flag is false while the task runs and is set back to true afterwards.
     * If executeSafely rethrows, the flag stays false.
     */
    public void runRules(StateContainer obj, int depth) {
        if (obj.getDefinition().getConstraints() == null) return;
        this.executionLog.setOk(false);
        Task taskResult = (Task) obj.getElementState((Attribute) (obj.getDefinition().getConstraints()));
        executeSafely(taskResult, this.rootPosition, this.currentDepth);
        this.executionLog.setOk(true);
    }

    // Enforces the cycle-count and timeout limits while rules are running.
    public void checkLimits() {
        if (this.isIdle) return;
        this.cycleCount += 1;
        // cycleCount starts at 0 in each cycle, so calls 1 to 100000 pass and call 100001 throws.
        if (this.cycleCount > 100000) {
            throw EngineErrors.cycleCountExceeded(String.valueOf(100000), String.valueOf(this.cycleCount));
        }
        this.cycleEndTime = LocalDateTime.now();
        BigDecimal totalTime = ConversionUtils.durationToHours(java.time.Duration.between(this.cycleStartTime, this.cycleEndTime));
        if (this.cycleStartTime.isAfter(TimeConstants.epochDateTime)) {
            if (totalTime.compareTo(TimeConstants.timeoutLimit) > 0) {
                // The limit and the elapsed time are both held in hours. For the message, each is
                // divided by hoursPerSecond, using DECIMAL128 precision.
                throw EngineErrors.timeoutExceeded(TimeConstants.timeoutLimit.divide(TimeConstants.hoursPerSecond, java.math.MathContext.DECIMAL128).toString(), totalTime.divide(TimeConstants.hoursPerSecond, java.math.MathContext.DECIMAL128).toString());
            }
        }
    }

    /**
     * Reuses the collection wrapper already cached for the same list. A null list is replaced by a
     * new empty list; that list is held only by the new wrapper and is cached with it.
     */
    public ElementCollection getOrCreateCollection(StateElement cx, ArrayList<Object> coll, NodeBinding b, int depth) {
        if (coll != null) {
            ElementCollection found = this.collectionCache.find(coll);
            if (found != null) return found;
        }
        else {
            coll = new ArrayList<Object>();
        }
        ElementCollection nc = new ElementCollection(this, (CollectionElementDefinition)cx.getNode(), cx.getRuleContext(), coll, b, depth);
        this.collectionCache.put(nc);
        return nc;
    }

    /**
     * On a cache hit, the existing wrapper is returned without running rules or queueing it again.
     * On a miss, objectSequence is pre-incremented, so the first object after a reset gets 1. The
     * object is cached before runRules, so rules that look it up find it, and it is queued
     * afterwards.
     */
    public StateContainer createObject(EntityNode def, Object data, boolean eval, int depth) {
        if (data != null) {
            StateContainer found = this.objectCache.find(data);
            if (found != null) return found;
        } else {
            data = def.getRawData();
        }
        StateContainer result = new StateContainer(this, def, data, ++this.objectSequence, depth);
        this.objectCache.add(result);
        if (eval) {
            runRules(result, this.currentDepth);
        }
        ruleQueue.enqueue(result);
        return result;
    }

    /**
     * Calls handleException with halt set to true. A HaltRuleSetException is dropped, most other
     * errors are logged and swallowed, and engine halts and limit errors propagate.
     */
    public void executeSafely(Task ctx, NodeBinding b, int depth) {
        checkLimits();
        try {
            ctx.run(b, depth);
        } catch(RuntimeException err) {
            handleException(err, true);
        }
    }

    /**
     * Calls handleException with halt set to false, so every error it catches is rethrown after
     * any wrapping.
     */
    public void invokeSafely(Runnable action) {
        checkLimits();
        try {
            action.run();
        } catch(RuntimeException err) {
            handleException(err, false);
        }
    }

    public void executeCycle() {
        LocalDateTime startTotal = LocalDateTime.now();
        this.cycleStartTime = LocalDateTime.now();
        this.cycleCount = 0;
        // Math.addExact throws an ArithmeticException on int overflow rather than wrapping. No
        // code here lowers nestingLevel, so from the second call onward every cached object is
        // queued again and the notifications and validation results are cleared first.
        this.nestingLevel = Math.addExact(this.nestingLevel, 1);
        if (this.nestingLevel > 1) {
            for (StateContainer entry: this.objectCache.getAll()) ruleQueue.enqueue(entry);
            this.notificationStore.clear();
            this.validationResults.clear();
            }
        this.executionLog = new RuleExecutionLog();
        LogMessages.logRuleBegin(this.executionLog);
        this.isIdle = false;
        this.ruleQueue.runTasks(this, true, 5, this.currentDepth);
        // Reached only when runTasks returns normally. If runTasks throws, isIdle stays false and
        // the end-of-cycle log entry is not written.
        this.isIdle = true;
        LocalDateTime endTotal = LocalDateTime.now();
        LogMessages.logRuleComplete(this.executionLog, ConversionUtils.durationToSeconds(java.time.Duration.between(startTotal, endTotal)).toString());
    }

    public ArrayList<StateContainer> getVisibleObjects() {
        ArrayList<StateContainer> visible = new ArrayList<StateContainer>();
        for(StateContainer obj: this.objectCache.getAll()) {
            // Selects objects whose definition is required. Both schemas here return true, so
            // their objects are always included.
            if (obj.getDefinition().isRequired()) {
                visible.add(obj);
            }
        }
        return visible;
    }

    public int nextCounter() {
        // Pre-increments, so the first call returns 1. reset does not touch this counter.
        return ++this.counter;
    }

    // A halted rule set is swallowed when recoverable; engine halts and exceeded limits always propagate.
    public void handleException(RuntimeException err, boolean halt) {
        EngineException ruleErr;
        if (err instanceof EngineException) {
            ruleErr = (EngineException) err;
        } else {
            // Any other RuntimeException is wrapped, keeping only its message, so the error-code
            // checks below apply to it too.
            ruleErr = EngineErrors.unexpectedRuntimeError(err.getMessage());
        }
        if (ConversionUtils.stringEquals(ruleErr.ErrorCode, "HaltRuleSetException") && halt) {
            return;
        } 
        if (ConversionUtils.stringEquals(ruleErr.ErrorCode, "HaltEngineException") || ConversionUtils.stringEquals(ruleErr.ErrorCode, "SDKExceededCycleCount") || ConversionUtils.stringEquals(ruleErr.ErrorCode, "SDKExceededTimeout")) {
            throw ruleErr;
        }
        if (halt) {
            logException(ruleErr);
            return;
        } else {
            throw ruleErr;
        }
    }

    /**
     * Writes the message to the current log, sets HasErrors and keeps the exception in
     * RuntimeErrors.
     */
    public void logException(EngineException err) {
        LogMessages.logError(this.executionLog, err.getMessage());
        this.executionLog.HasErrors = true;
        this.executionLog.RuntimeErrors.add(err);
    }

    public void removeObject(StateContainer state) {
        this.objectCache.remove(state);
    }

    /**
     * Leaves counter, nestingLevel, executionLog and the task queue as they are.
     */
    public void reset() {
        this.objectCache.clear();
        this.collectionCache.clear();
        this.notificationStore.clear();
        this.validationResults.clear();
        this.objectSequence = 0;
        this.cycleCount = 0;
        this.cycleStartTime = TimeConstants.epochDateTime;
        this.cycleEndTime = TimeConstants.epochDateTime;
    }

    /**
     * Each collaborator is given this session as it is built. The public constructor chains here
     * before setting the host.
     */
    private EngineSession() {
        this.collectionCache = new CollectionCache();
        this.objectCache = new EntityRegistry();
        this.ruleQueue = new TaskScheduler(this);
        this.dataManager = new ValueListResolver(this);
        this.rootPosition = new NodeBinding(this, 0);
        this.notificationStore = new NotificationStore(this);
        this.executionLog = new RuleExecutionLog();
        this.listResultFactory = new ListResultFactory();
        this.validationResults = new ValidationResultBuilder(this);
    }

    public EngineSession(SdkSchema host) {
        this();
        this.host = host;
        // A null host leaves authoringMetadata null rather than failing.
        this.authoringMetadata = host == null? null: host.getAuthoringMetadata();
    }
}
