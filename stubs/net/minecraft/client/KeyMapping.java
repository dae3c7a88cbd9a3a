// Stand-in for Minecraft 1.20.1: a key binding, pressed or not (set by the host).
package net.minecraft.client;

public class KeyMapping {
    public boolean down;

    public boolean m_90857_() {
        return down;
    }
}
