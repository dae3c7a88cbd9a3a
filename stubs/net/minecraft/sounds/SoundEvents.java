// Stand-in for Minecraft 1.20.1: the armour equip sounds.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11675_ = equip("generic");
    public static final SoundEvent f_11678_ = equip("leather");
    public static final SoundEvent f_11677_ = equip("iron");
    public static final SoundEvent f_11673_ = equip("diamond");
    public static final SoundEvent f_11676_ = equip("gold");
    public static final SoundEvent f_11679_ = equip("netherite");

    /**
     * Builds each sound without registering it, unlike Minecraft, which registers its sounds.
     */
    private static SoundEvent equip(String material) {
        return new SoundEvent(new ResourceLocation("minecraft", "item.armor.equip_" + material));
    }
}
