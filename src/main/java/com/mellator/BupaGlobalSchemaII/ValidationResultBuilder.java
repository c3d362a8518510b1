/*
 * Holds validation reasons grouped by string key and turns each non-empty group into a
 * ValidationResult, visiting groups in ascending key order. clear empties both maps.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.StreamSupport;

class ValidationResultBuilder 
{
	private EngineSession engine;
	private HashMap<String, ValidationReason> reasonsByKey;
	private HashMap<String, ArrayList<ValidationReason>> reasonGroups;

	public ValidationResultBuilder(EngineSession engine)
	{
		reasonsByKey = new HashMap<String, ValidationReason>();
		reasonGroups = new HashMap<String, ArrayList<ValidationReason>>();

		this.engine = engine;
	}

	public void clear()
	{
		reasonsByKey.clear();
		reasonGroups.clear();
	}

	public String joinMessages(ArrayList<ValidationReason> group)
	{
		ArrayList<String> messages = new ArrayList<String>();
		for (ValidationReason x : group)
		{
			if (x.IsActive)
			{
				messages.add(x.Message);
			}
		}

		// Only active messages are joined, with ", " between them; a group with no active reasons
		// yields an empty string.
		return String.join(", ", messages.toArray(new String[messages.size()]));
	}

	public ArrayList<ValidationResult> getResults(boolean activeOnly)
	{
		ArrayList<ValidationResult> result = new ArrayList<ValidationResult>();
		String[] targetKeys = StreamSupport.stream(reasonGroups.keySet().spliterator(), false).sorted((a, b) ->
		{ 
			// Reduces compareTo to -1, 0 or 1, which keeps plain ascending string order.
			return Integer.valueOf(a.compareTo(b)).compareTo(0); 
		}).toArray(String[]::new);
		for (String key : targetKeys)
		{
			ArrayList<ValidationReason> group = reasonGroups.get(key);
			if (!group.isEmpty())
			{

				ArrayList<ValidationReason> reasons = new ArrayList<ValidationReason>();
				for (ValidationReason x : group)
				{
					if (!activeOnly || x.IsActive)
					{
						reasons.add(x);
					}
				}

				// For example, a group with active "A" and inactive "B" always gets the message
				// "A", but carries one reason when activeOnly is true and two when it is false.
				// The target comes from the first reason.
				result.add(new ValidationResult(group.get(0).target, joinMessages(group), reasons.toArray(new ValidationReason[reasons.size()])));
			}
		}

		return result;
	}
}
