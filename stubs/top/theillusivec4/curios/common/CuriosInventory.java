// Stand-in for Curios 5: an entity's curios slots, as config/curios-common.toml declares them, and Curios' tick.
package top.theillusivec4.curios.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

@Mod.EventBusSubscriber(modid = Curios.MODID)
public class CuriosInventory implements ICuriosItemHandler {
    private static final Pattern ENTRY = Pattern.compile("\"([^\"]*)\"");

    private final Map<String, CurioStacksHandler> handlers = new LinkedHashMap<>();

    /** Makes one slot type for each entry (its id and size) of the config's uncommented slots line. */
    public CuriosInventory() {
        Path config = FMLPaths.CONFIGDIR.get().resolve("curios-common.toml");
        try {
            String slots = Files.exists(config) ? Files.readAllLines(config).stream()
                    .filter(line -> line.trim().matches("slots\\s*=.*")).findFirst().orElse("") : "";
            Matcher entry = ENTRY.matcher(slots);
            while (entry.find()) {
                handlers.put(field(entry.group(1), "id", null), new CurioStacksHandler(Integer.parseInt(field(entry.group(1), "size", "1"))));
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static String field(String entry, String key, String absent) {
        Matcher value = Pattern.compile("(?:^|;)" + key + "=([^;]*)").matcher(entry);
        return value.find() ? value.group(1) : absent;
    }

    @Override
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(handlers.get(identifier));
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        getStacksHandler(identifier).ifPresent(handler -> handler.getStacks().setStackInSlot(index, stack));
    }

    /** Curios' tick, on every player tick: posts the events for each slot whose stack changed. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Ticks players only, at the end phase; Curios ticks the curios of every living entity on
        // each living tick.
        if (event.phase == TickEvent.Phase.END) {
            CuriosApi.getCuriosInventory(event.player).ifPresent(inventory ->
                    ((CuriosInventory) inventory).handlers.forEach((id, handler) -> handler.tick(event.player, id)));
        }
    }
}
