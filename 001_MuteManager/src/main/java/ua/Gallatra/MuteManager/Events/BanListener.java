/*
 * On each login it checks BanUtil for an active ban and refuses such a player with KICK_BANNED.
 * The kick text is the configured ban format filled with that player's stored reason, dates and
 * author.
 */
package ua.Gallatra.MuteManager.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.BanUtil;

public class BanListener implements Listener {
	public BanListener(MuteManager muteManager) {
		
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
        if (BanUtil.isPlayerBanned(p)) {
        	e.setResult(PlayerLoginEvent.Result.KICK_BANNED);
        	e.setKickMessage(BanUtil.getBanInfo(p));
        }
	}
}
