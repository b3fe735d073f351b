// Stand-in for the Bukkit API: every stand-in event keeps a cancelled flag; the stand-in server
// honours it where a real server would.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
