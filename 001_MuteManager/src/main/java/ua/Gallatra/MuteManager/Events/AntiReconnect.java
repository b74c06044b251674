/*
 * Stops players logging back in too soon after leaving, while anti-reconnect-enable is set. A quit
 * records the name with an expiry of now plus anti-reconnect-time seconds in an in-memory map. A
 * login before that expiry is refused with MSG_ANTIRECONNECT showing the seconds left, and a later
 * login removes the entry so the next quit can set a fresh one.
 */
package ua.Gallatra.MuteManager.Events;

import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class AntiReconnect implements Listener {

	private MuteManager plugin;
	/**
	 * Player name to expiry in epoch milliseconds; an entry is only removed by a login after its
	 * expiry.
	 */
	private HashMap<String, Long> reconnectPlayers;
	
	public AntiReconnect(MuteManager plugin) {
		this.plugin = plugin;
		reconnectPlayers = new HashMap<String, Long>();
	}
	
	@EventHandler
	public void onReconnectLogin(PlayerLoginEvent e) {
		FileConfiguration c = plugin.getConfigs().getConfig();
		if (!c.getBoolean("anti-reconnect-enable")) return;
		Player p = e.getPlayer();
		String s = c.getString("MSG_ANTIRECONNECT");
		if (reconnectPlayers.containsKey(p.getName())) {
			long expiry =  reconnectPlayers.get(p.getName());
			long now = System.currentTimeMillis();
			if (expiry > now) {
				// Adds 1 to the whole seconds, so 2500 ms left shows 3 and exactly 2000 ms also
				// shows 3.
				long secondsLeft = (expiry - now) / 1000 + 1L;
				s = s.replace("%t", secondsLeft + "");
				e.setKickMessage(ChatUtil.format(s));
				e.setResult(PlayerLoginEvent.Result.KICK_OTHER);
			} else {
				reconnectPlayers.remove(p.getName());
			}
		}
	}
	
	@EventHandler
	public void onReconnectQuit(PlayerQuitEvent e) {
		FileConfiguration c = plugin.getConfigs().getConfig();
		if (!c.getBoolean("anti-reconnect-enable")) return;
		Player p = e.getPlayer();
		// An existing entry is kept as is, so leaving again inside the window does not extend it.
		if (reconnectPlayers.containsKey(p.getName())) return;
		if (p.hasPermission("BanMuteManager.immunity.antireconnect")) return;
		long expiry = System.currentTimeMillis();
		int seconds = c.getInt("anti-reconnect-time");
		// For example anti-reconnect-time 10 gives an expiry 10000 ms after the quit.
		expiry += (seconds * 1000);
		reconnectPlayers.put(p.getName(), expiry);
	}

}
