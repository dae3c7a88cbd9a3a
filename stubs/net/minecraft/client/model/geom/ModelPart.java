// Stand-in for Minecraft 1.20.1: a posed part of a model; drawing hands its position to the consumer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import org.joml.Vector3f;

public class ModelPart {
    public final String name;
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean f_104207_ = true;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, float x, float y, float z, Map<String, ModelPart> children) {
        this.name = name;
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        return children.get(name);
    }

    public void m_104315_(ModelPart other) {
        xRot = other.xRot;
        yRot = other.yRot;
        zRot = other.zRot;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    /**
     * Unlike Minecraft, rotations and children are ignored: only this part's offset, in blocks,
     * goes to the consumer.
     */
    public void render(PoseStack poseStack, VertexConsumer consumer) {
        if (f_104207_) {
            consumer.part(name, poseStack.pose().transformPosition(new Vector3f(f_104200_, f_104201_, f_104202_).div(16)));
        }
    }
}
