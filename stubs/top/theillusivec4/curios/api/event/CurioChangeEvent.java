// Stand-in for Curios 5: a curios slot's stack changed.
package top.theillusivec4.curios.api.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Has no slot index, unlike Curios' own event, which also reports which slot changed.
 */
public class CurioChangeEvent extends Event {
    private final LivingEntity entity;
    private final String identifier;
    private final ItemStack from;
    private final ItemStack to;

    public CurioChangeEvent(LivingEntity entity, String identifier, ItemStack from, ItemStack to) {
        this.entity = entity;
        this.identifier = identifier;
        this.from = from;
        this.to = to;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ItemStack getFrom() {
        return from;
    }

    public ItemStack getTo() {
        return to;
    }
}
