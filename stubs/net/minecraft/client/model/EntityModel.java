// Stand-in for Minecraft 1.20.1: the model of an entity.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.LivingEntity;

public abstract class EntityModel<T extends LivingEntity> {
    public float f_102608_;
    public boolean f_102609_;
    /**
     * Starts false; in Minecraft's EntityModel young starts true.
     */
    public boolean f_102610_;

    public abstract void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha);
}
