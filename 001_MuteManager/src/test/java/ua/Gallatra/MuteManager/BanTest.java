/*
 * Drives /ban, /unban and /kick by typing console lines at a fresh test server and data folder for
 * each test, then checks the printed text and banned.yml on disk. Players must join before they
 * can be banned or kicked, and run returns only what its own lines printed, so setup calls and
 * checked calls are kept apart.
 */
package ua.Gallatra.MuteManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.Gallatra.MuteManager.MuteTest.assertBetween;

import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class BanTest extends ServerTestBase {
	@Test
	void banAloneShowsTheInfoLine() {
		assertTrue(run("ban").contains("[CONSOLE] » Ban-MuteManager version: 1.0, author: SampleAuthor"));
	}

	@Test
	void banHelpListsTheForms() {
		String out = run("ban help");
		assertTrue(out.contains("/ban <player> <time> - Tempban a player") && out.contains("/unban <player> - Unban a player"), out);
	}

	@Test
	void banListShowsOfflineBans() {
		// Both players are banned while online and so are kicked; the list is read after they are
		// gone. Alex's stored reason keeps a space after its last word, which the second check
		// matches.
		run("join Steve", "join Alex", "ban Steve", "ban Alex 1h griefing");
		String out = run("ban list");
		assertTrue(out.matches("(?s).*» Nick: Steve, reason: Breaking the rules, date: [^/]+/Permanent, author: CONSOLE.*"), out);
		assertTrue(out.contains("» Nick: Alex, reason: griefing , date: "), out);
	}

	@Test
	void banCheckTellsWhoIsBanned() {
		run("join Steve", "ban Steve");
		assertTrue(run("ban check Steve").contains("Player Steve is banned."));
		assertTrue(run("ban check Alex").contains("Player Alex is not banned."));
		assertTrue(run("ban check").contains("Usage: /ban check <player>"));
	}

	@Test
	void banPlayerStoresTheBanAndKicks() {
		// Alex holds the notify permission and gets the broadcast, Admin holds ban immunity, and
		// Bob holds neither, so his /ban is refused.
		run("join Steve", "join Alex BanMuteManager.notify.ban", "join Admin BanMuteManager.immunity.ban", "join Bob");
		assertTrue(run("chat Bob /ban Steve").contains("[Bob] [Ban] You do not have permission to do that."));
		assertTrue(run("ban Nobody").contains("[CONSOLE] [Ban] Player Nobody is not found."));
		assertTrue(run("ban Admin").contains("[CONSOLE] [Ban] You can not ban Admin."));

		String out = run("ban Steve");
		// Reloading banned.yml from disk proves the ban was saved. A ban without a time or reason
		// is Permanent, with ticks 0 and the default reason.
		FileConfiguration banned = YamlConfiguration.loadConfiguration(dataFile("banned.yml"));
		String steve = "BannedPlayers." + uuid("Steve");
		assertEquals("Permanent", banned.getString(steve + ".dateTo"));
		assertEquals(0, banned.getLong(steve + ".ticks"));
		assertTrue(out.contains("[Alex] [Ban-MuteManager] CONSOLE banned Steve until Permanent. Reason: Breaking the rules"), out);
		assertTrue(out.contains("Steve was kicked: You are banned. Reason: Breaking the rules. Date: " + banned.getString(steve + ".dateWhen") + " - Permanent. By: CONSOLE"), out);

		// The stored end is a millisecond clock value: 2h adds 7200000 ms to the time of the ban,
		// so it must lie between before + 7200000 and after + 7200000.
		long before = System.currentTimeMillis();
		run("ban Bob 2h hacking");
		long after = System.currentTimeMillis();
		banned = YamlConfiguration.loadConfiguration(dataFile("banned.yml"));
		assertEquals("hacking ", banned.getString("BannedPlayers." + uuid("Bob") + ".reason"));
		assertBetween(before + 7200000, after + 7200000, banned.getLong("BannedPlayers." + uuid("Bob") + ".ticks"));
	}

	@Test
	void bannedLoginIsRefusedUntilTheBanEnds() throws InterruptedException {
		run("join Steve", "ban Steve 1s cheating");
		String out = run("join Steve");
		assertTrue(out.matches("(?s)Steve was refused: You are banned\\. Reason: cheating \\. Date: [-0-9: ]+ - [-0-9: ]+\\. By: CONSOLE\n"), out);
		// Sleeping 1100 ms outlasts the 1s ban, so the same login must now succeed.
		Thread.sleep(1100);
		assertTrue(run("join Steve").contains("Steve joined"));
	}

	@Test
	void aBanThatCanNotBeSavedStillHolds() throws IOException {
		// banned.yml becomes a folder so saving fails; the ban must still refuse Steve's login.
		restartUnwritable("banned.yml");
		run("join Steve", "ban Steve");
		assertTrue(run("join Steve").contains("Steve was refused: You are banned."));
	}

	@Test
	void unbanLetsAnOfflinePlayerBackIn() {
		run("join Alex BanMuteManager.notify.ban", "join Steve", "ban Steve");
		assertTrue(run("unban Steve").contains("[Alex] [Ban-MuteManager] CONSOLE unbanned Steve."));
		assertTrue(run("join Steve").contains("Steve joined"));
		assertTrue(run("unban Bob").contains("[CONSOLE] [Ban] Player Bob is not banned."));
	}

	@Test
	void kickDisconnectsThePlayer() {
		run("join Steve", "join Alex BanMuteManager.immunity.kick", "join Bob");
		assertTrue(run("chat Bob /kick Steve").contains("[Bob] [Ban-MuteManager] You do not have permission to do that."));
		assertTrue(run("kick Nobody").contains("[CONSOLE] [Ban-MuteManager] Player Nobody is not found."));
		assertTrue(run("kick Alex").contains("[CONSOLE] [Ban-MuteManager] You can not kick this player"));
		// The words after the name become the kick message, ending in a space, and without them
		// the default message is used.
		assertTrue(run("kick Steve go away").contains("Steve was kicked: go away \nSteve left"));
		run("join Steve");
		assertTrue(run("kick Steve").contains("Steve was kicked: Kicked by an operator."));
	}
}
