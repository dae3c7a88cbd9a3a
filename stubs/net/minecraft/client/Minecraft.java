// Stand-in for Minecraft 1.20.1: the one client, its player, level, open screen and models.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options f_91066_ = new Options();
    /**
     * Minecraft types this field LocalPlayer; here any Player fits.
     */
    public Player f_91074_;
    public Level f_91073_;
    public Screen f_91080_;
    private final EntityModelSet entityModels = new EntityModelSet();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }
}
