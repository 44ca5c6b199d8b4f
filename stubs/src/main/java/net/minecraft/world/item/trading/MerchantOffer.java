// Stands in for the game's MerchantOffer.
package net.minecraft.world.item.trading;

import java.util.Optional;
import net.minecraft.world.item.ItemStack;

/**
 * Immutable here; the game's offer also tracks its uses and demand.
 */
public record MerchantOffer(ItemCost costA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp,
                            float priceMultiplier) {
    @Override
    public String toString() {
        return costA + costB.map(b -> " + " + b).orElse("") + " -> " + result + ", max uses " + maxUses
            + ", xp " + xp + ", price multiplier " + priceMultiplier;
    }
}
