/*
 * Exercises /mute, /unmute and the chat listener by typing console lines at a test server and
 * reading muted.yml back from disk. Mute ends are millisecond clock values, so timing checks
 * bracket them with clock readings taken around the command, and expiry is tested by sleeping just
 * past a 1s mute.
 */
package ua.Gallatra.MuteManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class MuteTest extends ServerTestBase {
	@Test
	void muteAloneShowsTheInfoLine() {
		assertTrue(run("mute").contains("[CONSOLE] » Ban-MuteManager version: 1.0, author: SampleAuthor"));
	}

	@Test
	void muteHelpListsTheForms() {
		String out = run("mute help");
		assertTrue(out.contains("/mute check <player> - Check for player's mute") && out.contains("/unmute <player> - Unmute a player"), out);
	}

	@Test
	void muteListShowsOnlineAndOfflineMutes() {
		// Alex quits after being muted, so the list must show an offline entry beside Steve's
		// online one.
		run("join Steve", "join Alex", "mute Steve 5m", "mute Alex 5m flood", "quit Alex");
		String out = run("mute list");
		assertTrue(out.contains("» Nick: Steve, reason: Breaking the rules, date: "), out);
		assertTrue(out.contains("» Nick: Alex, reason: flood , date: "), out);
	}

	@Test
	void muteCheckTellsWhoIsMuted() {
		run("join Steve", "join Alex", "mute Steve");
		assertTrue(run("mute check Steve").contains("Player Steve is muted."));
		assertTrue(run("mute check Alex").contains("Player Alex is not muted."));
		assertTrue(run("mute check").contains("Usage: /mute check <player>"));
		// A name the server has never seen is reported as not found here, while /ban check
		// answered not banned for such a name.
		assertTrue(run("mute check Nobody").contains("Player Nobody is not found."));
	}

	@Test
	void mutePlayerStoresTheMuteAndTellsThem() {
		run("join Steve", "join Alex BanMuteManager.notify.mute", "join Admin BanMuteManager.immunity.mute", "join Bob");
		assertTrue(run("chat Bob /mute Steve").contains("[Bob] [Mute] You do not have permission to do that."));
		assertTrue(run("mute Nobody").contains("[CONSOLE] [Mute] Player Nobody is not found."));
		assertTrue(run("mute Admin").contains("[CONSOLE] [Mute] You can not mute Admin."));

		long before = System.currentTimeMillis();
		// Both mutes run in one call so that one before/after pair brackets both end times.
		String out = run("mute Steve 5m spam here", "mute Bob");
		long after = System.currentTimeMillis();
		FileConfiguration muted = YamlConfiguration.loadConfiguration(dataFile("muted.yml"));
		String steve = "MutedPlayers." + uuid("Steve");
		assertEquals("Steve", muted.getString(steve + ".nick"));
		assertEquals("spam here ", muted.getString(steve + ".reason"));
		assertEquals("CONSOLE", muted.getString(steve + ".author"));
		// 5m adds 300000 ms to the clock at the time of the mute.
		assertBetween(before + 300000, after + 300000, muted.getLong(steve + ".ticks"));
		// The broadcast must quote the dateTo text read back from the file, so the announced and
		// saved end dates agree.
		assertTrue(out.contains("[Alex] [Ban-MuteManager] CONSOLE muted Steve until " + muted.getString(steve + ".dateTo") + ". Reason: spam here"), out);
		assertTrue(out.contains("[Steve] [Mute] You are muted until "), out);
		// Left out, the time and reason come from default-mute-time (10m) and default-mute-reason.
		String bob = "MutedPlayers." + uuid("Bob");
		assertEquals("Breaking the rules", muted.getString(bob + ".reason"));
		assertBetween(before + 600000, after + 600000, muted.getLong(bob + ".ticks"));
	}

	@Test
	void unmuteEndsTheMute() {
		run("join Steve", "join Alex BanMuteManager.notify.mute", "mute Steve");
		assertTrue(run("unmute Steve").contains("[Alex] [Ban-MuteManager] CONSOLE unmuted Steve."));
		// A second unmute finds no entry, proving the first one removed it.
		assertTrue(run("unmute Steve").contains("[CONSOLE] [Mute] Player Steve is not muted."));
	}

	@Test
	void mutedChatIsCancelledUntilTheMuteEnds() throws InterruptedException {
		run("join Steve", "mute Steve 1s being loud");
		String out = run("chat Steve hello");
		assertFalse(out.contains("<Steve> hello"), out);
		assertTrue(out.matches("(?s).*\\[Steve\\] \\[Mute\\] You are muted until \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d\\. Reason: being loud .*"), out);
		// Sleeping 1100 ms outlasts the 1s mute, so this message reaches chat and the console.
		Thread.sleep(1100);
		assertTrue(run("chat Steve hello again").contains("[CONSOLE] <Steve> hello again"));
	}

	@Test
	void aMuteThatCanNotBeSavedStillHolds() throws IOException {
		// muted.yml becomes a folder so saving fails; the mute must still silence Steve.
		restartUnwritable("muted.yml");
		run("join Steve", "mute Steve");
		assertTrue(run("chat Steve hello").contains("[Steve] [Mute] You are muted until "));
	}

	@Test
	void antiSpamHoldsBackASecondMessage() {
		run("join Steve", "join Alex BanMuteManager.immunity.antispam");
		String out = run("chat Steve one", "chat Steve two", "chat Alex one", "chat Alex two");
		assertTrue(out.contains("<Steve> one") && out.contains("<Alex> two"), out);
		assertFalse(out.contains("<Steve> two"), out);
		// Either 3 or 4 seconds is accepted as the remaining wait.
		assertTrue(out.matches("(?s).*\\[Steve\\] \\[Mute\\] Wait [34] seconds before your next message\\..*"), out);
		// The config is changed in memory without a restart, and the next message passes at once.
		config().set("anti-spam-enable", false);
		assertTrue(run("chat Steve three").contains("<Steve> three"));
	}

	@Test
	void wordFilterCancelsAListedWord() throws IOException {
		// words.yml is written while the server is stopped, so the restarted plugin loads the
		// list.
		restartWith("words.yml", "Words:\n- darn\n");
		run("join Steve", "join Alex BanMuteManager.immunity.antiswear");
		String out = run("chat Steve oh darn it", "chat Alex darn");
		assertTrue(out.contains("[Steve] [Mute] You can not use the word darn."), out);
		assertFalse(out.contains("<Steve> oh darn it"), out);
		assertTrue(out.contains("<Alex> darn"), out);
	}

	/**
	 * Both bounds are inclusive; on failure the message shows the value and the range.
	 */
	static void assertBetween(long low, long high, long value) {
		assertTrue(low <= value && value <= high, value + " not in " + low + ".." + high);
	}
}
