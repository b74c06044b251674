/*
 * Cancels chat messages from muted players and sends them the MSG_MUTED text, filled with their
 * stored reason and end date.
 */
package ua.Gallatra.MuteManager.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class ChatListener implements Listener
{

    private MuteManager plugin;


    public ChatListener(MuteManager muteManager)
    {
        this.plugin = muteManager;
    }

    @EventHandler
    public void muteListener(AsyncPlayerChatEvent e)
    {

        Player p = e.getPlayer();

        // getReason and getDateTo read the record that isPlayerMuted has just confirmed. Each call
        // takes the MuteUtil lock separately.
        if (MuteUtil.isPlayerMuted(p))
        {
            String message = plugin.getConfigs().getConfig().getString("MSG_MUTED");
            message = message.replace("%reason", MuteUtil.getReason(p)).replace("%date", MuteUtil.getDateTo(p));
            ChatUtil.sendMsgPref(p, message);
            e.setCancelled(true);
        }

    }
}
