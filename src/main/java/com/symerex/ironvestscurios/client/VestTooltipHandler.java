/*
 * Rewrites the tooltip of iron vest items: it drops the section that starts at the vest-slot
 * header line and appends short usage tips. The handler returns at once for any other item.
 */
package com.symerex.ironvestscurios.client;

import com.symerex.ironvestscurios.IronVestsCuriosRendererMod;
import com.symerex.ironvestscurios.VestSupport;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Replaces the vest slot section of vest tooltips with usage tips.
 * All non-vest tooltips are left untouched.
 */
@Mod.EventBusSubscriber(modid = IronVestsCuriosRendererMod.MOD_ID,
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class VestTooltipHandler {
    /**
     * Compared with each line's full plain text, so only an exact match starts the removed
     * section.
     */
    private static final String VEST_SLOT_HEADER = "When in Vest slot:";

    private VestTooltipHandler() {
    }

    /**
     * Lowest priority makes this handler run after the other tooltip handlers, so their vest-slot
     * lines are already present to be cut.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTooltip(ItemTooltipEvent event) {
        if (!VestSupport.isIronVest(event.getItemStack())) {
            return;
        }

        List<Component> tooltip = event.getToolTip();
        for (int i = tooltip.size() - 1; i >= 0; i--) {
            if (VEST_SLOT_HEADER.equals(tooltip.get(i).getString())) {
                tooltip.subList(i, tooltip.size()).clear();
                break;
            }
        }

        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237113_("Tip: Shift + Right-click = Equip Vest Slot")
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Tip: Shift + Left-click = unEquip Vest Slot")
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237113_("Press Shift for Vest Tips")
                    .m_130940_(ChatFormatting.GRAY));
        }
    }
}
