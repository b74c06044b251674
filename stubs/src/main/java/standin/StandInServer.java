/* Stand-in for a Bukkit server: it loads plugins and takes typed console lines, and does no more. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * An offline-mode server in a folder: plugins are loaded from its plugins/ folder, and each line
 * that the console types is a player's join, quit or chat, or a console command. Everything a
 * player or the console receives is printed with the receiver's name, colour codes removed.
 */
public class StandInServer {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, StandInPlayer> online = new LinkedHashMap<>();
	private final Map<UUID, String> seen = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			print("CONSOLE", message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/**
	 * Serves the current folder until "stop" or the end of input.
	 */
	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(new File("."), System.out);
		server.loadPlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.handle(line)) return;
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
		}
		server.stop();
	}

	public void loadPlugins() throws IOException {
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) return;
		Arrays.sort(jars);
		for (File jar : jars) load(jar);
	}

	/**
	 * Loads and enables the plugin in a jar or a folder of classes, with the data folder
	 * plugins/&lt;name&gt;/.
	 */
	public JavaPlugin load(File jarOrFolder) throws IOException {
		ClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream pluginYml = loader.getResourceAsStream("plugin.yml")) {
			if (pluginYml == null) throw new IOException("No plugin.yml in " + jarOrFolder);
			description = new PluginDescriptionFile(pluginYml);
		}
		JavaPlugin plugin;
		try {
			plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IOException("Cannot create " + description.getMain(), e);
		}
		plugin.init(description, new File(new File(folder, "plugins"), description.getName()));
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/**
	 * Handles one console line; false once the server has stopped.
	 */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+", 3);
		switch (words[0]) {
		case "":
			return true;
		case "join":
			join(words[1], line.trim().split("\\s+"));
			return true;
		case "quit":
			quit(onlinePlayer(words[1]));
			return true;
		case "chat":
			chat(onlinePlayer(words[1]), words.length > 2 ? words[2] : "");
			return true;
		case "stop":
			stop();
			return false;
		default:
			dispatch(console, line.trim());
			return true;
		}
	}

	/**
	 * A player logs in holding the permissions after the name in words[2...].
	 */
	private void join(String name, String[] words) {
		StandInPlayer player = new StandInPlayer(name, Arrays.copyOfRange(words, 2, words.length));
		PlayerLoginEvent login = pluginManager.callEvent(new PlayerLoginEvent(player));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			out.println(name + " was refused: " + strip(login.getKickMessage()));
			return;
		}
		online.put(name.toLowerCase(), player);
		seen.put(player.getUniqueId(), name);
		out.println(name + " joined");
	}

	private void quit(StandInPlayer player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		online.remove(player.getName().toLowerCase());
		out.println(player.getName() + " left");
	}

	/**
	 * Text starting with / is the player's command; other text is chat, which every online player
	 * and the console see unless a handler cancels it.
	 */
	private void chat(StandInPlayer player, String text) {
		if (text.startsWith("/")) {
			if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) dispatch(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent chat = pluginManager.callEvent(new AsyncPlayerChatEvent(player, text));
		if (chat.isCancelled()) return;
		for (Player receiver : new ArrayList<>(online.values())) receiver.sendMessage("<" + player.getName() + "> " + chat.getMessage());
		console.sendMessage("<" + player.getName() + "> " + chat.getMessage());
	}

	/**
	 * Runs a command line, without its /, through the enabled plugin that declares the command.
	 */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split("\\s+");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.isEnabled() ? plugin.getCommand(words[0].toLowerCase()) : null;
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	/**
	 * Disables the plugins, the last loaded first.
	 */
	public void stop() {
		List<JavaPlugin> plugins = new ArrayList<>(pluginManager.getPlugins());
		Collections.reverse(plugins);
		for (JavaPlugin plugin : plugins) pluginManager.disablePlugin(plugin);
	}

	private StandInPlayer onlinePlayer(String name) {
		StandInPlayer player = online.get(name.toLowerCase());
		if (player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private void print(String receiver, String message) {
		out.println("[" + receiver + "] " + strip(message));
	}

	private static String strip(String message) {
		return message.replaceAll(ChatColor.COLOR_CHAR + ".", "");
	}

	/**
	 * An offline-mode UUID: the same for a name whether its player is online or not.
	 */
	private static UUID uuidOf(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(online.values());
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new StandInPlayer(name, new String[0]);
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		return new StandInPlayer(seen.get(id), id, new String[0]);
	}

	/**
	 * A player holding the permissions it joined with; * is every permission.
	 */
	private class StandInPlayer implements Player {
		private final String name;
		private final UUID id;
		private final Set<String> permissions = new HashSet<>();

		StandInPlayer(String name, String[] permissions) {
			this(name, uuidOf(name), permissions);
		}

		StandInPlayer(String name, UUID id, String[] permissions) {
			this.name = name;
			this.id = id;
			for (String permission : permissions) this.permissions.add(permission.toLowerCase());
		}

		public UUID getUniqueId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			print(name, message);
		}

		public boolean hasPermission(String permission) {
			return permissions.contains("*") || permissions.contains(permission.toLowerCase());
		}

		public void kickPlayer(String message) {
			out.println(name + " was kicked: " + strip(message));
			quit(this);
		}
	}
}
