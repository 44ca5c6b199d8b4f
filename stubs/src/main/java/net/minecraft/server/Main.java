// Stands in for the game's server start: one villager per argument profession:level[:uuid], offers printed.
package net.minecraft.server;

import java.util.Locale;
import java.util.UUID;
import net.fabricmc.loader.Launcher;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffer;

public final class Main {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Launcher.startMods();
        ServerLevel level = new ServerLevel();
        for (String arg : args) {
            String[] parts = arg.split(":", 3);
            ResourceKey<VillagerProfession> profession;
            try {
                // A profession is found by its field name, so "farmer" gives FARMER; an unknown
                // name is reported and skipped.
                profession = (ResourceKey<VillagerProfession>) VillagerProfession.class
                    .getField(parts[0].toUpperCase(Locale.ROOT)).get(null);
            } catch (NoSuchFieldException e) {
                System.err.println("Unknown profession: " + parts[0]);
                continue;
            }
            UUID uuid = parts.length > 2 ? UUID.fromString(parts[2]) : UUID.randomUUID();
            Villager villager = new Villager(level,
                new VillagerData(new Holder<>(profession), Integer.parseInt(parts[1])), uuid);
            System.out.println(parts[0] + " level " + parts[1] + " " + uuid + ": "
                + villager.getOffers().size() + " offers");
            for (MerchantOffer offer : villager.getOffers()) {
                System.out.println("  " + offer);
            }
        }
    }
}
