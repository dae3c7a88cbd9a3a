package com.symerex.ironvestscurios.client;

import com.symerex.ironvestscurios.IronVestsCuriosRendererMod;
import com.symerex.ironvestscurios.VestNetwork;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side in-world unequip trigger. A fresh attack key press while the
 * player is sneaking and no screen is open requests removal of the vest from
 * the worn Curios slot.
 */
@Mod.EventBusSubscriber(modid = IronVestsCuriosRendererMod.MOD_ID,
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class InWorldVestUnequipHandler {

    private static boolean previousAttackDown;

    private InWorldVestUnequipHandler() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft minecraft = Minecraft.m_91087_();
        boolean attackDown = minecraft.f_91066_.f_92096_.m_90857_();
        // Edge detection means a held key fires only on the tick it goes down, not on every tick
        // it stays down.
        boolean freshClick = attackDown && !previousAttackDown;
        // This is updated before the null checks, so a press made with no player or level is not
        // treated as fresh later on.
        previousAttackDown = attackDown;
        if (!freshClick) return;
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) return;

        if (minecraft.f_91080_ == null && minecraft.f_91074_.m_6144_()) {
            VestNetwork.requestUnequip();
        }
    }
}
