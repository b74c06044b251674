/*
 * Keeps one shared registry that maps subcommand names to handler objects, with one map for mute
 * and one for ban. Both maps are filled once, when the class is first initialised. Callers get the
 * instance through getInstance and resolve a name with findMute or findBan.
 */
package ua.Gallatra.MuteManager.Commands;

import java.util.HashMap;
import java.util.Map;

import ua.Gallatra.MuteManager.Commands.SubCommands.BanPlayer;
import ua.Gallatra.MuteManager.Commands.SubCommands.BannedList;
import ua.Gallatra.MuteManager.Commands.SubCommands.CheckBan;
import ua.Gallatra.MuteManager.Commands.SubCommands.CheckMute;
import ua.Gallatra.MuteManager.Commands.SubCommands.HelpBan;
import ua.Gallatra.MuteManager.Commands.SubCommands.HelpMute;
import ua.Gallatra.MuteManager.Commands.SubCommands.MutePlayer;
import ua.Gallatra.MuteManager.Commands.SubCommands.MutedList;

public class SubCommandManager {
	private static SubCommandManager scm = new SubCommandManager();
	public static SubCommandManager getInstance() {
		return scm;
	}
	/**
	 * The maps are instance fields with initializers. Those run before this constructor body, so
	 * the maps already exist when the puts happen, even though they are declared further down.
	 */
	private SubCommandManager() {
		subCommandsMute.put("help", new HelpMute());
		subCommandsMute.put("list", new MutedList());
		subCommandsMute.put("<player>", new MutePlayer());
		subCommandsMute.put("check", new CheckMute());
		subCommandsBan.put("help", new HelpBan());
		subCommandsBan.put("<player>", new BanPlayer());
		subCommandsBan.put("check", new CheckBan());
		subCommandsBan.put("list", new BannedList());
	}
	
	private Map<String, SubCmdMute> subCommandsMute = new HashMap<>();
	private Map<String, SubCmdBan> subCommandsBan = new HashMap<>();
	
	/**
	 * Exact, case-sensitive HashMap lookup that returns null for any unregistered name. The
	 * <player> handler is found only by that literal key.
	 */
	public SubCmdMute findMute(String name) {
		return subCommandsMute.get(name);
	}
	public SubCmdBan findBan(String name) {
		return subCommandsBan.get(name);
	}
}
