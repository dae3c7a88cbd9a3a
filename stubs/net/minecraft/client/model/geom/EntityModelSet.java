// Stand-in for Minecraft 1.20.1: bakes model layers; every layer here is the humanoid mesh.
package net.minecraft.client.model.geom;

import java.util.Map;

public class EntityModelSet {
    /**
     * The layer is ignored, and every call builds a new humanoid tree; Minecraft bakes the mesh
     * registered for that layer.
     */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        return new ModelPart("root", 0, 0, 0, Map.of(
                "head", new ModelPart("head", 0, 0, 0, Map.of()),
                "hat", new ModelPart("hat", 0, 0, 0, Map.of()),
                "body", new ModelPart("body", 0, 0, 0, Map.of()),
                "right_arm", new ModelPart("right_arm", -5, 2, 0, Map.of()),
                "left_arm", new ModelPart("left_arm", 5, 2, 0, Map.of()),
                "right_leg", new ModelPart("right_leg", -1.9F, 12, 0, Map.of()),
                "left_leg", new ModelPart("left_leg", 1.9F, 12, 0, Map.of())));
    }
}
