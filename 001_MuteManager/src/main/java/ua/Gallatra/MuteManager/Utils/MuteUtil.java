/*
 * Keeps timed mutes in the plugin's muted-players configuration and turns duration text into end
 * times. timeConverter turns command input into an absolute end time. mutePlayer stores that end
 * time and display dates built by dateBuilder, saves the file and sends the messages.
 * isPlayerMuted compares the stored end time with the clock. unmutePlayer ends a mute by moving
 * that time to now instead of deleting the record. Every method reaches the configuration through
 * MuteManager.getInstance(), so the plugin must be enabled before any of them runs.
 */
package ua.Gallatra.MuteManager.Utils;

import java.util.Date;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.MuteManager;

/**
 * Records live under MutedPlayers.<uuid> as nick, reason, author, dateWhen, dateTo and ticks. Only
 * ticks, the end time in epoch millis, decides whether a player is muted; the rest are display
 * strings. The methods that read or write records for chat are synchronized, as chat events run
 * off the main thread.
 */
public class MuteUtil
{

    /**
     * Builds a formatted summary line of a muted player's entry, or an empty string if the player is not muted.
     */

    public static String muteBuilder(String uuid)
    {

        FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();

        // The record's fields survive after the mute has run out, so this check is what makes an
        // expired or ended mute give an empty string. UUID.fromString throws
        // IllegalArgumentException if uuid is not in UUID form.
        if (!isPlayerMuted(Bukkit.getOfflinePlayer(UUID.fromString(uuid))))
        {
            return "";
        }

        String nick = muted.getString("MutedPlayers." + uuid + ".nick");
        String reason = muted.getString("MutedPlayers." + uuid + ".reason");
        String author = muted.getString("MutedPlayers." + uuid + ".author");
        String dateWhen = muted.getString("MutedPlayers." + uuid + ".dateWhen");
        String dateTo = muted.getString("MutedPlayers." + uuid + ".dateTo");

        // The & sequences are left in the text for ChatUtil.format to handle. A field with no
        // stored value is concatenated as the word null.
        String mute = "&8»&r &7Nick: &a" + nick + "&7, reason: &a" + reason + "&7, date: &a" + dateWhen
                + "&7/&a" + dateTo + "&7, author: &a" + author;

        return ChatUtil.format(mute);
    }

    /**
     * Formats the date as day-month-year hours:minutes using the deprecated Date getters, which
     * work in the JVM's default time zone. For example, 5 March 2024 at 9:07 gives "05-03-2024
     * 09:07".
     */
    public static String dateBuilder(Date date)
    {

        int dayI = date.getDate();
        String day = "";

        // A value with one digit gets a leading zero, so 7 becomes "07" and 12 stays "12". The
        // month, hour and minute below follow the same rule.
        if ((dayI + "").length() == 1)
        {
            day = "0" + dayI;
        } else
        {
            day = dayI + "";
        }

        // getMonth counts from 0, so 1 is added. Likewise getYear counts years from 1900, so 124
        // becomes 2024, and the year is never padded.
        int monthI = date.getMonth() + 1;
        String month = "";

        if ((monthI + "").length() == 1)
        {
            month = "0" + monthI;
        } else
        {
            month = monthI + "";
        }

        int yearI = date.getYear() + 1900;
        String year = yearI + "";

        int hoursI = date.getHours();
        String hours = "";

        if ((hoursI + "").length() == 1)
        {
            hours = "0" + hoursI;
        } else
        {
            hours = hoursI + "";
        }

        int minutesI = date.getMinutes();
        String minutes = "";

        if ((minutesI + "").length() == 1)
        {
            minutes = "0" + minutesI;
        } else
        {
            minutes = minutesI + "";
        }

        return day + "-" + month + "-" + year + " " + hours + ":" + minutes;

    }

    /**
     * Looks for the player's UUID among the keys directly under MutedPlayers. The player counts as
     * muted only while the current time has not passed ticks. The MutedPlayers section must exist:
     * if it is absent, getConfigurationSection returns null and the loop throws.
     */
    public static synchronized boolean isPlayerMuted(OfflinePlayer p)
    {

        FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();

        for (String key : muted.getConfigurationSection("MutedPlayers").getKeys(false))
        {

            if (key.equals(p.getUniqueId().toString()))
            {

                // getLong gives 0 for a record without ticks, so such a record reads as not muted.
                long ticks = muted.getLong("MutedPlayers." + key + ".ticks");

                // The comparison is strict, so at exactly ticks the player still counts as muted.
                if (System.currentTimeMillis() > ticks)
                {
                    return false;
                } else
                {
                    return true;
                }

            }

        }

        return false;
    }

    /**
     * Returns the stored text whether or not the mute is still running, and null if the player has
     * no record. This is why the chat listener calls isPlayerMuted first.
     */
    public static synchronized String getReason(Player p)
    {
        FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();

        String uuid = p.getUniqueId().toString();

        return muted.getString("MutedPlayers." + uuid + ".reason");
    }

    public static synchronized String getDateTo(Player p)
    {
        FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();

        String uuid = p.getUniqueId().toString();

        return muted.getString("MutedPlayers." + uuid + ".dateTo");
    }

    /**
     * Returns now plus a duration, in epoch milliseconds. A final h, m or s (either case) marks
     * hours, minutes or seconds for the digits before it, so "2h" gives now + 7,200,000. Digits
     * that do not parse give 30 minutes. Negative amounts parse, so "-5m" yields an end time in
     * the past. An empty string makes chars[lastIndex] throw ArrayIndexOutOfBoundsException.
     */
    public static long timeConverter(String input)
    {
        long time = System.currentTimeMillis();

        System.out.println(time);

        int lastIndex = input.length() - 1;
        char[] chars = input.toCharArray();
        String digits = "";
        int amount;

        if (chars[lastIndex] == 'H' || chars[lastIndex] == 'h')
        {

            // Collects every character before the suffix. Only this part is parsed, so "1.5h"
            // fails and falls back to 30 minutes.
            for (int i = 0; i < lastIndex; i++)
            {
                digits += chars[i];
            }

            try
            {
                amount = Integer.parseInt(digits);
            } catch (NumberFormatException e)
            {
                // The fallback is already in milliseconds (1,800,000), so it is added directly
                // instead of reaching the multiplication below.
                amount = 30 * 60 * 1000;
                return time + amount;
            }

            // The 60L literal makes the product long. Even 1000h (3,600,000,000 ms) would overflow
            // int arithmetic.
            return time + amount * 60L * 60 * 1000;

        } else if (chars[lastIndex] == 'M' || chars[lastIndex] == 'm')
        {

            for (int i = 0; i < lastIndex; i++)
            {
                digits += chars[i];
            }

            try
            {
                amount = Integer.parseInt(digits);
            } catch (NumberFormatException e)
            {
                amount = 30 * 60 * 1000;
                return time + amount;
            }

            return time + amount * 60L * 1000;

        } else if (chars[lastIndex] == 'S' || chars[lastIndex] == 's')
        {

            for (int i = 0; i < lastIndex; i++)
            {
                digits += chars[i];
            }

            try
            {
                amount = Integer.parseInt(digits);
            } catch (NumberFormatException e)
            {
                amount = 30 * 60 * 1000;
                return time + amount;
            }

            // Example: "45s" gives now + 45,000.
            return time + amount * 1000L;
        } else
        {
            // With no suffix the whole input is read as seconds, so "90" gives now + 90,000.
            try
            {
                amount = Integer.parseInt(input);
            } catch (NumberFormatException e)
            {
                // This fallback is in seconds (1,800), because the return below multiplies by
                // 1000, so it also comes to 30 minutes.
                amount = 30 * 60;
            }

            return time + amount * 1000L;
        }

    }

    /**
     * Overwrites any existing record for the uuid and saves it at once, then notifies holders of
     * BanMuteManager.notify.mute and the muted player. ticks keeps the raw dateTo so isPlayerMuted can
     * compare it without parsing.
     */
    public static synchronized void mutePlayer(Player p, long dateWhen, long dateTo, String reason, String author)
    {
        FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();

        String uuid = p.getUniqueId().toString();

        // Both dates are formatted once. dateToS is then reused for the stored record and for the
        // %date placeholder in both messages.
        String dateWhenS = dateBuilder(new Date(dateWhen));

        String dateToS = dateBuilder(new Date(dateTo));

        muted.set("MutedPlayers." + uuid + ".nick", p.getName());
        muted.set("MutedPlayers." + uuid + ".reason", reason);
        muted.set("MutedPlayers." + uuid + ".author", author);
        muted.set("MutedPlayers." + uuid + ".dateWhen", dateWhenS);
        muted.set("MutedPlayers." + uuid + ".dateTo", dateToS);
        muted.set("MutedPlayers." + uuid + ".ticks", dateTo);

        // The file is saved before any message goes out.
        MuteManager.getInstance().getConfigs().saveMutedConfig();

        String message = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_MUTE_NOTIFY");
        // MUTE.MSG_MUTE_NOTIFY and MUTE.MSG_MUTED must be present in config.yml. getString returns
        // null for a missing key, and replace would then throw.
        message = message.replace("%author", author).replace("%player", p.getName()).replace("%date", dateToS).replace("%reason", reason);

        String mutedMessage = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_MUTED");
        mutedMessage = mutedMessage.replace("%reason", reason).replace("%date", dateToS);

        ChatUtil.sendToPerms("BanMuteManager.notify.mute", message);
        ChatUtil.sendMsgMute(p, mutedMessage);
    }

    /**
     * Sets ticks to the current time and leaves nick, reason and dates in place. From the next
     * millisecond isPlayerMuted reports false and muteBuilder returns an empty string. The staff
     * notification is sent whether or not the player was muted, and the player gets no message.
     */
    public static synchronized void unmutePlayer(Player p, CommandSender sender)
    {
        FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();

        String uuid = p.getUniqueId().toString();

        muted.set("MutedPlayers." + uuid + ".ticks", System.currentTimeMillis());
        MuteManager.getInstance().getConfigs().saveMutedConfig();

        String message = MuteManager.getInstance().getConfigs().getConfig().getString("MUTE.MSG_UNMUTE_NOTIFY");
        message = message.replace("%author", sender.getName()).replace("%player", p.getName());

        ChatUtil.sendToPerms("BanMuteManager.notify.mute", message);
    }
}
