// Stand-in for Forge 47: client setup, with work queued for the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> queued = new ArrayList<>();

    public void enqueueWork(Runnable work) {
        queued.add(work);
    }

    public void runQueuedWork() {
        queued.forEach(Runnable::run);
    }
}
