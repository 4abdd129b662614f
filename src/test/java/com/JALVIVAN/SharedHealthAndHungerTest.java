/*
 * Checks the mod's shared vitals on the stub classes: each test builds a server on its own
 * temporary world folder, adds players with chosen health, food, saturation and exhaustion, posts
 * login, tick and respawn events on the global bus, and compares the four values exactly as
 * floats. The mod is constructed once for the whole class, before any event is posted.
 */
package com.JALVIVAN;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SharedHealthAndHungerTest {

    @TempDir
    Path world;
    MinecraftServer server;

    @BeforeAll
    static void load() {
        new SharedHealthAndHunger();
    }

    @BeforeEach
    void start() {
        server = new MinecraftServer(world);
    }

    /**
     * Vitals are set before the player is listed and logged in, so the mod sees them at login; max
     * health stays 20, capping any higher health.
     */
    private static ServerPlayer join(MinecraftServer server, float health, int food, float sat, float exh) {
        ServerPlayer p = new ServerPlayer(server);
        p.setHealth(health);
        p.getFoodData().setFoodLevel(food);
        p.getFoodData().setSaturation(sat);
        p.getFoodData().setExhaustion(exh);
        server.getPlayerList().getPlayers().add(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    private void tick() {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase, server));
        }
    }

    private ServerPlayer respawn() {
        ServerPlayer p = new ServerPlayer(server);
        server.getPlayerList().getPlayers().set(0, p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p));
        return p;
    }

    private static void assertVitals(ServerPlayer p, float health, int food, float sat, float exh) {
        var fd = p.getFoodData();
        assertArrayEquals(new float[] {health, food, sat, exh},
                new float[] {p.getHealth(), fd.getFoodLevel(), fd.getSaturationLevel(), fd.getExhaustionLevel()});
    }

    @Test
    void firstEndTickSeedsFromFirstPlayer() {
        ServerPlayer a = join(server, 9, 4, 3, 2);
        join(server, 11, 6, 4, 3);
        tick();
        // Seeded from a, only b's difference is added; seeded from the defaults, a's would be too.
        assertVitals(a, 11, 6, 4, 3);
    }

    @Test
    void healthChangesAddUpAndLowestMaxHealthCapsEveryone() {
        ServerPlayer a = join(server, 20, 20, 5, 0);
        ServerPlayer b = join(server, 17, 20, 5, 0);
        join(server, 15, 20, 5, 0);
        tick();
        // Seeded from a at 20, b adds -3 and the third player -5, giving 12; once a's max drops to
        // 10, b is capped there too.
        assertVitals(b, 12, 20, 5, 0);
        a.setMaxHealth(10);
        tick();
        assertVitals(b, 10, 20, 5, 0);
    }

    @Test
    void hungerChangesAddUpWithinTheirBounds() {
        ServerPlayer a = join(server, 20, 20, 5, 0);
        join(server, 20, 15, 15, 30);
        join(server, 20, 16, 14, 25);
        // Food 20 - 5 - 4 = 11; saturation 5 + 10 + 9 = 24 is held at 20; exhaustion 0 + 30 + 25 =
        // 55 is held at 40.
        tick();
        assertVitals(a, 20, 11, 20, 40);
    }

    @Test
    void joiningPlayerGetsSharedValuesOnceSeeded() {
        ServerPlayer a = join(server, 9, 4, 3, 2);
        assertVitals(a, 9, 4, 3, 2);
        tick();
        assertVitals(join(server, 20, 20, 5, 0), 9, 4, 3, 2);
    }

    @Test
    void respawnedPlayerGetsSharedValues() {
        join(server, 9, 4, 3, 2);
        tick();
        ServerPlayer respawned = respawn();
        assertVitals(respawned, 9, 4, 3, 2);
        respawned.setHealth(0);
        tick();
        respawned = respawn();
        tick();
        // After health reached 0, the respawned player is expected back at 20 health while food,
        // saturation and exhaustion carry over.
        assertVitals(respawned, 20, 4, 3, 2);
    }

    @Test
    void sharedValuesAreReadBackWithTheWorld() throws Exception {
        join(server, 9, 4, 3, 2);
        tick();
        server.overworld().getDataStorage().save();
        // A second server on the same folder must pick up the saved values, so the newcomer is
        // expected at 9, 4, 3, 2 rather than its defaults.
        assertVitals(join(new MinecraftServer(world), 20, 20, 5, 0), 9, 4, 3, 2);
    }

    @Test
    void onlyAnEndTickWithPlayersOnlineSeeds() {
        tick();
        assertFalse(SharedVitalsSavedData.get(server).initialized);
        ServerPlayer a = join(server, 9, 4, 3, 2);
        // Only a START phase is posted, which must neither seed nor change a.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        assertFalse(SharedVitalsSavedData.get(server).initialized);
        assertVitals(a, 9, 4, 3, 2);
    }
}
