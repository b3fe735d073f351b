// Stand-in for the Bukkit API: tasks run on the ticks that the stand-in server advances, 20 a
// second. Async tasks run on the same tick thread. A task that throws is reported and the
// server goes on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int lastId;
	private long tick;

	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	/** Due after delay ticks (the next tick at the earliest), then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, tick + delay, period));
		return lastId;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public int scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncDelayedTask(plugin, task, delay);
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** Runs, in the order they were scheduled, the tasks due by the new tick. */
	public void tick() {
		tick++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task == null || task.next > tick) {
				continue;
			}
			if (task.period > 0) {
				task.next = tick + task.period;
			} else {
				tasks.remove(id);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().report(e);
			}
		}
	}
}
