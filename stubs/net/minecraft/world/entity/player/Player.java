// Stand-in for Minecraft 1.20.1: a player with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /** Drops the stack into the level. */
    public void m_36176_(ItemStack stack, boolean traceItem) {
        m_9236_().drops.add(stack);
    }
}
