// Stand-in for Minecraft's server, made on a world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

/**
 * Unlike Minecraft's server, it never ticks; callers post ticks.
 */
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder) { overworld = new ServerLevel(worldFolder.resolve("data")); }

    public PlayerList getPlayerList() { return playerList; }

    public ServerLevel overworld() { return overworld; }
}
