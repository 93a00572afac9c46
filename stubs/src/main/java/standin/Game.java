// Stand-in for the game with Fabric Loader: loads the mods on the class path as Fabric does, sets up one world, one
// player and the client, and plays that player by commands typed on standard input.
package standin;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Game {
    public static final MinecraftServer SERVER = new MinecraftServer();

    // Reads each fabric.mod.json: its language file, then all "main" entrypoints, then all "client" ones.
    public static void boot() throws Exception {
        ClassLoader loader = Game.class.getClassLoader();
        List<JsonObject> mods = mods();
        for (JsonObject mod : mods) {
            InputStream lang = loader.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                parse(lang).entrySet().forEach(e -> class_5250.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) {
                    continue;
                }
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    // Only class names with a no-argument constructor work here; Fabric's default
                    // adapter also takes Class::member references to static fields or methods.
                    Object entrypoint = Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance();
                    // A class listed under client that also implements ModInitializer gets
                    // onInitialize here; Fabric calls onInitializeClient for client entrypoints.
                    if (entrypoint instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
    }

    // Each mod's fabric.mod.json on the class path.
    public static List<JsonObject> mods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        // Class-path order with no dependency checks; Fabric Loader resolves dependencies and
        // fails on a missing one.
        for (URL url : Collections.list(Game.class.getClassLoader().getResources("fabric.mod.json"))) {
            mods.add(parse(url.openStream()));
        }
        return mods;
    }

    private static JsonObject parse(InputStream in) throws Exception {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // The client's player has the same UUID and name; its connection is joined to the server's.
    public static class_3222 join(class_3218 world, String name) {
        class_3222 player = new class_3222(world, UUID.randomUUID(), name);
        world.method_8649(player);
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(new class_638(), player.method_5667(), name);
        // No JOIN event fires here, though DISCONNECT does at quit; Fabric API fires both.
        client.networkHandler = new class_634(new class_3244(SERVER, player));
        return player;
    }

    public static void main(String[] args) throws Exception {
        boot();
        class_3218 world = new class_3218();
        class_3222 player = join(world, "Player");
        class_310 client = class_310.method_1551();
        class_746 clientPlayer = client.field_1724;

        FabricItemGroupEntries tools = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        System.out.println("Tools & Utilities tab: " + tools.stacks.stream().map(s -> s.method_7909().method_7864(s).getString()).toList());
        class_1799 talisman = tools.stacks.get(tools.stacks.size() - 1);
        class_1792 item = talisman.method_7909();
        player.method_6122(class_1268.field_5808, talisman);
        clientPlayer.method_6122(class_1268.field_5808, talisman);
        List<class_2561> tooltip = new ArrayList<>();
        item.method_7851(talisman, clientPlayer.world, tooltip, null);
        System.out.println("Main hand: " + item.method_7864(talisman).getString() + ", glint: " + item.method_7886(talisman) + ", tooltip: " + tooltip);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split(" +");
            class_437 screen = client.field_1755;
            switch (screen == null && List.of("type", "click", "scroll").contains(words[0]) ? "no screen" : words[0]) {
                case "use" -> {
                    item.method_7836(clientPlayer.world, clientPlayer, class_1268.field_5808);
                    item.method_7836(world, player, class_1268.field_5808);
                }
                case "type" -> line.strip().substring(4).strip().chars().forEach(c -> screen.method_25400((char) c, 0));
                case "click" -> screen.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                case "scroll" -> screen.method_25401(0, 0, Double.parseDouble(words[1]));
                case "move" -> {
                    double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]), z = Double.parseDouble(words[3]);
                    player.method_18799(new class_243(x - player.x, y - player.y, z - player.z));
                    player.method_5814(x, y, z);
                }
                case "tick" -> {
                    world.method_18765(() -> true);
                    for (class_1297 e : world.entities.values()) {
                        System.out.printf("%s at (%.2f, %.2f, %.2f), yaw %.1f, tags %s%n", class_7923.field_41177.method_10221(e.type), e.x, e.y, e.z, e.yaw, e.tags);
                    }
                }
                case "" -> { }
                case "no screen" -> System.out.println("No screen is open.");
                default -> System.out.println("Unknown command: " + words[0]);
            }
            if (client.field_1755 != null) {
                System.out.println("-- screen --");
                client.field_1755.method_25394(new class_332(), 0, 0, 0);
            }
        }
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.networkHandler.connection, SERVER);
        player.method_31472();
        System.out.println("Player left the game.");
    }
}
