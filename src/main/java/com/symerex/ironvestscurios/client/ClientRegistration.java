/*
 * Registers one shared Curios renderer for the vest items once client setup runs. For each path in
 * VestSupport.VEST_IDS it builds an iron_vests item id and skips ids that the item registry lacks.
 * It binds IronVestCurioRenderer.INSTANCE to each item it finds, so every vest draws through the
 * same renderer object.
 */
package com.symerex.ironvestscurios.client;

import com.symerex.ironvestscurios.IronVestsCuriosRendererMod;
import com.symerex.ironvestscurios.VestSupport;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Client-side setup: registers the shared Curios renderer for every supported
 * vest item id.
 */
@Mod.EventBusSubscriber(modid = IronVestsCuriosRendererMod.MOD_ID,
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class ClientRegistration {

    private ClientRegistration() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Forge runs client setup handlers in parallel, so enqueueWork defers the registry lookups
        // and the renderer registration to the main thread.
        event.enqueueWork(() -> {
            for (String path : VestSupport.VEST_IDS) {
                ResourceLocation id = new ResourceLocation("iron_vests", path);
                if (!ForgeRegistries.ITEMS.containsKey(id)) {
                    continue;
                }
                Item item = ForgeRegistries.ITEMS.getValue(id);
                if (item != null) {
                    CuriosRendererRegistry.register(item, () -> IronVestCurioRenderer.INSTANCE);
                }
            }
        });
    }
}
