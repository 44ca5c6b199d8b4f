// Stands in for the game's Items: the items the mod names, with the game's stack limits.
package net.minecraft.world.item;

import java.lang.reflect.Field;
import java.util.Locale;

public final class Items {
    public static final Item ARMOR_STAND = item(16), EGG = item(16), ENDER_PEARL = item(16);

    public static final Item BOW = item(1), CHAINMAIL_CHESTPLATE = item(1), CROSSBOW = item(1),
        DIAMOND_CHESTPLATE = item(1), DIAMOND_HELMET = item(1), DIAMOND_HORSE_ARMOR = item(1),
        DIAMOND_LEGGINGS = item(1), DIAMOND_PICKAXE = item(1), DIAMOND_SWORD = item(1), ELYTRA = item(1),
        ENCHANTED_BOOK = item(1), GOLDEN_CHESTPLATE = item(1), GOLDEN_HELMET = item(1), MACE = item(1),
        NETHERITE_AXE = item(1), NETHERITE_BOOTS = item(1), NETHERITE_CHESTPLATE = item(1),
        NETHERITE_HELMET = item(1), NETHERITE_HOE = item(1), NETHERITE_HORSE_ARMOR = item(1),
        NETHERITE_LEGGINGS = item(1), NETHERITE_PICKAXE = item(1), NETHERITE_SHOVEL = item(1),
        NETHERITE_SWORD = item(1), SADDLE = item(1), SHIELD = item(1), SHULKER_BOX = item(1),
        TOTEM_OF_UNDYING = item(1), TRIDENT = item(1), TURTLE_HELMET = item(1);

    public static final Item AMETHYST_SHARD = item(64), ARROW = item(64), BEACON = item(64),
        BEETROOT_SEEDS = item(64), BLAZE_ROD = item(64), BONE = item(64), BOOK = item(64), CARROT = item(64),
        CHARCOAL = item(64), CLAY_BALL = item(64), COAL = item(64), COBBLESTONE = item(64),
        CONDUIT = item(64), DIAMOND = item(64), DIAMOND_BLOCK = item(64), DIRT = item(64),
        DRAGON_EGG = item(64), ECHO_SHARD = item(64), EMERALD = item(64), EMERALD_BLOCK = item(64),
        ENCHANTED_GOLDEN_APPLE = item(64), EXPERIENCE_BOTTLE = item(64), FEATHER = item(64),
        FLINT = item(64), GHAST_TEAR = item(64), GOLDEN_APPLE = item(64), GOLD_BLOCK = item(64),
        GRAVEL = item(64), HEART_OF_THE_SEA = item(64), HEAVY_CORE = item(64), IRON_BLOCK = item(64),
        LAPIS_BLOCK = item(64), LEATHER = item(64), MELON_SEEDS = item(64), NAME_TAG = item(64),
        NAUTILUS_SHELL = item(64), NETHERITE_BLOCK = item(64), NETHERITE_INGOT = item(64),
        NETHERITE_SCRAP = item(64), NETHER_STAR = item(64), OAK_PLANKS = item(64), OBSIDIAN = item(64),
        PAPER = item(64), POTATO = item(64), PUMPKIN_SEEDS = item(64), QUARTZ_BLOCK = item(64),
        ROTTEN_FLESH = item(64), SAND = item(64), SHULKER_SHELL = item(64), STICK = item(64),
        STRING = item(64), SUGAR_CANE = item(64), WHEAT_SEEDS = item(64), WIND_CHARGE = item(64),
        WITHER_SKELETON_SKULL = item(64);

    static {
        // Each item is named after its field, as the game's registry would name it.
        for (Field field : Items.class.getFields()) {
            try {
                ((Item) field.get(null)).name = field.getName().toLowerCase(Locale.ROOT);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Each item here holds only a maximum stack size and is entered in no registry, unlike the
     * game's Items, which registers every item in the built-in item registry under a namespaced id
     * along with its full set of properties.
     */
    private static Item item(int maxStackSize) {
        return new Item(maxStackSize);
    }
}
