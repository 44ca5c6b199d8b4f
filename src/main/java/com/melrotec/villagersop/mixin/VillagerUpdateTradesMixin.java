package com.melrotec.villagersop.mixin;

import com.melrotec.villagersop.OpTrades;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects at the tail of {@link Villager#updateTrades} and swaps in our own
 * offer list built off the trade pool, unless the villager has no profession
 * or is a nitwit.
 */
@Mixin(Villager.class)
public abstract class VillagerUpdateTradesMixin {

    /**
     * TAIL runs after the villager's own trade update, so setOffers below discards whatever it
     * produced.
     */
    @Inject(method = "updateTrades", at = @At("TAIL"))
    private void villagersop$replaceTrades(ServerLevel level, CallbackInfo ci) {
        // The mixin class is not a Villager at compile time, so the cast must pass through Object.
        Villager villager = (Villager) (Object) this;
        MerchantOffers offers = OpTrades.buildFor(villager, level);
        // Villagers with no profession and nitwits are left exactly as updateTrades left them.
        if (offers == null) {
            return;
        }
        villager.setOffers(offers);
    }
}
