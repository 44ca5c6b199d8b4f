// Stands in for the game's ItemStack: an item, a count and any stored enchantments.
package net.minecraft.world.item;

import java.util.Map;
import java.util.TreeMap;

public record ItemStack(Item item, int count, Map<String, Integer> enchantments) {
    public ItemStack(Item item, int count) {
        this(item, count, new TreeMap<>());
    }

    @Override
    public String toString() {
        return count + " " + item + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
