// Stands in for the game's Item.
package net.minecraft.world.item;

public class Item {
    private final int maxStackSize;
    String name;

    /**
     * The game builds an Item from Item.Properties.
     */
    Item(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return name;
    }
}
