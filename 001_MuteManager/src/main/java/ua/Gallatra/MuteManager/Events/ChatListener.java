/*
 * Cancels chat from players MuteUtil reports as muted and tells only the sender why. It fills
 * %reason and %date in MUTE.MSG_MUTED from their mute record.
 */
package ua.Gallatra.MuteManager.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class ChatListener implements Listener {

	private MuteManager plugin;
	
	public ChatListener(MuteManager muteManager) {
		plugin = muteManager;
	}
	
	@EventHandler
	public void muteListener(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (MuteUtil.isPlayerMuted(p)) {
			String msg = plugin.getConfigs().getConfig().getString("MUTE.MSG_MUTED");
        	msg = msg.replace("%reason", MuteUtil.getReason(p)).replace("%date", MuteUtil.getDateTo(p));
        	ChatUtil.sendMsgMute(p, msg);
        	// Cancelling stops the message reaching other players, while the notice above goes to
        	// the sender alone.
        	e.setCancelled(true);
		}
	}
	
}
