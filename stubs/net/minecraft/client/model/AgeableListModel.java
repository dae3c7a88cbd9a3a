// Stand-in for Minecraft 1.20.1: a model drawn as its head parts, then its body parts.
package net.minecraft.client.model;

import com.google.common.collect.Iterables;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public abstract class AgeableListModel<E extends LivingEntity> extends EntityModel<E> {
    protected abstract Iterable<ModelPart> headParts();

    protected abstract Iterable<ModelPart> bodyParts();

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Ignores young, light, overlay and colour, which Minecraft's version applies when
        // drawing.
        Iterables.concat(headParts(), bodyParts()).forEach(part -> part.render(poseStack, consumer));
    }
}
