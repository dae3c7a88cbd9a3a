/*
 * Watches the chest-model requests of three Simply Vests chestplates. It records each returned
 * model, together with its wearer's crouch state, in HeavyVestArmorRenderTracker, which the render
 * mixin reads later to decide whether to shift the shoulder geometry.
 */
package com.symerex.ironvestscurios.mixin.client;

import com.symerex.ironvestscurios.client.HeavyVestArmorRenderTracker;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = {
        "net.mcreator.simplyvests.item.NetheriteVestItem$Chestplate$1",
        "net.mcreator.simplyvests.item.RefinedObsidianVestItem$Chestplate$1",
        "net.mcreator.simplyvests.item.JuggernautVestItem$Chestplate$1"
}, remap = false)
public abstract class HeavyVestArmorModelMixin {
    // Runs at return so the final model is available. Other slots are ignored, null results are
    // dropped by the tracker, and each call overwrites the flag stored for that model.
    @Inject(method = "getHumanoidArmorModel", at = @At("RETURN"), remap = false)
    private void ironVestsCompatibility$trackArmorSlotModel(
            LivingEntity wearer,
            ItemStack stack,
            EquipmentSlot slot,
            HumanoidModel<?> defaultModel,
            CallbackInfoReturnable<HumanoidModel<?>> cir) {
        if (slot == EquipmentSlot.CHEST) {
            HeavyVestArmorRenderTracker.update(cir.getReturnValue(), wearer.m_6047_());
        }
    }
}
