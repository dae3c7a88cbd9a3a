// Stand-in for Curios 5: collects the attribute modifiers a stack gives in a curios slot.
package top.theillusivec4.curios.api.event;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

import top.theillusivec4.curios.api.SlotContext;

public class CurioAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final SlotContext slotContext;
    private final UUID uuid;
    private final Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();

    public CurioAttributeModifierEvent(ItemStack stack, SlotContext slotContext, UUID uuid) {
        this.stack = stack;
        this.slotContext = slotContext;
        this.uuid = uuid;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public SlotContext getSlotContext() {
        return slotContext;
    }

    /** The slot's UUID. */
    public UUID getUuid() {
        return uuid;
    }

    public void addModifier(Attribute attribute, AttributeModifier modifier) {
        modifiers.put(attribute, modifier);
    }

    /**
     * Hands out the live multimap, which callers can change; Curios gives an unmodifiable view.
     */
    public Multimap<Attribute, AttributeModifier> getModifiers() {
        return modifiers;
    }
}
