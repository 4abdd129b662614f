// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Unlike Minecraft's, it is built from just a folder path.
 */
public class ServerLevel {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(Path dataFolder) { dataStorage = new DimensionDataStorage(dataFolder); }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
}
