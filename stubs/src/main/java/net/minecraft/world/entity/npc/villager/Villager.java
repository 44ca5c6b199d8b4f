// Stands in for the game's Villager: offers are made by updateTrades the first time they are asked for.
package net.minecraft.world.entity.npc.villager;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class Villager {
    private final ServerLevel level;
    private final VillagerData villagerData;
    private final UUID uuid;
    private MerchantOffers offers;

    public Villager(ServerLevel level, VillagerData villagerData, UUID uuid) {
        this.level = level;
        this.villagerData = villagerData;
        this.uuid = uuid;
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public UUID getUUID() {
        return uuid;
    }

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            updateTrades(level);
        }
        return offers;
    }

    public void setOffers(MerchantOffers offers) {
        this.offers = offers;
    }

    protected void updateTrades(ServerLevel level) {
        var profession = villagerData.profession();
        if (!profession.is(VillagerProfession.NONE) && !profession.is(VillagerProfession.NITWIT)) {
            // Every working villager gets this one trade at any level, whereas the game draws
            // trades from its profession's tables by level.
            offers.add(new MerchantOffer(new ItemCost(Items.COAL, 15), Optional.empty(),
                new ItemStack(Items.EMERALD, 1), 16, 2, 0.05f));
        }
    }
}
