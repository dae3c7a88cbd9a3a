// Stand-in for Curios 5: the Curios mod, loaded beside the mod so that its tick listener is registered.
package top.theillusivec4.curios;

import net.minecraftforge.fml.common.Mod;

@Mod(Curios.MODID)
public final class Curios {
    public static final String MODID = "curios";
}
