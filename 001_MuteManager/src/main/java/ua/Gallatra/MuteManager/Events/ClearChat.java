/*
 * Filters chat against a word list while clean-chat is set. It loads the Words list from the words
 * config, and the first entry found inside the message cancels it and tells the sender which word
 * matched via MUTE.MSG_CANT_USE_WORD. Players with the antiswear immunity permission pass
 * unchecked.
 */
package ua.Gallatra.MuteManager.Events;

import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;

public class ClearChat implements Listener {
	private MuteManager plugin;
	public ClearChat(MuteManager muteManager) {
		plugin = muteManager;
	}
	@EventHandler
	public void checkChat(AsyncPlayerChatEvent e) {
		if (!plugin.getConfigs().getConfig().getBoolean("clean-chat")) return;
		FileConfiguration words = plugin.getConfigs().getWordsConfig();
		Player p = e.getPlayer();
		String message = e.getMessage();
		ArrayList<String> list = (ArrayList<String>) words.getStringList("Words");
		// When the list comes back null, an empty list is written under Words and the words file
		// is saved before checking.
		if (list == null) {
			list = new ArrayList<String>();
			words.set("Words", list);
			plugin.getConfigs().saveWordsConfig();
		}
		// The list is loaded, and created if needed, before this check, so messages from immune
		// players still run that setup.
		if (p.hasPermission("BanMuteManager.immunity.antiswear")) return;
		for (String s : list) {
			// Plain case-sensitive substring match: the entry "ass" also matches inside "class",
			// but not "ASS".
			if (message.contains(s)) {
				String msg = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_CANT_USE_WORD");
				msg = msg.replace("%word", s);
				ChatUtil.sendMsgMute(p, msg);
				e.setCancelled(true);
				return;
			}
		}
		
	}
	
}
