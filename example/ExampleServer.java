// Plays the Forge server's part for the mod: java -cp target/classes ExampleServer WORLD < commands
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import com.JALVIVAN.SharedHealthAndHunger;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;

/**
 * Reads one command per line from standard input, posts the matching Forge events, and after every
 * line prints each named player's health, max health, food, saturation and exhaustion in join
 * order.
 */
public class ExampleServer {

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        new SharedHealthAndHunger();
        EventBus bus = MinecraftForge.EVENT_BUS;
        List<ServerPlayer> online = server.getPlayerList().getPlayers();
        Map<String, ServerPlayer> players = new LinkedHashMap<>(); // in the player list's order
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] w = in.nextLine().trim().split("\\s+");
            // Null for a one-word line or an unknown name, so set then throws NullPointerException
            // and respawn throws IndexOutOfBoundsException; an empty line falls through to the
            // unknown-command message.
            ServerPlayer p = w.length > 1 ? players.get(w[1]) : null;
            switch (w[0]) {
                case "join" -> {
                    online.add(p = new ServerPlayer(server));
                    players.put(w[1], p);
                    bus.post(new PlayerEvent.PlayerLoggedInEvent(p));
                }
                case "set" -> {
                    // Max health goes first because setHealth clamps to the current max: with max
                    // 20, "set a 30 40" would otherwise leave health at 20.
                    p.setMaxHealth(Float.parseFloat(w[3]));
                    p.setHealth(Float.parseFloat(w[2]));
                    p.getFoodData().setFoodLevel(Integer.parseInt(w[4]));
                    p.getFoodData().setSaturation(Float.parseFloat(w[5]));
                    p.getFoodData().setExhaustion(Float.parseFloat(w[6]));
                }
                case "tick" -> {
                    // START then END, in enum order, make one full server tick.
                    for (TickEvent.Phase phase : TickEvent.Phase.values()) bus.post(new TickEvent.ServerTickEvent(phase, server));
                }
                case "respawn" -> {
                    // The fresh player starts at default vitals and takes the old one's place in
                    // the list before the respawn event is posted.
                    online.set(online.indexOf(p), p = new ServerPlayer(server));
                    players.put(w[1], p);
                    bus.post(new PlayerEvent.PlayerRespawnEvent(p));
                }
                default -> System.out.println("unknown command: " + w[0]);
            }
            players.forEach((name, q) -> System.out.println(name + " " + q.getHealth() + " " + q.getMaxHealth() + " "
                    + q.getFoodData().getFoodLevel() + " " + q.getFoodData().getSaturationLevel() + " "
                    + q.getFoodData().getExhaustionLevel()));
        }
        // Nothing is written until input ends.
        server.overworld().getDataStorage().save();
    }
}
