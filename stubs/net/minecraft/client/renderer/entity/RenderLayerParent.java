// Stand-in for Minecraft 1.20.1: the renderer a layer draws on, with its model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public interface RenderLayerParent<T extends LivingEntity, M extends EntityModel<T>> {
    M m_7200_();
}
