// Stand-in for Minecraft 1.20.1: a living entity in a level, with its position, pose and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Level level;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public double x;
    public double y;
    public double z;
    public boolean crouching;
    public boolean shiftKeyDown;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /**
     * A plain flag, separate from shiftKeyDown; Minecraft derives crouching from the entity's
     * pose.
     */
    public boolean m_6047_() {
        return crouching;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }
}
