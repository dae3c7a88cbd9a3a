/*
 * Keeps a vest out of the chest slot while the Curios vest slot holds anything, along two paths. A
 * right-click with a vest while m_6144_ is false is cancelled with FAIL when the slot is occupied.
 * At the end of each player tick where m_5776_ is false, a vest found in CHEST is taken out and
 * passed to the inventory, or to m_36176_ when m_36054_ returns false. Both paths rely on
 * hasOccupiedVestSlot.
 */
package com.symerex.ironvestscurios;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** Keeps the custom Curios slot exclusive from the native chest slot. */
@Mod.EventBusSubscriber(modid = IronVestsCuriosRendererMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VestSlotExclusivityHandler {
    private VestSlotExclusivityHandler() {}

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickVest(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        // With m_6144_ true the click is left to VestQuickEquipHandler; non-vests, or an empty
        // vest slot, fall through to normal handling.
        if (player.m_6144_()
                || !VestSupport.isIronVest(event.getItemStack())
                || !hasOccupiedVestSlot(player)) {
            return;
        }

        // With the vest slot occupied, block wearing a second vest in the chest slot. Cancel on
        // both sides so client and server agree.
        event.setCancellationResult(InteractionResult.FAIL);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase only, and only where m_5776_ is false.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
            return;
        }

        Player player = event.player;
        ItemStack chestStack = player.m_6844_(EquipmentSlot.CHEST);
        // "Occupied" means any item at all, not necessarily a vest.
        if (!VestSupport.isIronVest(chestStack) || !hasOccupiedVestSlot(player)) {
            return;
        }

        // The copy is taken before CHEST is cleared; if m_36054_ returns false, that copy is
        // handed to m_36176_ instead.
        ItemStack extraVest = chestStack.m_41777_();
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        if (!player.m_150109_().m_36054_(extraVest)) {
            player.m_36176_(extraVest, false);
        }
        player.m_150109_().m_6596_();
    }

    /**
     * Checks every slot of the one handler findVestHandler picks. It is false when there is no
     * Curios inventory, no "vest" or "body" handler, or every slot is empty. When a "vest" handler
     * exists, items in "body" are not looked at.
     */
    private static boolean hasOccupiedVestSlot(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(curios -> {
                    ICurioStacksHandler handler = VestSupport.findVestHandler(curios);
                    if (handler == null) {
                        return false;
                    }
                    IDynamicStackHandler stacks = handler.getStacks();
                    int slotCount = stacks.getSlots();
                    for (int slot = 0; slot < slotCount; slot++) {
                        if (!stacks.getStackInSlot(slot).m_41619_()) {
                            return true;
                        }
                    }
                    return false;
                })
                .orElse(false);
    }
}
