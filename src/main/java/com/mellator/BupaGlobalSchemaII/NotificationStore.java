/*
 * Keeps notifications singly by id and also in named groups, and getNotifications flattens both
 * maps into one list sorted by Id in ascending order. clear empties both maps and resets the id
 * counter to zero.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

class NotificationStore 
{
	private EngineSession engine;
	private HashMap<String, Notification> notificationsById;
	private HashMap<String, ArrayList<Notification>> notificationGroups;
	private int idCounter;

	public NotificationStore(EngineSession engine)
	{
		notificationsById = new HashMap<String, Notification>();
		notificationGroups = new HashMap<String, ArrayList<Notification>>();

		idCounter = 0;
		this.engine = engine;
	}

	public void clear()
	{
		notificationsById.clear();
		notificationGroups.clear();
		idCounter = 0;
	}

	public ArrayList<Notification> getNotifications(boolean activeOnly)
	{
		ArrayList<Notification> result = new ArrayList<Notification>();

		for (Notification notification : notificationsById.values())
		{
			// With activeOnly false, every notification is kept; with true, only those whose
			// IsActive is set.
			if (!activeOnly || notification.IsActive)
			{
				result.add(notification);
			}
		}

		for (ArrayList<Notification> group : notificationGroups.values())
		{
			for (Notification notification : group)
			{
				if (!activeOnly || notification.IsActive)
				{
					result.add(notification);
				}
			}
		}

		// Sorting is needed because HashMap iteration has no order; Collections.sort is stable, so
		// notifications with equal Ids keep the order in which they were merged.
		Collections.sort(result, (Notification a, Notification b) ->
		{ 
			if (a.Id < b.Id)
			{
				return -1;
			}
			if (a.Id > b.Id)
			{
				return 1;
			}
			return 0; 
		});

		return result;
	}
}
