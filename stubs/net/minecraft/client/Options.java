// Stand-in for Minecraft 1.20.1: the client's options, of which only the attack key is used.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping();
}
