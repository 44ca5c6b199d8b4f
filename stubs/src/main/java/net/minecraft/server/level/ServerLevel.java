// Stands in for the game's ServerLevel.
package net.minecraft.server.level;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.RegistryAccess;

public class ServerLevel {
    /**
     * A fixed list of seven, unlike the game's data-driven registry.
     */
    private final RegistryAccess registryAccess = new RegistryAccess(new TreeMap<>(Map.of(
        "efficiency", 5, "fortune", 3, "mending", 1, "protection", 4, "sharpness", 5,
        "silk_touch", 1, "unbreaking", 3)));

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
