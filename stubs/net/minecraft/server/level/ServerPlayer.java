// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    /**
     * Unlike Minecraft's constructor, this one takes only the server.
     */
    public ServerPlayer(MinecraftServer server) { this.server = server; }
}
