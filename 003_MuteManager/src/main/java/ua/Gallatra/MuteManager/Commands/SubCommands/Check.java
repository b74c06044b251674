/*
 * Handles the mute check subcommand. It checks the sender's permission, requires a player argument
 * and finds that player among those online. It then fills MSG_IS_PLAYER_MUTED with the player's
 * name and one of two configured result texts, chosen by MuteUtil.isPlayerMuted.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.Commands.SubCommand;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class Check extends SubCommand
{
    @Override
    public void execute(CommandSender sender, String[] args)
    {

        if (!sender.hasPermission("MuteManager.check"))
        {
            ChatUtil.sendMsgPref(sender, MuteManager.getInstance().getConfigs().getConfig().getString("MSG_NO_PERM"));
            return;
        }


        // args[0] must be the target's name. With no argument the sender only gets the usage line.
        if (args.length == 0)
        {
            ChatUtil.sendMsgPref(sender, "&7Usage: /mute check <player>");
            return;
        }

        // Bukkit.getPlayer finds only online players, so a muted player who is offline is reported
        // as not found.
        Player p = Bukkit.getPlayer(args[0]);

        if (p == null)
        {
            String message = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_PL_NOT_FOUND");
            message = message.replace("%player", args[0]);
            ChatUtil.sendMsgPref(sender, message);
            return;
        }

        String mutedText = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_RESULT_1");
        String notMutedText = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_RESULT_2");

        // MSG_RESULT_1 stands for muted and MSG_RESULT_2 for not muted.
        String result = MuteUtil.isPlayerMuted(p) ? mutedText : notMutedText;

        String message = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_IS_PLAYER_MUTED");
        message = message.replace("%player", p.getName()).replace("%result", result);
        ChatUtil.sendMsgPref(sender, message);
    }
}
