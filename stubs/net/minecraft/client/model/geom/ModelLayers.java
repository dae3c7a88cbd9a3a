// Stand-in for Minecraft 1.20.1: the model layers the mod names.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation f_171164_ =
            new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "outer_armor");
}
