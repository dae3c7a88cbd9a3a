/*
 * Temporarily moves the shoulder and body parts of flagged humanoid models while they draw. At the
 * head of the draw call it checks HeavyVestArmorRenderTracker, saves the current body Z and both
 * shoulder positions, and writes fixed offsets. At return it writes the saved values back, so the
 * change lasts for this one draw and other code sees the model's pose unchanged.
 */
package com.symerex.ironvestscurios.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.symerex.ironvestscurios.client.HeavyVestArmorRenderTracker;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.HumanoidModel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies to every AgeableListModel, but the hooks act only on instances that are a HumanoidModel
 * and are flagged by the tracker.
 */
@Mixin(AgeableListModel.class)
public abstract class HumanoidModelHeavyVestRenderMixin {
    /**
     * Set at the head and read at return, telling the return hook whether there are saved values
     * to restore.
     */
    @Unique private boolean ironVestsCompatibility$restoreAfterRender;
    @Unique private float ironVestsCompatibility$bodyZ;
    @Unique private float ironVestsCompatibility$rightArmX;
    @Unique private float ironVestsCompatibility$rightArmY;
    @Unique private float ironVestsCompatibility$rightArmZ;
    @Unique private float ironVestsCompatibility$leftArmX;
    @Unique private float ironVestsCompatibility$leftArmY;
    @Unique private float ironVestsCompatibility$leftArmZ;

    /**
     * Both method names are listed with remap off, so the hook binds to whichever one the class
     * declares.
     */
    @Inject(method = {"renderToBuffer", "m_7695_"}, at = @At("HEAD"), remap = false)
    private void ironVestsCompatibility$beforeHeavyVestRender(
            PoseStack poseStack,
            VertexConsumer vertexConsumer,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha,
            CallbackInfo ci) {
        // Unflagged models clear the flag here, so a true value left from an earlier draw cannot
        // trigger a restore.
        if (!((Object) this instanceof HumanoidModel<?> self) || !HeavyVestArmorRenderTracker.shouldFix(self)) {
            ironVestsCompatibility$restoreAfterRender = false;
            return;
        }

        ironVestsCompatibility$restoreAfterRender = true;
        ironVestsCompatibility$bodyZ = self.f_102810_.f_104202_;
        ironVestsCompatibility$rightArmX = self.f_102811_.f_104200_;
        ironVestsCompatibility$rightArmY = self.f_102811_.f_104201_;
        ironVestsCompatibility$rightArmZ = self.f_102811_.f_104202_;
        ironVestsCompatibility$leftArmX = self.f_102812_.f_104200_;
        ironVestsCompatibility$leftArmY = self.f_102812_.f_104201_;
        ironVestsCompatibility$leftArmZ = self.f_102812_.f_104202_;
        // With a body Z of 0, the body and both shoulder parts move to Z -0.65.
        float pulledBackZ = ironVestsCompatibility$bodyZ - 0.65F;

        // Move the shoulder plates onto the shoulders and pull them and the
        // body slightly back; the original pose is restored after rendering.
        self.f_102811_.f_104200_ = -5.0F;
        self.f_102811_.f_104201_ = 4.5F;
        self.f_102811_.f_104202_ = pulledBackZ;
        self.f_102812_.f_104200_ = 5.0F;
        self.f_102812_.f_104201_ = 4.5F;
        self.f_102812_.f_104202_ = pulledBackZ;
        self.f_102810_.f_104202_ = pulledBackZ;
    }

    @Inject(method = {"renderToBuffer", "m_7695_"}, at = @At("RETURN"), remap = false)
    private void ironVestsCompatibility$afterHeavyVestRender(
            PoseStack poseStack,
            VertexConsumer vertexConsumer,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha,
            CallbackInfo ci) {
        // Nothing is restored unless the head hook saved values for this draw.
        if (!ironVestsCompatibility$restoreAfterRender || !((Object) this instanceof HumanoidModel<?> self)) return;

        self.f_102810_.f_104202_ = ironVestsCompatibility$bodyZ;
        self.f_102811_.f_104200_ = ironVestsCompatibility$rightArmX;
        self.f_102811_.f_104201_ = ironVestsCompatibility$rightArmY;
        self.f_102811_.f_104202_ = ironVestsCompatibility$rightArmZ;
        self.f_102812_.f_104200_ = ironVestsCompatibility$leftArmX;
        self.f_102812_.f_104201_ = ironVestsCompatibility$leftArmY;
        self.f_102812_.f_104202_ = ironVestsCompatibility$leftArmZ;
        // Cleared so that a later draw of this model does not restore stale values.
        ironVestsCompatibility$restoreAfterRender = false;
    }
}
