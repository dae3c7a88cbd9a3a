package com.symerex.ironvestscurios;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.event.CurioChangeEvent;

/**
 * Plays the vest's equip sound whenever an Iron Vests vest is put into a supported Curios slot.
 *
 * <p>Moving a vest of the same type between slots plays no sound.
 */
@Mod.EventBusSubscriber(modid = IronVestsCuriosRendererMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VestEquipSoundHandler {
    private VestEquipSoundHandler() {}

    @SubscribeEvent
    public static void onCurioChange(CurioChangeEvent event) {
        if (!VestSupport.isSupportedSlot(event.getIdentifier())) {
            return;
        }
        ItemStack equipped = event.getTo();
        if (!VestSupport.isIronVest(equipped)) {
            return;
        }
        // Replacing a vest with one of the same type: no sound.
        if (VestSupport.isIronVest(event.getFrom())
                && event.getFrom().m_41720_() == equipped.m_41720_()) {
            return;
        }
        play(event.getEntity(), equipped);
    }

    /** The Iron Vests equip sound, played at the wearer (all players hear it). */
    public static void play(LivingEntity entity, ItemStack vest) {
        // A null entity or a non-vest stack plays nothing. Sound is played only when m_5776_ is
        // false, the same gate the other handlers check before changing inventories.
        if (entity == null || entity.m_9236_().m_5776_() || !VestSupport.isIronVest(vest)) {
            return;
        }
        // Played at the wearer's position in SoundSource.PLAYERS with volume and pitch 1.0.
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                getEquipSound(vest), SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Equip sound keyed by vest path; unknown paths and items outside Iron Vests get the default
     * sound.
     */
    public static SoundEvent getEquipSound(ItemStack vest) {
        // Keyed by registry path rather than by VEST_IDS, so a path added to VEST_IDS without a
        // case here falls to the default sound.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(vest.m_41720_());
        if (id == null || !"iron_vests".equals(id.m_135827_())) {
            return SoundEvents.f_11675_;
        }
        return switch (id.m_135815_()) {
            case "simple_vest_chestplate" -> SoundEvents.f_11678_;
            // Several vests share one sound; for example, iron and refined obsidian play the same
            // one.
            case "iron_vest_chestplate", "refined_obsidian_vest_chestplate" -> SoundEvents.f_11677_;
            case "diamond_vest_chestplate" -> SoundEvents.f_11673_;
            case "golden_vest_chestplate", "evolution_vest_chestplate" -> SoundEvents.f_11676_;
            case "netherite_vest_chestplate",
                    "juggernaut_vest_chestplate",
                    "forcefield_vest_chestplate",
                    "thorns_vest_chestplate" -> SoundEvents.f_11679_;
            default -> SoundEvents.f_11675_;
        };
    }
}
