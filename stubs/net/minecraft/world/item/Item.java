// Stand-in for Minecraft 1.20.1: an item and the attribute modifiers it grants per equipment slot.
package net.minecraft.world.item;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class Item {
    private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> modifiers = new EnumMap<>(EquipmentSlot.class);

    public Item withModifier(EquipmentSlot slot, Attribute attribute, AttributeModifier modifier) {
        modifiers.computeIfAbsent(slot, key -> ArrayListMultimap.create()).put(attribute, modifier);
        return this;
    }

    /**
     * Mutable here, and live for stored slots; Minecraft's plain Item returns an immutable empty
     * multimap.
     */
    public Multimap<Attribute, AttributeModifier> attributeModifiers(EquipmentSlot slot) {
        return modifiers.getOrDefault(slot, ArrayListMultimap.create());
    }
}
