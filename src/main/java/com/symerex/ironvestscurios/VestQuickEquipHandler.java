/*
 * Handles a right-click with an Iron Vests item while the player's m_6144_ is true. It cancels the
 * click with SUCCESS on both sides. Then, only where m_9236_().m_5776_() is false, it puts one
 * item from the held stack into slot 0 of the vest handler, if that slot is empty, and plays the
 * equip sound.
 */
package com.symerex.ironvestscurios;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/** Shift+right-click equip for the Curios-backed vest slot. */
@Mod.EventBusSubscriber(modid = IronVestsCuriosRendererMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VestQuickEquipHandler {
    private VestQuickEquipHandler() {}

    /**
     * VestSlotExclusivityHandler also listens at HIGHEST but returns when m_6144_ is true, while
     * this method returns when it is false, so at most one of them cancels a given click.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (!player.m_6144_()) {
            return;
        }

        ItemStack held = event.getItemStack();
        if (!VestSupport.isIronVest(held)) {
            return;
        }

        // Cancel on both sides so vanilla does not also route this vest into the chest slot.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);

        // The client stops here after cancelling; the slot is changed only on the other side.
        if (player.m_9236_().m_5776_()) {
            return;
        }

        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).orElse(null);
        // The sound plays only when the vest was placed; with no handler or a filled slot 0, the
        // click is still consumed and nothing else happens.
        if (curios != null && equipIntoVestOnly(curios, held)) {
            VestEquipSoundHandler.play(player, held);
        }
    }

    /**
     * Only slot 0 of the handler chosen by findVestHandler is considered. A handler with zero
     * slots, or one whose slot 0 is occupied, gives false and leaves the held stack untouched.
     */
    private static boolean equipIntoVestOnly(ICuriosItemHandler curios, ItemStack held) {
        ICurioStacksHandler handler = VestSupport.findVestHandler(curios);
        if (handler == null) {
            return false;
        }
        if (handler.getStacks().getSlots() < 1 || !handler.getStacks().getStackInSlot(0).m_41619_()) {
            return false;
        }

        handler.getStacks().setStackInSlot(0, held.m_41620_(1));
        return true;
    }
}
