// Stand-in for Minecraft 1.20.1 (Blaze3D): takes what is drawn; here each part, by name, at its posed position.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
    void part(String name, Vector3f position);
}
