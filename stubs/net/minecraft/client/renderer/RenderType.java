// Stand-in for Minecraft 1.20.1: a render type, with the texture it draws.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
    public static RenderType m_110431_(ResourceLocation texture) {
        return new RenderType(texture);
    }
}
