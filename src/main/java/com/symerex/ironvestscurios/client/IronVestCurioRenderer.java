/*
 * Draws a worn vest in its Curios slot by reusing the chest-slot armor model that the vest item
 * supplies. render maps the item's registry path to a texture and asks the item's client
 * extensions for the chest model. It poses that model from the wearer's parent model and hides
 * every part except the body and, for three heavy vests, the two shoulder parts. It then draws the
 * model with a depth stretch. The chest-model request and the draw call are also seen by the
 * mixins, which reposition the shoulder parts of models that were recorded while the wearer was
 * crouching.
 */
package com.symerex.ironvestscurios.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Shared Curios renderer used for all vest items. It borrows the vest's
 * humanoid armor model from Forge's client item extensions and renders it in
 * the Curios slot.
 */
public final class IronVestCurioRenderer implements ICurioRenderer {
    /**
     * The only instance, which every vest shares along with its lazily built fallback model.
     */
    public static final IronVestCurioRenderer INSTANCE = new IronVestCurioRenderer();

    private HumanoidModel<?> fallbackModel;

    /**
     * Vests whose shoulder plates are rendered; their models are repositioned
     * by the mixins.
     */
    private static final Set<String> HEAVY_VESTS = Set.of(
            "netherite_vest_chestplate",
            "refined_obsidian_vest_chestplate",
            "juggernaut_vest_chestplate");

    /**
     * Depth stretch used when the wearer is not crouching: 1.12 makes the vest 12% deeper along Z.
     */
    private static final float VEST_THICKNESS_SCALE = 1.12F;

    /**
     * Keyed by the item path alone, so the namespace is not checked, and a vest whose path is
     * absent here is not drawn at all.
     */
    private static final Map<String, ResourceLocation> TEXTURES = Map.ofEntries(
            Map.entry("simple_vest_chestplate", texture("texture_vest_template.png")),
            Map.entry("iron_vest_chestplate", texture("texture_vest_iron.png")),
            Map.entry("diamond_vest_chestplate", texture("texture_vest_diamond.png")),
            Map.entry("golden_vest_chestplate", texture("texture_vest_gold.png")),
            Map.entry("netherite_vest_chestplate", texture("texture_vest_netherite.png")),
            Map.entry("refined_obsidian_vest_chestplate", texture("texture_vest_refined_obsidian.png")),
            Map.entry("juggernaut_vest_chestplate", texture("texture_vest_juggernaut.png")),
            Map.entry("evolution_vest_chestplate", texture("texture_evolution_vest.png")),
            Map.entry("forcefield_vest_chestplate", texture("texture_forcefield_vest.png")),
            Map.entry("thorns_vest_chestplate", texture("texture_vest_thorns.png")));

    private IronVestCurioRenderer() {
    }

    private static ResourceLocation texture(String file) {
        return new ResourceLocation("iron_vests",
                "textures/entities/" + file);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
            ItemStack stack,
            SlotContext slotContext,
            PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent,
            MultiBufferSource buffer,
            int packedLight,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {
        LivingEntity wearer = slotContext.entity();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null) {
            return;
        }

        ResourceLocation texture = TEXTURES.get(itemId.m_135815_());
        if (texture == null) {
            return;
        }

        HumanoidModel<?> fallback = getFallbackModel();
        IClientItemExtensions extensions = IClientItemExtensions.of(stack);
        // The fallback is passed as the default model, and the item may return either it or its
        // own model. A null result skips drawing.
        HumanoidModel model = extensions.getHumanoidArmorModel(wearer, stack, EquipmentSlot.CHEST, fallback);
        if (model == null) {
            return;
        }

        EntityModel<?> parentModel = renderLayerParent.m_7200_();
        // A humanoid parent supplies full part poses. Any other parent contributes only three
        // fields, and the Curios helper makes the model follow the body rotation.
        if (parentModel instanceof HumanoidModel<?> humanoidParent) {
            humanoidParent.m_102872_(model);

            // Copy the live pose of every parent part.
            model.f_102808_.m_104315_(humanoidParent.f_102808_);
            model.f_102809_.m_104315_(humanoidParent.f_102809_);
            model.f_102810_.m_104315_(humanoidParent.f_102810_);
            model.f_102811_.m_104315_(humanoidParent.f_102811_);
            model.f_102812_.m_104315_(humanoidParent.f_102812_);
            model.f_102813_.m_104315_(humanoidParent.f_102813_);
            model.f_102814_.m_104315_(humanoidParent.f_102814_);
        } else {
            model.f_102608_ = parentModel.f_102608_;
            model.f_102609_ = parentModel.f_102609_;
            model.f_102610_ = parentModel.f_102610_;
            ICurioRenderer.followBodyRotations(wearer, model);
        }

        boolean renderShoulderPlates = HEAVY_VESTS.contains(itemId.m_135815_());

        // Only the part whose Z pivot is used below as the body pivot is always shown. The
        // returned model can be reused across calls, so every visibility flag is set on each call
        // rather than assumed from the last one.
        model.f_102808_.f_104207_ = false;
        model.f_102809_.f_104207_ = false;
        // Only the heavy vests render their shoulder plates.
        model.f_102811_.f_104207_ = renderShoulderPlates;
        model.f_102812_.f_104207_ = renderShoulderPlates;
        model.f_102813_.f_104207_ = false;
        model.f_102814_.f_104207_ = false;
        model.f_102810_.f_104207_ = true;

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110431_(texture));
        // This push is paired with the pop after drawing, so the translate and scale do not leak
        // into later layers.
        poseStack.m_85836_();
        // Thicken the vest in depth around the body pivot unless crouching.
        float depthScale = wearer.m_6047_() ? 1.0F : VEST_THICKNESS_SCALE;
        if (depthScale != 1.0F) {
            // Model pivots are in sixteenths of a block. With a body pivot Z of 2, bodyPivotZ is
            // 0.125 and the shift is -0.12 × 0.125 = -0.015. A point at Z 0.125 then lands at
            // 0.125 × 1.12 − 0.015 = 0.125, so the pivot stays fixed while the depth grows.
            float bodyPivotZ = model.f_102810_.f_104202_ / 16.0F;
            poseStack.m_85837_(0.0D, 0.0D, -(depthScale - 1.0F) * bodyPivotZ);
            poseStack.m_85841_(1.0F, 1.0F, depthScale);
        }
        // Drawn with no overlay and with full white color and full alpha, so the texture appears
        // unchanged.
        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }

    /**
     * Built on first use from the ModelLayers.f_171164_ layer and cached, so later renders reuse
     * one model.
     */
    private HumanoidModel<?> getFallbackModel() {
        if (fallbackModel == null) {
            fallbackModel = new HumanoidModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171164_));
        }
        return fallbackModel;
    }
}
