/*
 * Limits each player to one chat message per anti-spam-time seconds, cancelling extra messages and
 * telling the sender how long to wait. The players map holds the time of each player's last
 * accepted message. Only messages that pass update that time, so the window runs from the last
 * message that went through. Muted players and holders of MuteManager.bypass are skipped.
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

public class AntiSpam implements Listener
{

    private MuteManager plugin;
    /**
     * The spam window in seconds. It is read once when the listener is built, so later config
     * edits do not change it until a new listener is created.
     */
    private int time;

    public AntiSpam(MuteManager muteManager)
    {
        this.plugin = muteManager;
        try
        {
            this.time = plugin.getConfigs().getConfig().getInt("anti-spam-time");
        } catch (NumberFormatException e)
        {
            this.time = 5;
        }
    }

    // Synchronized, since chat comes on several threads; weak keys drop players who have left.
    private Map<Player, Long> players = Collections.synchronizedMap(new WeakHashMap<>());

    @EventHandler
    public void antiSpam(AsyncPlayerChatEvent e)
    {

        // The enable flag is read on every message, so turning it off in the loaded config takes
        // effect at once.
        if (!plugin.getConfigs().getConfig().getBoolean("anti-spam-enable"))
        {
            return;
        }

        Player p = e.getPlayer();

        // Muted players are left to ChatListener, so their blocked messages never start or reset a
        // spam window.
        if (MuteUtil.isPlayerMuted(p))
        {
            return;
        }

        if (p.hasPermission("MuteManager.bypass"))
        {
            return;
        }

        // A player's first message is let through and starts the window.
        if (!players.containsKey(p))
        {
            players.put(p, System.currentTimeMillis());
        } else
        {
            long ticks = System.currentTimeMillis();
            long plticks = players.get(p);

            // Example: with time 5, a last message at 10,000 ms and now at 12,300 ms, 15,000 >=
            // 12,300, so the message is cancelled. rem is then (15,000 − 12,300) / 1000 + 1 = 3.
            // Integer division rounds down, so the +1 avoids showing 0.
            if (plticks + this.time * 1000 >= ticks)
            {
                long rem = ((plticks + this.time * 1000) - System.currentTimeMillis()) / 1000 + 1;
                String message = plugin.getConfigs().getConfig().getString("MSG_ANTI_SPAM");
                message = message.replace("%t", rem + "");
                ChatUtil.sendMsgPref(p, message);
                e.setCancelled(true);
            } else
            {
                // Only a message that got through moves the stored time forward.
                players.put(p, System.currentTimeMillis());
            }
        }
    }
}
