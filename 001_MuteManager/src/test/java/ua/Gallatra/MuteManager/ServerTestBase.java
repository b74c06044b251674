package ua.Gallatra.MuteManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the stand-in server in a temporary folder with the plugin's built classes, and types
 * console lines at it.
 */
abstract class ServerTestBase {
	@TempDir
	File folder;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;
	JavaPlugin plugin;

	@BeforeEach
	void start() throws IOException {
		server = new StandInServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
		plugin = server.load(new File("target/classes"));
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * Stops the server, writes the plugin's data file, and starts it again.
	 */
	void restartWith(String file, String yaml) throws IOException {
		stop();
		Files.writeString(dataFile(file).toPath(), yaml);
		start();
	}

	/**
	 * Stops the server, puts a folder in the place of the plugin's data file so that saving it
	 * fails, and starts it again.
	 */
	void restartUnwritable(String file) throws IOException {
		stop();
		Files.delete(dataFile(file).toPath());
		Files.createDirectory(dataFile(file).toPath());
		start();
	}

	/**
	 * Types the lines and returns what was printed since the last call.
	 */
	String run(String... lines) {
		for (String line : lines) server.handle(line);
		String printed = output.toString(StandardCharsets.UTF_8);
		output.reset();
		return printed;
	}

	FileConfiguration config() {
		return MuteManager.getInstance().getConfigs().getConfig();
	}

	File dataFile(String name) {
		return new File(folder, "plugins/BanMuteManager/" + name);
	}

	static UUID uuid(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId();
	}
}
