// Stand-in for Curios 5: the renderer of each item in a curios slot.
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> RENDERERS = new HashMap<>();

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        RENDERERS.put(item, renderer);
    }

    public static Optional<ICurioRenderer> getRenderer(Item item) {
        // Runs the supplier on every lookup, so each call can give a new renderer; Curios builds
        // each renderer once, when it loads them.
        return Optional.ofNullable(RENDERERS.get(item)).map(Supplier::get);
    }
}
