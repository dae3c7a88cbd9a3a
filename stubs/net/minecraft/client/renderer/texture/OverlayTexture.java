// Stand-in for Minecraft 1.20.1: packed overlay coordinates.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** u 0, v 10: no hurt or flash tint. */
    public static final int f_118083_ = 10 << 16;
}
