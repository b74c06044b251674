/*
 * Rate-limits chat while anti-spam-enable is set. Each player's last accepted message time is held
 * in a map, and a message within anti-spam-time seconds of it is cancelled with MUTE.MSG_ANTI_SPAM
 * naming the seconds left. Muted players and holders of the antispam immunity permission skip the
 * check, and the interval is read once when the listener is built.
 */
package ua.Gallatra.MuteManager.Events;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class AntiSpam implements Listener {
	private MuteManager plugin;
	/**
	 * Cooldown in seconds, set to 5 when reading it throws NumberFormatException.
	 */
	private int time;
	public AntiSpam(MuteManager muteManager) {
		plugin = muteManager;
		try {
			time = plugin.getConfigs().getConfig().getInt("anti-spam-time");
		} catch (NumberFormatException e) {
			time = 5;
		}
	}
	// Synchronized, since chat comes on several threads; weak keys drop players who have left.
	private Map<Player,Long> players = Collections.synchronizedMap(new WeakHashMap<Player,Long>());
	@EventHandler
	public void antiSpam(AsyncPlayerChatEvent e) {
		if (!plugin.getConfigs().getConfig().getBoolean("anti-spam-enable")) return;
		Player p = e.getPlayer();
		// Muted players return before the map is touched, so their messages neither set nor
		// refresh a stamp.
		if (MuteUtil.isPlayerMuted(p)) return;
		if (p.hasPermission("BanMuteManager.immunity.antispam")) return;
		// A player's first message passes and only records its time.
		if (!players.containsKey(p))
			players.put(p, System.currentTimeMillis());
		else {
			long ticks = System.currentTimeMillis();
			long plticks = players.get(p);
			// A blocked message leaves the stamp alone, so the window runs from the last accepted
			// message. With time 5 and a stamp of 10000, a message at 12300 gives (15000 - 12300)
			// / 1000 + 1 = 3 seconds left.
			if (plticks + time * 1000 >= ticks) {
				long rem = ((plticks + time * 1000 - System.currentTimeMillis()) / 1000) + 1;
				String msg = plugin.getConfigs().getConfig().getString("MUTE.MSG_ANTI_SPAM");
				msg = msg.replace("%t", rem + "");
				ChatUtil.sendMsgMute(p, msg);
				e.setCancelled(true);
			}
			else players.put(p, System.currentTimeMillis());
		}
	}
}
