// Stand-in for Minecraft 1.20.1: a packet buffer; the one packet here carries no bytes.
package net.minecraft.network;

public class FriendlyByteBuf {
}
