// The example host: it does the game's part for the mod. It starts the stand-in server (which
// starts the mod from fabric.mod.json), then runs each line of standard input on the server
// thread; the README lists the lines.
package host;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class ExampleHost {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        MinecraftServer server = MinecraftServer.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].equals("wait")) Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
                else if (!words[0].isEmpty()) CompletableFuture.runAsync(() -> run(server, words), server).join();
            } catch (RuntimeException e) {
                System.out.println("cannot run '" + line + "': " + e);
            }
        }
        server.stop();
    }

    private static void run(MinecraftServer server, String[] words) {
        switch (words[0]) {
            case "join" -> server.join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), words.length > 5 && words[5].equals("op"));
            case "entities" -> {
                server.world.entities.forEach(System.out::println);
                System.out.println("spawns " + server.world.spawns + ", explosions " + server.world.explosions);
            }
            case "tab" -> class_7923.field_44687.entries.forEach((id, tab) -> System.out.println("tab " + id + ": "
                    + tab.title().getString() + ", icon " + tab.icon() + ", entries " + tab.entries()));
            default -> {
                class_3222 player = server.method_3760().method_14571().stream()
                        .filter(p -> p.toString().equals(words[0])).findFirst().orElseThrow();
                switch (words[1]) {
                    case "use" -> player.use();
                    case "select" -> player.inventory.selected = Integer.parseInt(words[2]);
                    case "look" -> player.method_5808(player.x, player.y, player.z,
                            Float.parseFloat(words[2]), Float.parseFloat(words[3]));
                    case "die" -> player.die();
                    case "leave" -> player.field_13987.leave();
                    case "info" -> player.tell("at " + player.method_73189() + ", health " + player.health
                            + ", food " + player.hunger.food + ", effects " + player.effects
                            + ", main hand " + player.method_6047() + ", off hand " + player.method_6079()
                            + ", inventory " + Arrays.stream(player.inventory.main).filter(s -> !s.method_7960()).toList());
                    default -> player.command(String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1));
                }
            }
        }
    }
}
