package com.melrotec.villagersop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.IntStream;
import net.fabricmc.loader.Launcher;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import org.junit.jupiter.api.Test;

/** Runs with the stand-in loader as a Java agent, so the mixin is applied as in the game. */
class VillagersOPTest {
    private static final ServerLevel LEVEL = new ServerLevel();

    private static MerchantOffers offers(ResourceKey<VillagerProfession> profession, int level, UUID uuid) {
        return new Villager(LEVEL, new VillagerData(new Holder<>(profession), level), uuid).getOffers();
    }

    private static List<MerchantOffer> manyOffers(int level) {
        return IntStream.range(0, 200).boxed()
            .flatMap(i -> offers(VillagerProfession.FARMER, level, new UUID(i, i)).stream()).toList();
    }

    @Test
    void modStartLogsThePoolCounts() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Launcher.startMods();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("VillagersOP (by ExampleAuthor) loading on Minecraft 26.3 / Fabric"));
        assertTrue(log.toString().contains("VillagersOP ready - 92 trades in the pool, 9 offers on a fresh villager"));
    }

    @Test
    void workingVillagerGetsOnlyThePoolsOffers() {
        MerchantOffers offers = offers(VillagerProfession.LIBRARIAN, 2, UUID.randomUUID());
        assertEquals(11, offers.size());
        for (MerchantOffer offer : offers) {
            assertEquals(1, offer.costA().count());
            assertEquals(Optional.empty(), offer.costB());
            assertEquals(999999, offer.maxUses());
            assertEquals(5, offer.xp());
            assertEquals(0.0f, offer.priceMultiplier());
        }
    }

    @Test
    void nitwitAndUnemployedKeepTheGamesOffers() {
        assertEquals(List.of(), offers(VillagerProfession.NITWIT, 2, UUID.randomUUID()));
        assertEquals(List.of(), offers(VillagerProfession.NONE, 3, UUID.randomUUID()));
    }

    @Test
    void bookTradeSellsAnEnchantedBookForPaper() {
        MerchantOffer book = manyOffers(1).stream()
            .filter(offer -> offer.result().item() == Items.ENCHANTED_BOOK).findFirst().orElseThrow();
        assertEquals(Items.PAPER, book.costA().item());
        assertEquals(1, book.result().count());
        assertFalse(book.result().enchantments().isEmpty());
    }

    @Test
    void levelIsClampedToTheTiers() {
        UUID uuid = UUID.randomUUID();
        assertEquals(offers(VillagerProfession.MASON, 1, uuid), offers(VillagerProfession.MASON, 0, uuid));
        assertEquals(9, offers(VillagerProfession.MASON, 0, uuid).size());
        assertEquals(offers(VillagerProfession.MASON, 4, uuid), offers(VillagerProfession.MASON, 5, uuid));
        assertEquals(15, offers(VillagerProfession.MASON, 5, uuid).size());
    }

    @Test
    void countsStayInsideTheStackLimit() {
        List<MerchantOffer> offers = manyOffers(4);
        for (MerchantOffer offer : offers) {
            int count = offer.result().count();
            assertTrue(count >= 1 && count <= offer.result().item().getDefaultMaxStackSize(), offer.toString());
        }
        assertTrue(offers.stream().anyMatch(offer -> offer.result().count() == 64));
    }

    @Test
    void noTradeRepeatsInsideAGroup() {
        for (int i = 0; i < 200; i++) {
            MerchantOffers offers = offers(VillagerProfession.FARMER, 1, new UUID(i, i));
            assertEquals(3, new HashSet<>(offers.subList(0, 3)).size());
            assertEquals(3, new HashSet<>(offers.subList(3, 6)).size());
            assertEquals(2, new HashSet<>(offers.subList(6, 8)).size());
        }
    }

    @Test
    void sameVillagerAtSameLevelGetsSameOffers() {
        UUID uuid = UUID.randomUUID();
        assertEquals(offers(VillagerProfession.CLERIC, 3, uuid), offers(VillagerProfession.CLERIC, 3, uuid));
    }
}
