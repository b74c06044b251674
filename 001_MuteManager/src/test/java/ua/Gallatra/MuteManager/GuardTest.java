/*
 * Checks two guards that act outside the mute and ban commands: the blocked-command list applied
 * to muted players, and the refusal of a login that comes too soon after a quit.
 */
package ua.Gallatra.MuteManager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class GuardTest extends ServerTestBase {
	@Test
	void mutedPlayersBlockedCommandIsCancelled() throws IOException {
		restartWith("commands.yml", "BlockedCommands:\n- spawn\n");
		run("join Steve", "join Alex", "mute Steve");
		// Both lines are cancelled before running, so no Unknown command appears: the match
		// ignores case and arguments, while /spawner, a longer word, is not blocked.
		assertFalse(run("chat Steve /spawn", "chat Steve /Spawn home").contains("Unknown command"));
		assertTrue(run("chat Steve /spawner").contains("[Steve] Unknown command: spawner"));
		assertTrue(run("chat Alex /spawn").contains("[Alex] Unknown command: spawn"));
		assertTrue(run("chat Steve /home").contains("[Steve] Unknown command: home"));
	}

	@Test
	void quickReconnectIsRefused() throws InterruptedException {
		config().set("anti-reconnect-enable", true);
		config().set("anti-reconnect-time", 1);
		run("join Steve", "join Alex BanMuteManager.immunity.antireconnect", "quit Steve", "quit Alex");
		String out = run("join Steve", "join Alex");
		assertTrue(out.matches("(?s)Steve was refused: Wait [12] seconds before you reconnect\\.\nAlex joined\n"), out);
		Thread.sleep(1100);
		assertTrue(run("join Steve").contains("Steve joined"));
		config().set("anti-reconnect-enable", false);
		assertTrue(run("quit Steve", "join Steve").contains("Steve joined"));
	}
}
