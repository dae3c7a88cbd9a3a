/*
 * Holds the shared rules for which items count as vests and which Curios slots hold them.
 * isIronVest accepts only registry ids in the iron_vests namespace whose path is in VEST_IDS, and
 * remembers the result per Item. Slot lookups prefer "vest" and fall back to "body".
 */
package com.symerex.ironvestscurios;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public final class VestSupport {
    public static final String PRIMARY_SLOT = "vest";
    public static final String LEGACY_SLOT = "body";
    /**
     * Primary first, the same preference order used by findVestHandler and findVestSlotId.
     */
    public static final List<String> SLOT_IDS = List.of(PRIMARY_SLOT, LEGACY_SLOT);

    /** Exact Iron Vests item paths that are treated as vests. */
    public static final Set<String> VEST_IDS = Set.of(
            "simple_vest_chestplate", "iron_vest_chestplate",
            "diamond_vest_chestplate", "golden_vest_chestplate",
            "netherite_vest_chestplate", "refined_obsidian_vest_chestplate",
            "juggernaut_vest_chestplate", "evolution_vest_chestplate",
            "forcefield_vest_chestplate", "thorns_vest_chestplate");

    /**
     * Remembers resolveVest per Item, including false results; entries are never removed.
     */
    private static final ConcurrentHashMap<Item, Boolean> VEST_CACHE = new ConcurrentHashMap<>();

    private VestSupport() {
    }

    public static boolean isSupportedSlot(String identifier) {
        return PRIMARY_SLOT.equals(identifier) || LEGACY_SLOT.equals(identifier);
    }

    public static boolean isIronVest(ItemStack stack) {
        // Null stacks, and stacks for which m_41619_ is true, are rejected before any item lookup.
        return stack != null && !stack.m_41619_() && isIronVest(stack.m_41720_());
    }

    public static boolean isIronVest(Item item) {
        // computeIfAbsent calls resolveVest at most once per Item; later calls read the stored
        // Boolean.
        return item != null && VEST_CACHE.computeIfAbsent(item, VestSupport::resolveVest);
    }

    private static boolean resolveVest(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // Both the namespace and the exact path must match. For example,
        // iron_vests:iron_vest_chestplate passes, while iron_vests:iron_vest_helmet, or
        // iron_vest_chestplate under another namespace, fails; an item with no registry key fails
        // too.
        return id != null && "iron_vests".equals(id.m_135827_()) && VEST_IDS.contains(id.m_135815_());
    }


    /**
     * Returns the "vest" handler whenever it exists, even if it is empty. The "body" handler is
     * returned only when there is no "vest" handler, and null when neither exists.
     */
    public static ICurioStacksHandler findVestHandler(ICuriosItemHandler curios) {
        ICurioStacksHandler primary = curios.getStacksHandler(PRIMARY_SLOT).orElse(null);
        if (primary != null) {
            return primary;
        }
        return curios.getStacksHandler(LEGACY_SLOT).orElse(null);
    }

    /**
     * Uses the same preference as findVestHandler but returns the identifier instead, or null when
     * neither handler exists.
     */
    public static String findVestSlotId(ICuriosItemHandler curios) {
        if (curios.getStacksHandler(PRIMARY_SLOT).isPresent()) {
            return PRIMARY_SLOT;
        }
        return curios.getStacksHandler(LEGACY_SLOT).isPresent() ? LEGACY_SLOT : null;
    }
}
