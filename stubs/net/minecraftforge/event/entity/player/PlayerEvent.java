// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent {
    private final Player entity;

    PlayerEvent(Player entity) { this.entity = entity; }

    public Player getEntity() { return entity; }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player entity) { super(entity); }
    }

    /**
     * Unlike Forge's, it has no end-conquered flag and takes only the player.
     */
    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(Player entity) { super(entity); }
    }
}
