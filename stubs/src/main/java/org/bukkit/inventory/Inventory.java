// Stand-in for the Bukkit API: numbered slots with a title.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.StringJoiner;

public class Inventory {
	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/** Each item goes into the first empty slot; what finds none is dropped. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot >= 0) {
				contents[slot] = item;
			}
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	@Override
	public String toString() {
		StringJoiner items = new StringJoiner(", ", title + " [", "]");
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null) {
				items.add(slot + ": " + contents[slot]);
			}
		}
		return items.toString();
	}
}
