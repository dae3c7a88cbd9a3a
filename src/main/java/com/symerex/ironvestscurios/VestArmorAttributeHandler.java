/*
 * Answers Curios attribute queries for Iron Vests items worn in the "vest" or "body" slot. For
 * such an item it adds one copy of each modifier that the stack's m_41638_ returns for CHEST. Each
 * copy gets a deterministic UUID and a prefixed name.
 */
package com.symerex.ironvestscurios;

import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.event.CurioAttributeModifierEvent;

/**
 * Copies a vest's attribute modifiers from the vanilla {@code CHEST} equipment slot into the
 * Curios slot while the vest is equipped in that slot. Each copy gets a UUID derived from the
 * slot's UUID, the attribute and the original modifier's UUID.
 */
@Mod.EventBusSubscriber(modid = IronVestsCuriosRendererMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VestArmorAttributeHandler {
    private VestArmorAttributeHandler() {}

    @SubscribeEvent
    public static void onCurioAttributes(CurioAttributeModifierEvent event) {
        // Only the "vest" and "body" identifiers pass; items in any other Curios slot get nothing
        // from this handler.
        if (!VestSupport.isSupportedSlot(event.getSlotContext().identifier())) {
            return;
        }

        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Repeats the namespace and path test from VestSupport.resolveVest directly, without using
        // its cache.
        if (itemId == null || !"iron_vests".equals(itemId.m_135827_()) || !VestSupport.VEST_IDS.contains(itemId.m_135815_())) {
            return;
        }

        Multimap<Attribute, AttributeModifier> chestModifiers = stack.m_41638_(EquipmentSlot.CHEST);
        for (Map.Entry<Attribute, AttributeModifier> entry : chestModifiers.entries()) {
            AttributeModifier original = entry.getValue();
            // Builds a name-based UUID (UUID.nameUUIDFromBytes) from "<slot uuid>:<attribute
            // registry id>:<original uuid>". The same vest in the same slot therefore yields the
            // same UUIDs on every query. Two attributes sharing one original UUID, or the same
            // vest in another slot, produce different ones.
            UUID copiedUuid = UUID.nameUUIDFromBytes(
                    (event.getUuid().toString()
                            + ':' + ForgeRegistries.ATTRIBUTES.getKey(entry.getKey())
                            + ':' + original.m_22209_()).getBytes(StandardCharsets.UTF_8));
            // The last two constructor arguments are taken unchanged from the original modifier;
            // only the UUID and the "Curios vest: " name prefix differ.
            event.addModifier(entry.getKey(), new AttributeModifier(
                    copiedUuid,
                    "Curios vest: " + original.m_22214_(),
                    original.m_22218_(),
                    original.m_22217_()));
        }
    }
}
