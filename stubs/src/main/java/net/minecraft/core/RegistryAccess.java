// Stands in for the game's RegistryAccess: the world's enchantments, name to max level.
package net.minecraft.core;

import java.util.SortedMap;

public record RegistryAccess(SortedMap<String, Integer> enchantments) {}
