package com.mellator.BupaGlobalSchemaII;

class TaskScheduler
{
	private EngineSession session;
	private PriorityLevel[] levels;
	private int minLevel;
	public TaskScheduler(EngineSession engine)
    {
		// index 0 stays unused; levels run from 1 to 6
		this.levels = new PriorityLevel[java.lang.Math.addExact(6, 1)];
		// minLevel 6 means no level holds work; poll returns null while it stays at 6.
		this.minLevel = 6;
		this.session = engine;
		
		for (int lvl = 1; lvl <= 6; lvl++)
		{
			this.levels[lvl] = new PriorityLevel(this, lvl);
		}
	}
	
	public void add(Task task)
	{
		// A task already in a group is queued, so adding it again is skipped.
		if (task.getGroup() == null)
		{
			this.levels[task.getLevel()].add(task);
		}
	}
	
	public void enqueue(StateContainer sc)
	{
		// The definition's level becomes the container's level; a level of 6 or more is never queued.
		int level = sc.getDefinition().getLevel(0);
		sc.setLevel(level);
		
		if (level < 6)
		{
			// A null priority level means the container is in no level yet, so it is inserted; otherwise
			// it is moved.
			if (sc.priorityLevel == null)
			{
				this.levels[sc.getLevel()].insert(sc);
			}
			else
			{
				this.moveAction(sc);
			}
		}
	}
	
	public void runTasks(EngineSession engine, boolean hasSelection, int stage, int depth)
	{
		Task t = this.poll(hasSelection, stage);
		while (t != null)
		{
			NodeBinding binding = new NodeBinding(session, t.getLevel());
			try
			{
				// Each task gets a fresh binding at its own level.
				engine.executeSafely(t, binding, depth);
			}
			catch (RuntimeException e)
			{
				try
				{
					// The exception goes to the session first; only when session rethrows do we log
					// and stop the whole run.
					session.handleException(e, true);
				}
				catch (RuntimeException ex)
				{
					if (ex instanceof EngineException)
					{
						EngineException ruleEngineException = (EngineException) ex;
						// A halt code ends the run without being logged.
						if (!ConversionUtils.stringEquals(ruleEngineException.ErrorCode, "HaltEngineException"))
						{
							session.logException(ruleEngineException);
						}
					}
					else { session.logException(EngineErrors.unexpectedRuntimeErrorWithCause(ex.getMessage(),ex)); }
					return;
				}
			}
			t = this.poll(hasSelection, stage);
		}
	}
	
	public Task poll(boolean selectRequests, int level)
	{
        // Only the lowest non-empty level is polled; nothing runs when it lies above the stage
        // limit.
        return (this.minLevel >= 6 || level < this.minLevel) ? null : this.levels[this.minLevel].poll(selectRequests);
	}
	
	/**
	 * A level at or below minLevel may have emptied, so the scan moves upward to the next
	 * non-empty level.
	 */
	public void updateMinLevel(int fromLevel)
	{
		if (fromLevel > this.minLevel)
		{
			return;
		}
		for (int lvl = fromLevel; lvl < 6; ++lvl)
		{
			if (!this.levels[lvl].isEmpty())
			{
				this.minLevel = lvl;
				return;
			}
		}
		this.minLevel = 6;
	}
	
	/**
	 * Only lowers minLevel; raising it is done by updateMinLevel.
	 */
	public void setMinLevel(int level) 
	{
		if (level < this.minLevel)
		{
			this.minLevel = level;
		}  
		
	}
	
	public void moveAction(StateContainer action)
	{
		PriorityLevel oldLevel = action.priorityLevel;
		PriorityLevel newLevel = this.levels[action.getLevel()];
		// Removing before inserting keeps priorityLevel pointing at the new level at the end.
		oldLevel.remove(action);
		newLevel.insert(action);
	}
}
