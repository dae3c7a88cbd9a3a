// Stand-in for Minecraft 1.20.1: a screen, and whether shift is held (set by the host).
package net.minecraft.client.gui.screens;

public class Screen {
    public static boolean shiftDown;

    public static boolean m_96638_() {
        return shiftDown;
    }
}
