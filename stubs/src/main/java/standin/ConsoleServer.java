// The stand-in server's console: it loads each plug-in jar from plugins/, then takes one step a line
// from standard input (join, quit, op, board, commands, stop), as README.md says.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
    private static final List<JavaPlugin> plugins = new ArrayList<>();
    private static final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** The option --placeholderapi enables the PlaceholderAPI stand-in. */
    public static void main(String[] args) throws Exception {
        File folder = new File("plugins");
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        start(folder, Arrays.asList(args).contains("--placeholderapi"), jars == null ? new File[0] : jars);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                handle(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        stop();
    }

    /** Loads each plug-in (a jar, or a folder of classes) by its plugin.yml, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public static void start(File folder, boolean placeholderApi, File... files) throws Exception {
        if (placeholderApi) {
            Bukkit.getPluginManager().enabled.add("PlaceholderAPI");
        }
        // Each plug-in is loaded and enabled before the next, in the order given (from main, the
        // unspecified listFiles order), and plugin.yml depend entries are not read; Bukkit loads
        // every plug-in first and then enables them in dependency order.
        for (File file : files) {
            URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, ConsoleServer.class.getClassLoader());
            Map<String, Object> description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new Yaml().load(in);
            }
            Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of());
            commands.forEach((name, command) -> Bukkit.commands.put(name, new PluginCommand(name, command.get("usage"))));
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            String name = (String) description.get("name");
            plugin.init(name, new File(folder, name));
            plugins.add(plugin);
            Bukkit.getPluginManager().enablePlugin(plugin);
        }
    }

    public static void handle(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "":
                break;
            case "join":
                Player player = new Player(words[1]);
                Bukkit.players.put(player.getName(), player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
                break;
            case "quit":
                // The player is still online while the quit is handled, as on a real server.
                Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(online(words[1])));
                Bukkit.players.remove(words[1]);
                break;
            case "op":
                Bukkit.ops.add(words[1]);
                break;
            case "board":
                board(online(words[1]));
                break;
            default:
                boolean byConsole = words[0].startsWith("/");
                command(byConsole ? console : online(words[0]), Arrays.copyOfRange(words, byConsole ? 0 : 1, words.length));
        }
    }

    private static Player online(String name) {
        Player player = Bukkit.players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static void command(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        PluginCommand command = Bukkit.getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private static void board(Player player) {
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            System.out.println(player.getName() + " is shown no sidebar");
            return;
        }
        System.out.println("Sidebar of " + player.getName() + ": " + sidebar.getDisplayName());
        sidebar.getScores().stream().sorted(Comparator.comparingInt(Score::getScore).reversed())
                .forEach(score -> System.out.println("  " + score.getScore() + " " + score.getEntry()));
    }

    /** Disables the plug-ins and forgets the server's state, so that a test may start another. */
    public static void stop() {
        // Plug-ins are disabled in load order, whereas Bukkit disables them in reverse load order.
        plugins.forEach(Bukkit.getPluginManager()::disablePlugin);
        plugins.clear();
        Bukkit.players.clear();
        Bukkit.commands.clear();
        Bukkit.ops.clear();
        Bukkit.getPluginManager().enabled.clear();
    }
}
