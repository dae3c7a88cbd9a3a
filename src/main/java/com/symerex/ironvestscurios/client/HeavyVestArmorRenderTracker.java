package com.symerex.ironvestscurios.client;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.HumanoidModel;

/**
 * Tracks the models returned by the heavy Simply Vests chestplates together
 * with whether the wearer was crouching. Only models recorded while crouching
 * receive the shoulder geometry workaround; other armor models remain
 * untouched.
 */
public final class HeavyVestArmorRenderTracker {
    /**
     * Weak keys let a model be collected once nothing else holds it. The synchronized wrapper
     * guards puts and gets made from different threads.
     */
    private static final Map<HumanoidModel<?>, Boolean> HEAVY_MODELS =
            Collections.synchronizedMap(new WeakHashMap<>());

    private HeavyVestArmorRenderTracker() {
    }

    /**
     * Null models are ignored. A later call for the same model overwrites its earlier flag.
     */
    public static void update(HumanoidModel<?> model, boolean crouching) {
        if (model != null) {
            HEAVY_MODELS.put(model, crouching);
        }
    }

    /**
     * Returns false both for unrecorded models and for models recorded as not crouching.
     */
    public static boolean shouldFix(HumanoidModel<?> model) {
        return Boolean.TRUE.equals(HEAVY_MODELS.get(model));
    }
}
