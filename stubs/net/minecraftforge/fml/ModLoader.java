// Stand-in for Forge 47: loads mods as the client does, from the classes folder they were compiled into.
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ModLoader {
    private ModLoader() {
    }

    /**
     * Constructs each {@code @Mod} class, registers every class annotated {@code @Mod.EventBusSubscriber} for a loaded
     * mod id on the bus it names, then posts client setup on each mod's bus and runs the work it queued.
     */
    public static void load(Class<?>... modClasses) throws Exception {
        Map<String, EventBus> modBuses = new HashMap<>();
        for (Class<?> modClass : modClasses) {
            modBuses.put(modClass.getAnnotation(Mod.class).value(), new EventBus());
            modClass.getConstructor().newInstance();
        }
        Path classes = Path.of(modClasses[0].getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                String name = classes.relativize(file).toString().replaceAll("\\.class$", "").replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name, false, ModLoader.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && modBuses.containsKey(subscriber.modid()) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    EventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBuses.get(subscriber.modid()) : MinecraftForge.EVENT_BUS;
                    bus.register(type);
                }
            }
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBuses.values().forEach(bus -> bus.post(setup));
        setup.runQueuedWork();
    }
}
