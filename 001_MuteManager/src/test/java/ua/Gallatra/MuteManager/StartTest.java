/*
 * Checks start-up: the files written and the five commands taken on enable, the plugin disabling
 * itself when config.yml's version reads 2 instead of 3, and the output of the Test class's main.
 */
package ua.Gallatra.MuteManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTestBase {
	@Test
	void enablingWritesTheFilesAndTakesTheFiveCommands() {
		// run with no lines returns what start-up printed.
		assertTrue(run().contains("[CONSOLE] Ban-MuteManager by Redwood Studio Enadled"));
		for (String name : new String[] {"config.yml", "muted.yml", "banned.yml", "words.yml", "commands.yml"})
			assertTrue(dataFile(name).isFile(), name);
		String out = run("mute", "unmute", "ban", "unban", "kick");
		// Splitting on the info text and subtracting one counts its occurrences: only bare mute
		// and ban print it, while the other three print usage.
		assertEquals(2, out.split("version: 1.0, author: SampleAuthor").length - 1, out);
		assertTrue(out.contains("/unmute <player>") && out.contains("/unban <player>") && out.contains("/kick <player>"), out);
	}

	@Test
	void anotherConfigVersionDisablesThePlugin() throws IOException {
		String config = Files.readString(dataFile("config.yml").toPath());
		restartWith("config.yml", config.replace("config-version: 3", "config-version: 2"));
		assertFalse(plugin.isEnabled());
		assertTrue(run().contains("Old config version"));
		assertTrue(run("mute").contains("Unknown command: mute"));
	}

	@Test
	void testMainPrintsNowAndTenSecondsLater() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is swapped to capture the output and restored in finally, so a failure leaves
		// later output unaffected.
		System.setOut(new PrintStream(bytes));
		try {
			ua.Gallatra.MuteManager.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = bytes.toString().trim().split("\\R");
		assertEquals(Long.parseLong(lines[0]) + 10000, Long.parseLong(lines[1]));
	}
}
