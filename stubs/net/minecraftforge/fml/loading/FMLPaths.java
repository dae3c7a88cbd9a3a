// Stand-in for Forge 47: the game's folders, under the game directory that the host sets.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public static Path gameDirectory = Path.of("");

    public Path get() {
        return gameDirectory.resolve("config");
    }
}
