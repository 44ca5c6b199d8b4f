// Stands in for the game's VillagerProfession: its professions as keys.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.resources.ResourceKey;

public final class VillagerProfession {
    /**
     * Only keys exist here; the game's professions also carry job sites and work sounds.
     */
    public static final ResourceKey<VillagerProfession> NONE = key("none"), ARMORER = key("armorer"),
        BUTCHER = key("butcher"), CARTOGRAPHER = key("cartographer"), CLERIC = key("cleric"),
        FARMER = key("farmer"), FISHERMAN = key("fisherman"), FLETCHER = key("fletcher"),
        LEATHERWORKER = key("leatherworker"), LIBRARIAN = key("librarian"), MASON = key("mason"),
        NITWIT = key("nitwit"), SHEPHERD = key("shepherd"), TOOLSMITH = key("toolsmith"),
        WEAPONSMITH = key("weaponsmith");

    private static ResourceKey<VillagerProfession> key(String name) {
        return new ResourceKey<>(name);
    }
}
