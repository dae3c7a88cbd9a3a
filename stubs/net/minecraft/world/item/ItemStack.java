// Stand-in for Minecraft 1.20.1: a count of one item.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** The item, or null for an empty stack. */
    public Item m_41720_() {
        // Minecraft returns air here instead of null.
        return m_41619_() ? null : item;
    }

    public int count() {
        return m_41619_() ? 0 : count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public ItemStack m_41777_() {
        return new ItemStack(item, count);
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, count());
        count -= taken;
        return new ItemStack(item, taken);
    }

    /**
     * No stack tag is read, unlike Minecraft, where modifiers stored on the stack replace the
     * item's.
     */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return item.attributeModifiers(slot);
    }
}
