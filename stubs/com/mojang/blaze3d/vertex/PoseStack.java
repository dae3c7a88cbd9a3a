// Stand-in for Minecraft 1.20.1 (Blaze3D): a stack of pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    /**
     * Holds only pose matrices; Minecraft's PoseStack entries also carry a normal matrix.
     */
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public Matrix4f pose() {
        return poses.peek();
    }

    public void m_85836_() {
        poses.push(new Matrix4f(pose()));
    }

    public void m_85837_(double x, double y, double z) {
        pose().translate((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        pose().scale(x, y, z);
    }

    public void m_85849_() {
        poses.pop();
    }
}
