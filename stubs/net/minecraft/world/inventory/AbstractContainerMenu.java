// Stand-in for Minecraft 1.20.1: the open container of a player.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    /** Sends changed slots to the client; client and server share their stacks here, so nothing is to sync. */
    public void m_38946_() {
    }
}
