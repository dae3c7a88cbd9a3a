// Stand-in for Minecraft 1.20.1: a player's 36 inventory slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int changes;

    /** Moves the whole stack into the first empty slot; false, and the stack left whole, when none is free. */
    public boolean m_36054_(ItemStack stack) {
        int free = IntStream.range(0, items.size()).filter(slot -> items.get(slot).m_41619_()).findFirst().orElse(-1);
        if (stack.m_41619_() || free < 0) {
            return false;
        }
        items.set(free, stack.m_41620_(stack.count()));
        return true;
    }

    public void m_6596_() {
        changes++;
    }
}
