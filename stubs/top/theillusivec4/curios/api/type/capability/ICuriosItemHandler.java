// Stand-in for Curios 5: an entity's curios slots, by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);

    void setEquippedCurio(String identifier, int index, ItemStack stack);
}
