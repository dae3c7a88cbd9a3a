/*
 * Forge entry point: its constructor installs the vest slot config, then registers the unequip
 * packet channel.
 */
package com.symerex.ironvestscurios;

import net.minecraftforge.fml.common.Mod;

@Mod(IronVestsCuriosRendererMod.MOD_ID)
public final class IronVestsCuriosRendererMod {
    public static final String MOD_ID = "iron_vests_compatibility_curios";

    public IronVestsCuriosRendererMod() {
        CuriosConfigInstaller.install();
        VestNetwork.register();
    }
}
