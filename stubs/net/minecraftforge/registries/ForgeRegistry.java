// Stand-in for Forge 47: a registry of values by id.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final BiMap<ResourceLocation, V> entries = HashBiMap.create();

    public void register(ResourceLocation id, V value) {
        entries.put(id, value);
    }

    public ResourceLocation getKey(V value) {
        return entries.inverse().get(value);
    }

    public boolean containsKey(ResourceLocation id) {
        return entries.containsKey(id);
    }

    /**
     * An unknown id gives null here; Forge's item registry falls back to its default, air.
     */
    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }
}
