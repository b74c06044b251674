/*
 * Mutes an online player from command arguments: name, an optional duration and an optional
 * multi-word reason. The duration comes from args[1] or from default-mute-time, through
 * MuteUtil.timeConverter. The reason comes from the remaining words or from default-mute-reason.
 * Targets holding MuteManager.admin are refused and the sender is told so. Otherwise
 * MuteUtil.mutePlayer stores the mute and sends the notifications.
 */
package ua.Gallatra.MuteManager.Commands.SubCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.Commands.SubCommand;
import ua.Gallatra.MuteManager.MuteManager;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

public class PlayerSubCmd extends SubCommand
{
    @Override
    public void execute(CommandSender sender, String[] args)
    {
        if (!sender.hasPermission("MuteManager.mute"))
        {
            ChatUtil.sendMsgPref(sender, MuteManager.getInstance().getConfigs().getConfig().getString("MSG_NO_PERM"));
            return;
        }

        // args[0] is read without a length check, so this must be called with at least one
        // argument.
        Player p = Bukkit.getPlayer(args[0]);

        if (p == null)
        {
            String message = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_PL_NOT_FOUND");
            message = message.replace("%player", args[0]);
            ChatUtil.sendMsgPref(sender, message);
            return;
        }

        // dateWhen is taken before timeConverter reads the clock again, so the end time is
        // measured from a slightly later instant.
        long dateWhen = System.currentTimeMillis();

        long dateTo;
        String reason = "";

        if (args.length == 1)
        {
            // The configured default uses the same syntax as the argument, for example "30m" or
            // "1h".
            dateTo = MuteUtil.timeConverter(MuteManager.getInstance().getConfigs().getConfig().getString("default-mute-time"));
        } else
        {
            dateTo = MuteUtil.timeConverter(args[1]);
        }

        if (args.length >= 3)
        {
            // Joins the words from index 2 onward, each followed by a space. So /mute p 1h spam in
            // chat stores "spam in chat " with a trailing space.
            for (int i = 2; i < args.length; i++)
            {
                reason += args[i] + " ";
            }
        } else
        {
            reason = MuteManager.getInstance().getConfigs().getConfig().getString("default-mute-reason");
        }

        // The target's permission is checked only after duration and reason are parsed, so an
        // invalid duration still gets parsed for a refused target.
        if (!p.hasPermission("MuteManager.admin"))
        {
            MuteUtil.mutePlayer(p, dateWhen, dateTo, reason, sender.getName());
        } else
        {
            String message = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_CANT_MUTE");
            message = message.replace("%player", p.getName());
            ChatUtil.sendMsgPref(sender, message);
        }
    }
}
