// Stand-in for Curios 5: the stacks of one slot type, and the attribute modifiers each slot's stack gives.
package top.theillusivec4.curios.common;

import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.event.CurioAttributeModifierEvent;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioStacksHandler implements ICurioStacksHandler, IDynamicStackHandler {
    private final ItemStack[] stacks;
    private final ItemStack[] lastTick;
    public final Map<Integer, Multimap<Attribute, AttributeModifier>> modifiers = new HashMap<>();

    public CurioStacksHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        lastTick = stacks.clone();
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public IDynamicStackHandler getStacks() {
        return this;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    /**
     * Only posts events and records modifiers; Curios' tick also runs each worn curio's own tick.
     */
    void tick(LivingEntity entity, String identifier) {
        for (int slot = 0; slot < stacks.length; slot++) {
            ItemStack from = lastTick[slot];
            ItemStack to = stacks[slot];
            // Compares item and count only, so a change to the tag alone posts nothing; Curios
            // compares whole stacks, tags included.
            if (from.m_41720_() == to.m_41720_() && from.count() == to.count()) {
                continue;
            }
            lastTick[slot] = to.m_41777_();
            MinecraftForge.EVENT_BUS.post(new CurioChangeEvent(entity, identifier, from, to));
            UUID slotUuid = UUID.nameUUIDFromBytes((identifier + slot).getBytes(StandardCharsets.UTF_8));
            CurioAttributeModifierEvent attributes = new CurioAttributeModifierEvent(to, new SlotContext(identifier, entity, slot), slotUuid);
            MinecraftForge.EVENT_BUS.post(attributes);
            // Only stores the modifiers; Curios also takes the old stack's modifiers off the
            // entity's attributes and adds the new ones.
            modifiers.put(slot, attributes.getModifiers());
        }
    }
}
