package ua.Gallatra.MuteManager.Events;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class CommandsUse implements Listener {
    private MuteManager plugin;

    public CommandsUse(MuteManager plugin){
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * A cancelled command does not run.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void commandsListener(PlayerCommandPreprocessEvent e){
        Player p = e.getPlayer();
        String message;
        if(!MuteUtil.isPlayerMuted(p)){
            return;
        }
        message = e.getMessage();
        if(message.startsWith("/")) {
            message = message.replace("/", "");
            for (String s : plugin.getConfigs().getCommandsConfig().getStringList("BlockedCommands")) {
                // The text must be the entry or start with it and a space, ignoring case. "/Spawn"
                // and "/msg bob" match "spawn" and "msg", but "/msgs" does not match "msg".
                if ((message + " ").toLowerCase().startsWith(s.toLowerCase() + " ")) {
                    e.setCancelled(true);
                }
            }
        } else {
            return;
        }
    }
}
