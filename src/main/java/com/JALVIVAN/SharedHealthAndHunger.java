package com.JALVIVAN;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * This mod:
 * - Keeps all players' HEALTH in sync (sums every player's change from the shared value).
 * - Keeps all players' HUNGER (food level + saturation + exhaustion) in sync.
 * - On join/respawn, the player is set to the shared values.
 */
@Mod(SharedHealthAndHunger.MODID)
public class SharedHealthAndHunger {

    public static final String MODID = "sharedhealthandhungerforge";

    // Prevent recursive event loops when we apply shared values.
    private static boolean applying = false;

    public SharedHealthAndHunger() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null) return;

        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        if (players.isEmpty()) return;

        SharedVitalsSavedData data = SharedVitalsSavedData.get(server);

        // First time initialization: take the first player's values
        if (!data.initialized) {
            // The first player in the list seeds every shared value, and the field defaults are
            // discarded.
            ServerPlayer p = players.get(0);
            data.sharedHealth = p.getHealth();

            var fd = p.getFoodData();
            data.sharedFood = fd.getFoodLevel();
            data.sharedSaturation = fd.getSaturationLevel();
            data.sharedExhaustion = fd.getExhaustionLevel();

            data.initialized = true;
            data.setDirty();
        }

        // If we're currently applying shared values, don't recompute here.
        if (applying) return;

        // ---------------------------
        // HEALTH: apply the summed deltas of all players
        // ---------------------------
        float baseH = data.sharedHealth;
        float deltaH = 0f;

        for (ServerPlayer p : players) {
            // Each player's difference from the stored value is added up, so changes stack: with a
            // base of 20, one player at 17 and another at 20 gives 17, while both at 17 gives 14.
            deltaH += (p.getHealth() - baseH);
        }

        // The upper bound is the lowest max health among online players, so one player with a
        // smaller max lowers the cap for everyone.
        float newH = clamp(baseH + deltaH, 0f, getSharedMaxHealth(players));

        // ---------------------------
        // HUNGER: same delta approach for food/saturation/exhaustion
        // ---------------------------
        int baseFood = data.sharedFood;
        float baseSat = data.sharedSaturation;
        float baseExh = data.sharedExhaustion;

        int deltaFood = 0;
        float deltaSat = 0f;
        float deltaExh = 0f;

        for (ServerPlayer p : players) {
            var fd = p.getFoodData();
            deltaFood += fd.getFoodLevel() - baseFood;
            deltaSat += fd.getSaturationLevel() - baseSat;
            deltaExh += fd.getExhaustionLevel() - baseExh;
        }

        // Results are clamped so summed deltas cannot push values out of range: food 0 to 20,
        // saturation 0 to 20, exhaustion 0 to 40.
        int newFood = clampInt(baseFood + deltaFood, 0, 20);
        float newSat = clamp(baseSat + deltaSat, 0f, 20f);
        float newExh = clamp(baseExh + deltaExh, 0f, 40f);

        // The tolerance keeps float noise from marking the data dirty every tick.
        boolean changed =
                Math.abs(newH - data.sharedHealth) > 1e-4 ||
                        newFood != data.sharedFood ||
                        Math.abs(newSat - data.sharedSaturation) > 1e-4 ||
                        Math.abs(newExh - data.sharedExhaustion) > 1e-4;

        if (changed) {
            data.sharedHealth = newH;
            data.sharedFood = newFood;
            data.sharedSaturation = newSat;
            data.sharedExhaustion = newExh;
            data.setDirty();
        }

        // Apply shared values to all players
        applying = true;
        try {
            // Values are pushed every tick, even when nothing changed, so next tick's deltas are
            // measured against exactly the stored base.
            for (ServerPlayer p : players) {
                p.setHealth(newH);

                var fd = p.getFoodData();
                fd.setFoodLevel(newFood);
                fd.setSaturation(newSat);
                fd.setExhaustion(newExh);
            }
        } finally {
            // Cleared in finally so an exception while applying cannot leave the flag set, which
            // would make every later tick return before syncing.
            applying = false;
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;

        SharedVitalsSavedData data = SharedVitalsSavedData.get(p.server);
        // The player keeps their own values until the first tick seeds the shared ones.
        if (!data.initialized) return; // first player defines it on next server tick

        applying = true;
        try {
            p.setHealth(data.sharedHealth);

            var fd = p.getFoodData();
            fd.setFoodLevel(data.sharedFood);
            fd.setSaturation(data.sharedSaturation);
            fd.setExhaustion(data.sharedExhaustion);
        } finally {
            applying = false;
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;

        SharedVitalsSavedData data = SharedVitalsSavedData.get(p.server);
        if (!data.initialized) return;

        applying = true;
        try {
            // At zero everyone has died: keep the fresh health, which the next tick adds back.
            if (data.sharedHealth > 0f) p.setHealth(data.sharedHealth);

            var fd = p.getFoodData();
            fd.setFoodLevel(data.sharedFood);
            fd.setSaturation(data.sharedSaturation);
            fd.setExhaustion(data.sharedExhaustion);
        } finally {
            applying = false;
        }
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static int clampInt(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // Caps shared health at the smallest max health among the players.
    private static float getSharedMaxHealth(List<ServerPlayer> players) {
        float min = Float.POSITIVE_INFINITY;
        for (ServerPlayer p : players) {
            float mh = p.getMaxHealth();
            if (mh < min) min = mh;
        }
        // This is only a fallback for an empty list, which the tick handler never passes.
        return (min == Float.POSITIVE_INFINITY) ? 20f : min;
    }
}
