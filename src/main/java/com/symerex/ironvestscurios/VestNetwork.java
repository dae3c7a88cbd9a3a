/*
 * Sets up a Forge SimpleChannel carrying one empty serverbound message that takes an equipped vest
 * out of Curios. register must run before requestUnequip is used; the mod constructor does this.
 * On the server, handle queues the work onto the main thread and tries the "body" slot before the
 * "vest" slot. In each slot it clears the first vest it finds only when that vest fully fits in
 * the player's inventory.
 */
package com.symerex.ironvestscurios;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * Registers a serverbound packet asking the server to move the equipped vest back into the
 * player's inventory. All authority and mutation remain server-side.
 */
public final class VestNetwork {
    /**
     * PROTOCOL::equals is used for both the client and server accepted-version checks, so both
     * peers must report exactly this string for the channel to be accepted.
     */
    private static final String PROTOCOL = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(IronVestsCuriosRendererMod.MOD_ID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private VestNetwork() {}

    public static void register() {
        // Discriminator 0 must be the same on both sides; any further message type needs a
        // different id.
        CHANNEL.registerMessage(0, UnequipVestPacket.class,
                UnequipVestPacket::encode, UnequipVestPacket::decode, UnequipVestPacket::handle);
    }

    public static void requestUnequip() {
        CHANNEL.sendToServer(new UnequipVestPacket());
    }

    public static final class UnequipVestPacket {
        /**
         * The message has no fields, so encode writes nothing and decode just builds a fresh
         * instance.
         */
        private static void encode(UnequipVestPacket packet, FriendlyByteBuf buffer) {}

        private static UnequipVestPacket decode(FriendlyByteBuf buffer) {
            return new UnequipVestPacket();
        }

        private static void handle(UnequipVestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // enqueueWork runs the lambda on the main thread rather than the network thread, which
            // is where the Curios and inventory changes happen.
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // getSender is null when the packet is not handled as serverbound from a player;
                // there is nothing to do then.
                if (player == null) {
                    return;
                }
                CuriosApi.getCuriosInventory(player).ifPresent(curios -> {
                    // The legacy slot goes first. The primary slot is tried only if the legacy
                    // slot had no handler, held no vest, or its vest did not fit.
                    if (tryUnequip(curios, player, VestSupport.LEGACY_SLOT)) {
                        return;
                    }
                    tryUnequip(curios, player, VestSupport.PRIMARY_SLOT);
                });
            });
            // Marked handled straight away, before the queued work runs.
            context.setPacketHandled(true);
        }

        /**
         * Returns true only after a vest is removed. It stops at the first vest found, so if that
         * vest does not fit, the result is false and later slots are never checked.
         */
        private static boolean tryUnequip(ICuriosItemHandler curios, ServerPlayer player, String slotId) {
            ICurioStacksHandler handler = curios.getStacksHandler(slotId).orElse(null);
            if (handler == null) {
                return false;
            }
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                ItemStack equipped = handler.getStacks().getStackInSlot(slot);
                if (!VestSupport.isIronVest(equipped)) {
                    continue;
                }

                ItemStack moved = equipped.m_41777_();
                // Never clear the slot unless the vest is fully accepted into the inventory,
                // so a full inventory cannot delete the vest.
                if (!player.m_150109_().m_36054_(moved) || !moved.m_41619_()) {
                    return false;
                }
                curios.setEquippedCurio(slotId, slot, ItemStack.f_41583_);
                player.m_150109_().m_6596_();
                player.f_36096_.m_38946_();
                return true;
            }
            return false;
        }
    }
}
