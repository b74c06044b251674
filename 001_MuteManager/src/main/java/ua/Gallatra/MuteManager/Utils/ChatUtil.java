/*
 * Turns '&'-coded text into colored chat and sends it to senders or players, usually after a
 * prefix string read from the main config. The prefix getters feed the send helpers, and
 * sendToPerms feeds sendMessage. Every lookup goes through MuteManager.getInstance(), so the
 * plugin must be set up before any of these are called.
 */
package ua.Gallatra.MuteManager.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.MuteManager;

public class ChatUtil {
    /**
     * '&' followed by a color code becomes the section-sign form, so "&cHi" shows as red "Hi".
     */
    public static String format(String s){
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * The config is read again on each call, so a reloaded prefix is used by the next message.
     */
    public static String getPrefix(){
        return format(MuteManager.getInstance().getConfigs().getConfig().getString("prefix"));
    }

    public static String getPrefixMute(){
        return format(MuteManager.getInstance().getConfigs().getConfig().getString("prefixMute"));
    }

    public static String getPrefixBan(){
        return format(MuteManager.getInstance().getConfigs().getConfig().getString("prefixBan"));
    }

    public static String getKickPrefix(){
        return format(MuteManager.getInstance().getConfigs().getConfig().getString("prefixKick"));
    }

    public static void sendMsgMute(CommandSender sender, String s){
        sender.sendMessage(getPrefixMute() + format(s));
    }

    public static void sendMsgMute(Player p, String s){
        p.sendMessage(getPrefixMute() + format(s));
    }

    public static void sendMsgBan(CommandSender sender, String s){
        sender.sendMessage(getPrefixBan() + format(s));
    }

    public static void sendMsgBan(Player p, String s){
        p.sendMessage(getPrefixBan() + format(s));
    }

    /**
     * The version comes from the plugin's description file.
     */
    public static void sendInfo(CommandSender sender){
        sender.sendMessage(format("&8\u00bb &cBan&8-&aMuteManager &8version: &a" + MuteManager.getInstance().getDescription().getVersion() + "&8, author: &aSampleAuthor"));
    }

    public static void sendMessage(CommandSender sender, String s){
        sender.sendMessage(format(s));
    }

    public static void sendMessage(Player p , String s){
        p.sendMessage(format(s));
    }

    /**
     * Only online players with the permission receive it, so the console never does; the text is
     * formatted once more after the prefix is added.
     */
    public static void sendToPerms(String permission, String message){
        for(Player p : Bukkit.getOnlinePlayers()){
            if(p.hasPermission(permission)){
                sendMessage(p, ChatUtil.getPrefix() + message);
            }
        }
    }
}
