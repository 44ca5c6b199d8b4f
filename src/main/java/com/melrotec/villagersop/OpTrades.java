package com.melrotec.villagersop;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * The trade pool and a builder that turns it into a villager's offers.
 *
 * <p>Each profession level is described by a {@link Tier}: a list of {@link
 * Group groups} that each pick a few trades out of a bigger pool. A villager
 * gets the picks of every tier up to its own level. The pick is seeded from
 * the villager's UUID and level, so the offers are stable and reproducible.
 */
public final class OpTrades {
    /** Effectively infinite uses on every trade. */
    public static final int MAX_USES = 999999;

    /** Villager XP granted per trade. */
    public static final int TRADER_XP = 5;

    /** No price multiplier, so demand never raises prices. */
    public static final float PRICE_MULTIPLIER = 0.0f;

    public static final boolean REWARD_PLAYER_XP = false;

    /**
     * Static members only, so the class is never instantiated.
     */
    private OpTrades() {}

    // --- Models -------------------------------------------------------------------

    private record Trade(Item want, int wantCount, Item give, int giveCount,
                         boolean enchantedBook) {}

    /**
     * numToSelect distinct trades are drawn without replacement from trades.
     */
    private record Group(int numToSelect, List<Trade> trades) {}

    /**
     * One Tier per profession level, where TIERS index 0 is level 1.
     */
    private record Tier(List<Group> groups) {}

    // --- Trade helpers ------------------------------------------------------------

    private static Trade t(Item want, Item give) {
        // One of want for one of give. Both counts pass through clampCount later.
        return new Trade(want, 1, give, 1, false);
    }

    private static Trade t(Item want, Item give, int giveCount) {
        return new Trade(want, 1, give, giveCount, false);
    }

    /**
     * Paper for one book that is enchanted when the offer is built.
     */
    private static Trade book() {
        return new Trade(Items.PAPER, 1, Items.BOOK, 1, true);
    }

    private static Group g(int numToSelect, Trade... trades) {
        return new Group(numToSelect, List.of(trades));
    }

    private static Tier tier(Group... groups) {
        return new Tier(List.of(groups));
    }

    // --- The pools, one tier per profession level -----------------------------------

    /** Level 1 - what a freshly-seen villager offers. */
    private static final List<Tier> TIERS = List.of(

        tier(
            g(3,
                t(Items.DIRT, Items.NETHERITE_CHESTPLATE),
                t(Items.OAK_PLANKS, Items.NETHERITE_LEGGINGS),
                t(Items.STICK, Items.NETHERITE_HELMET),
                t(Items.COBBLESTONE, Items.NETHERITE_BOOTS),
                t(Items.WHEAT_SEEDS, Items.NETHERITE_SWORD),
                t(Items.SAND, Items.NETHERITE_PICKAXE),
                t(Items.GRAVEL, Items.NETHERITE_AXE),
                t(Items.ROTTEN_FLESH, Items.NETHERITE_SHOVEL),
                t(Items.PAPER, Items.NETHERITE_HOE),
                t(Items.STRING, Items.DIAMOND_CHESTPLATE),
                t(Items.FEATHER, Items.DIAMOND_HELMET),
                t(Items.FLINT, Items.DIAMOND_LEGGINGS)
            ),
            g(3,
                t(Items.COAL, Items.DIAMOND_BLOCK, 64),
                t(Items.BONE, Items.EMERALD_BLOCK, 64),
                t(Items.EGG, Items.GOLD_BLOCK, 64),
                t(Items.LEATHER, Items.IRON_BLOCK, 64),
                t(Items.CLAY_BALL, Items.NETHERITE_BLOCK, 64),
                t(Items.CHARCOAL, Items.LAPIS_BLOCK, 64),
                t(Items.SUGAR_CANE, Items.NETHERITE_INGOT, 64),
                t(Items.BEETROOT_SEEDS, Items.DIAMOND, 64),
                t(Items.PUMPKIN_SEEDS, Items.NETHERITE_SCRAP, 64),
                t(Items.MELON_SEEDS, Items.EMERALD, 64),
                t(Items.POTATO, Items.QUARTZ_BLOCK, 64),
                t(Items.CARROT, Items.OBSIDIAN, 64)
            ),
            g(2,
                book(),
                t(Items.STICK, Items.ARROW, 64),
                t(Items.COBBLESTONE, Items.SHIELD),
                t(Items.SAND, Items.CROSSBOW),
                t(Items.ROTTEN_FLESH, Items.NAME_TAG),
                t(Items.PAPER, Items.SADDLE),
                t(Items.GRAVEL, Items.CONDUIT),
                t(Items.DIRT, Items.WITHER_SKELETON_SKULL),
                t(Items.STRING, Items.BOW),
                t(Items.BONE, Items.ARMOR_STAND, 16)
            ),
            g(1,
                t(Items.DIRT, Items.DRAGON_EGG),
                t(Items.STICK, Items.NETHER_STAR),
                t(Items.COBBLESTONE, Items.NETHERITE_INGOT, 64),
                t(Items.SAND, Items.ENCHANTED_GOLDEN_APPLE, 64),
                t(Items.GRAVEL, Items.BEACON),
                t(Items.PAPER, Items.ELYTRA),
                t(Items.ROTTEN_FLESH, Items.TOTEM_OF_UNDYING),
                t(Items.WHEAT_SEEDS, Items.TRIDENT),
                t(Items.OAK_PLANKS, Items.MACE),
                t(Items.COAL, Items.SHULKER_SHELL, 32),
                t(Items.BONE, Items.NETHERITE_BLOCK, 64),
                t(Items.EGG, Items.DIAMOND_BLOCK, 64)
            )
        ),

        /* Level 2 - valuables. */
        tier(
            g(1,
                t(Items.DIRT, Items.NETHERITE_INGOT, 16),
                t(Items.STICK, Items.DIAMOND_BLOCK, 32),
                t(Items.COBBLESTONE, Items.EMERALD_BLOCK, 64),
                t(Items.SAND, Items.GOLDEN_APPLE, 64),
                t(Items.GRAVEL, Items.EXPERIENCE_BOTTLE, 64),
                t(Items.PAPER, Items.ENDER_PEARL, 16),
                t(Items.ROTTEN_FLESH, Items.BLAZE_ROD, 64),
                t(Items.STRING, Items.GHAST_TEAR, 64),
                t(Items.FLINT, Items.NAUTILUS_SHELL, 16),
                t(Items.COAL, Items.HEART_OF_THE_SEA)
            ),
            g(1,
                t(Items.DIRT, Items.NETHERITE_CHESTPLATE),
                t(Items.STICK, Items.NETHERITE_LEGGINGS),
                t(Items.COBBLESTONE, Items.NETHERITE_HELMET),
                t(Items.SAND, Items.NETHERITE_BOOTS),
                t(Items.GRAVEL, Items.DIAMOND_SWORD),
                t(Items.PAPER, Items.DIAMOND_PICKAXE),
                t(Items.BONE, Items.GOLDEN_CHESTPLATE),
                t(Items.EGG, Items.GOLDEN_HELMET),
                t(Items.LEATHER, Items.CHAINMAIL_CHESTPLATE),
                t(Items.FEATHER, Items.TURTLE_HELMET)
            )
        ),

        /* Level 3 - the good stuff. */
        tier(
            g(1,
                t(Items.DIRT, Items.NETHERITE_BLOCK, 64),
                t(Items.STICK, Items.NETHERITE_SCRAP, 64),
                t(Items.COBBLESTONE, Items.DIAMOND_BLOCK, 64),
                t(Items.SAND, Items.EMERALD_BLOCK, 64),
                t(Items.GRAVEL, Items.AMETHYST_SHARD, 64),
                t(Items.PAPER, Items.ECHO_SHARD, 16),
                t(Items.ROTTEN_FLESH, Items.WIND_CHARGE, 64),
                t(Items.STRING, Items.HEAVY_CORE)
            ),
            g(1,
                t(Items.DIRT, Items.SHULKER_BOX),
                t(Items.STICK, Items.SHULKER_BOX),
                t(Items.COBBLESTONE, Items.GOLDEN_APPLE, 64),
                t(Items.SAND, Items.ENCHANTED_GOLDEN_APPLE, 64),
                t(Items.GRAVEL, Items.NETHERITE_HORSE_ARMOR),
                t(Items.PAPER, Items.DIAMOND_HORSE_ARMOR)
            )
        ),

        /* Level 4 - endgame only. */
        tier(
            g(1,
                t(Items.DIRT, Items.DRAGON_EGG),
                t(Items.STICK, Items.NETHER_STAR),
                t(Items.COBBLESTONE, Items.BEACON),
                t(Items.SAND, Items.ELYTRA),
                t(Items.GRAVEL, Items.TOTEM_OF_UNDYING),
                t(Items.PAPER, Items.TRIDENT)
            ),
            g(1,
                t(Items.DIRT, Items.NETHERITE_INGOT, 64),
                t(Items.STICK, Items.NETHERITE_BLOCK, 64),
                t(Items.COBBLESTONE, Items.DIAMOND_BLOCK, 64),
                t(Items.SAND, Items.EMERALD_BLOCK, 64),
                t(Items.GRAVEL, Items.ENCHANTED_GOLDEN_APPLE, 64),
                t(Items.PAPER, Items.GOLDEN_APPLE, 64)
            )
        )
    );

    /** How many trades sit in the pool across all levels (informational). */
    public static int totalTradeCount() {
        int count = 0;
        // Counts every pool entry, including duplicates across tiers: 46 + 20 + 14 + 12 = 92.
        for (Tier tier : TIERS) for (Group group : tier.groups()) count += group.trades().size();
        return count;
    }

    /** How many offers a freshly-seen (level 1) villager gets (informational). */
    public static int noviceOfferCount() {
        int count = 0;
        // Sums the level-1 picks, 3 + 3 + 2 + 1 = 9, assuming every group's pool is at least
        // numToSelect long.
        for (Group group : TIERS.getFirst().groups()) count += group.numToSelect();
        return count;
    }

    /**
     * Build a full offer list for the given villager. Returns {@code null} for
     * professionless villagers and nitwits so the caller leaves their trades
     * completely untouched.
     */
    public static MerchantOffers buildFor(Villager villager, ServerLevel level) {
        Holder<VillagerProfession> profession = villager.getVillagerData().profession();
        // Null tells the caller to keep whatever offers the villager already has.
        if (profession.is(VillagerProfession.NONE) || profession.is(VillagerProfession.NITWIT)) {
            return null;
        }

        // Clamp the villager's level into 1..TIERS.size(), so a level above 4 still gets all four
        // tiers and a level of 0 or below gets tier 1 only.
        int tierLevel = Mth.clamp(villager.getVillagerData().level(), 1, TIERS.size());
        // A fresh generator is seeded per call, so the same villager at the same level always
        // draws the same picks and the same book enchantments.
        RandomSource random = RandomSource.create(seedFor(villager, tierLevel));

        MerchantOffers offers = new MerchantOffers();
        // Every call rebuilds the whole list from tier 1 upward. Because the seed includes the
        // level, the tier-1 picks at level 2 can differ from those it showed at level 1.
        for (int currentTier = 0; currentTier < tierLevel; currentTier++) {
            for (Group group : TIERS.get(currentTier).groups()) {
                // Copy the group's pool, because List.of is immutable and picks are removed so a
                // group never repeats a trade. Separate groups or tiers can still yield the same
                // trade twice.
                List<Trade> remaining = new ArrayList<>(group.trades());
                // If numToSelect exceeds the pool, the whole pool is taken once. This also keeps
                // remaining.size() above zero for nextInt.
                int picks = Math.min(group.numToSelect(), remaining.size());
                for (int i = 0; i < picks; i++) {
                    // nextInt and any book enchanting draw from one stream. Reordering, adding or
                    // removing a trade shifts every later pick for every villager.
                    offers.add(toOffer(remaining.remove(random.nextInt(remaining.size())), random, level));
                }
            }
        }
        // Offers are in tier order, then group order, then pick order. A level-4 villager gets 9 +
        // 2 + 2 + 2 = 15.
        return offers;
    }

    /**
     * Stable per-villager seed mixed with the tier level, so the same villager
     * at the same level always gets the same deal.
     */
    private static long seedFor(Villager villager, int tierLevel) {
        var uuid = villager.getUUID();
        // Long multiplication wraps on overflow, which is fine for a seed. The product is taken
        // before the XOR with the level term, because * binds tighter than ^.
        return (uuid.getMostSignificantBits() ^ (uuid.getLeastSignificantBits() * 31L))
            * -7046029254386353131L
            ^ (tierLevel * -4658895280553007687L);
    }

    private static MerchantOffer toOffer(Trade trade, RandomSource random, ServerLevel level) {
        // Counts are kept inside the item's stack limit. Asking for 64 of an item that stacks to
        // 16 yields 16, and any non-stackable item yields 1.
        ItemCost cost = new ItemCost(trade.want(), clampCount(trade.want(), trade.wantCount()));
        ItemStack result = new ItemStack(trade.give(), clampCount(trade.give(), trade.giveCount()));
        if (trade.enchantedBook()) {
            // Enchant at level 30 with the villager's generator and no fixed provider. The
            // returned stack replaces the plain book.
            result = EnchantmentHelper.enchantItem(
                random, result, 30, level.registryAccess(), Optional.empty());
        }
        // No second cost. MAX_USES together with a zero price multiplier means the trade
        // effectively never locks or gets dearer.
        return new MerchantOffer(cost, Optional.empty(), result, MAX_USES, TRADER_XP, PRICE_MULTIPLIER);
    }

    /**
     * Keeps a count between 1 and the item's own stack limit.
     */
    private static int clampCount(Item item, int count) {
        // The outer max guards an item reporting a stack limit below 1, which would otherwise give
        // clamp an upper bound under its lower bound.
        return Mth.clamp(count, 1, Math.max(1, item.getDefaultMaxStackSize()));
    }
}
