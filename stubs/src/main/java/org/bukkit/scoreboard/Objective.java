// Stand-in for the Bukkit API: printed as its title and its lines, highest score first.
package org.bukkit.scoreboard;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot slot;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	/**
	 * Unlike Bukkit, an objective already in this slot keeps it, so Scoreboard.getObjective
	 * returns whichever of them was registered first.
	 */
	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, key -> new Score());
	}

	@Override
	public String toString() {
		StringJoiner lines = new StringJoiner(" | ", displayName + ": ", "");
		scores.entrySet().stream().sorted(Comparator.comparing((Map.Entry<String, Score> e) -> -e.getValue().getScore()))
				.forEach(e -> lines.add(e.getKey()));
		return lines.toString();
	}
}
