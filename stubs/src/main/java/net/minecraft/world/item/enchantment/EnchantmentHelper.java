// Stands in for the game's EnchantmentHelper: enchants a plain book with the world's enchantments.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int power,
                                        RegistryAccess registryAccess, Optional<?> provider) {
        if (stack.item() != Items.BOOK) {
            return stack;
        }
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK, stack.count());
        List<String> names = new ArrayList<>(registryAccess.enchantments().keySet());
        do {
            // Picks are uniform over the world's list, unlike the game, which weights them and
            // checks item enchantability and compatibility.
            String name = names.remove(random.nextInt(names.size()));
            int level = 1 + random.nextInt(1 + power / 8);
            book.enchantments().put(name, Math.min(level, registryAccess.enchantments().get(name)));
            power /= 2;
        } while (!names.isEmpty() && random.nextInt(50) <= power);
        return book;
    }
}
