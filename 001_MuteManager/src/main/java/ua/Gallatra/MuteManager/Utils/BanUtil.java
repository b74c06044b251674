/*
 * Stores and reads bans in the banned config under BannedPlayers.<uuid>. Each record has nick,
 * reason, author, the display strings dateWhen and dateTo, and ticks, the expiry in epoch
 * milliseconds where 0 means permanent. banPlayer writes a record, saves it, notifies holders of
 * the notify permission and kicks the player. isPlayerBanned compares ticks with the clock, and
 * getBanInfo reads the same record back for the login check. unbanPlayer keeps the record but
 * moves ticks to the current time, so later checks treat it as expired.
 */
package ua.Gallatra.MuteManager.Utils;

import java.util.Date;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ua.Gallatra.MuteManager.MuteManager;

public class BanUtil {
	/**
	 * Returns an empty string when the uuid has no active ban, and otherwise one coloured line
	 * with nick, reason, both dates and author; the key must parse as a UUID.
	 */
	public static String banBuilder(String uuid) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		if (!isPlayerBanned(UUID.fromString(uuid))) return "";
		String nick = banned.getString("BannedPlayers." + uuid + ".nick");
		String reason = banned.getString("BannedPlayers." + uuid + ".reason");
		String author = banned.getString("BannedPlayers." + uuid + ".author");
		String dateWhen = banned.getString("BannedPlayers." + uuid + ".dateWhen");
		String dateTo = banned.getString("BannedPlayers." + uuid + ".dateTo");
		String ban = "&8»&r &7Nick: &c" + nick + "&7, reason: &c" + reason + "&7, date: &c" + dateWhen + "&7/&c" + dateTo + "&7, author: &c" + author;
		return ChatUtil.format(ban);
	}
	/**
	 * Gives day-month-year hours:minutes from the deprecated Date getters, which read the JVM
	 * default time zone, padding single digits, so day 5 and minute 7 become "05" and "07".
	 */
	public static String dateBuilder(Date date) {
		
		String day;
		int dayI = date.getDate();
		if ((dayI + "").length() == 1) {
			day = "0" + dayI;
		} else {
			day = dayI + "";
		}
		
		String month;
		// getMonth counts from 0, so the first month becomes 01.
		int monthI = date.getMonth() + 1;
		if ((monthI + "").length() == 1) {
			month = "0" + monthI;
		} else {
			month = monthI + "";
		}
		
		String year;
		// getYear counts from 1900, so the offset is added back to get the full year.
		int yearI = date.getYear() + 1900;
		year = yearI + "";
		
		String hours;
		int hoursI = date.getHours();
		if ((hoursI + "").length() == 1) {
			hours = "0" + hoursI;
		} else {
			hours = hoursI + "";
		}
		
		String minutes;
		int minutesI = date.getMinutes();
		if ((minutesI + "").length() == 1) {
			minutes = "0" + minutesI;
		} else {
			minutes = minutesI + "";
		}
		
		return day + "-" + month + "-" + year + " " + hours + ":" + minutes;
	}
	
	/**
	 * True when ticks is 0. That includes a uuid with no record, since getLong gives 0 for a
	 * missing path.
	 */
	public static boolean isPermanent(Player p) {
		if (MuteManager.getInstance().getConfigs().getBannedConfig().getLong("BannedPlayers." + p.getUniqueId().toString() + ".ticks") == 0) return true;
		return false;
	}
	
	/**
	 * Scans the BannedPlayers keys for the player's uuid. A match is banned if permanent or while
	 * the clock has not passed ticks, and no match means not banned.
	 */
	public static boolean isPlayerBanned(Player p) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		for (String s : banned.getConfigurationSection("BannedPlayers").getKeys(false)) {
			if (s.equals(p.getUniqueId().toString())) {
				long expiry = banned.getLong("BannedPlayers." + s + ".ticks");
				if (isPermanent(p)) return true;
				// Only a strictly later clock ends the ban, so a ticks equal to now still counts
				// as banned.
				if (System.currentTimeMillis() > expiry) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Same test keyed by UUID, so it works from a stored key without a Player; it compares ticks
	 * with 0 directly instead of calling isPermanent.
	 */
	public static boolean isPlayerBanned(UUID id) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		for (String s : banned.getConfigurationSection("BannedPlayers").getKeys(false)) {
			if (s.equals(id.toString())) {
				long expiry = banned.getLong("BannedPlayers." + s + ".ticks");
				if (expiry == 0) return true;
				if (System.currentTimeMillis() > expiry) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * These getters return the stored display strings for the player's uuid without checking
	 * whether the ban is still active.
	 */
	public static String getReason(Player p) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		String uuid = p.getUniqueId().toString();
		return banned.getString("BannedPlayers." + uuid + ".reason");
	}
	
	/**
	 * For a ban written with dateTo 0 this is the word Permanent, not a formatted date.
	 */
	public static String getDateTo(Player p) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		String uuid = p.getUniqueId().toString();
		return banned.getString("BannedPlayers." + uuid + ".dateTo");
	}
	
	public static String getDateWhen(Player p) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		String uuid = p.getUniqueId().toString();
		return banned.getString("BannedPlayers." + uuid + ".dateWhen");
	}
	
	public static String getAuthor(Player p) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		String uuid = p.getUniqueId().toString();
		return banned.getString("BannedPlayers." + uuid + ".author");
	}

	// Turns a duration such as 30s, 10m or 2h (plain numbers are seconds) into an expiry timestamp; 0 means permanent
	public static long timeConverter(String s) {
		long time = System.currentTimeMillis();
		int lastIndex = s.length() - 1;
		// Checked before the unit is read, so only the exact string "0" gives the permanent
		// marker; "0s" gives the current time.
		if (s.equalsIgnoreCase("0")) return 0;
		char c[] = s.toCharArray();
		String integer = "";
		long timeC = 0L;
		// The last character picks the unit: h or H hours, m or M minutes, s or S seconds.
		// Anything else parses the whole string as seconds, falling back to 1800 if it is not a
		// number.
		if (c[lastIndex] != 'H' && c[lastIndex] != 'h') {
			if (c[lastIndex] != 'M' && c[lastIndex] != 'm') {
				if (c[lastIndex] != 'S' && c[lastIndex] != 's') {
					int amount;
					try {
						amount = Integer.parseInt(s);
					} catch (NumberFormatException e) {
						amount = 1800;
					}
					// "45" gives now + 45000 ms, and "abc" gives now + 1800000 ms.
					timeC = time + amount * 1000L;
				} else {
					// Copies every character before the unit, so "30s" leaves "30" to parse.
					for (int i = 0; i < lastIndex; i++) {
						integer += c[i];
					}
					int amount;
					try {
						amount = Integer.parseInt(integer);
					} catch (NumberFormatException e) {
						// An unparseable number before a unit falls back to 1800 seconds too, not
						// to 0, the permanent marker.
						return time + 1800 * 1000L;
					}
					timeC = time + amount * 1000L;
				}
			} else {
				for (int i = 0; i < lastIndex; i++) {
					integer += c[i];
				}
				int amount;
				try {
					amount = Integer.parseInt(integer);
				} catch (NumberFormatException e) {
					return time + 1800 * 1000L;
				}
				// "10m" gives now + 10 * 60 * 1000 = now + 600000 ms.
				timeC = time + amount * 60L * 1000;
			}
		} else {
			for (int i = 0; i < lastIndex; i++) {
				integer += c[i];
			}
			int amount;
			try {
				amount = Integer.parseInt(integer);
			} catch (NumberFormatException e) {
				return time + 1800 * 1000L;
			}
			// "2h" gives now + 2 * 3600000 = now + 7200000 ms.
			timeC = time + amount * 60L * 60 * 1000;
		}
		return timeC;
	}
	/**
	 * dateTo is an expiry in epoch milliseconds, 0 for a permanent ban; it is stored raw and also
	 * as display text, and the player is kicked at the end.
	 */
	public static void banPlayer(Player p, long dateWhen, long dateTo, String reason, String author) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		String uuid = p.getUniqueId().toString();
		String dateWhenS = dateBuilder(new Date(dateWhen));
		
		// Formatted even when 0 and then replaced, since the display text for a permanent ban is
		// the word Permanent.
		String dateToS = dateBuilder(new Date(dateTo));
		if (dateTo == 0) dateToS = "Permanent";
		
		banned.set("BannedPlayers." + uuid + ".nick", p.getName());
		banned.set("BannedPlayers." + uuid + ".reason", reason);
		banned.set("BannedPlayers." + uuid + ".author", author);
		banned.set("BannedPlayers." + uuid + ".dateWhen", dateWhenS);
		banned.set("BannedPlayers." + uuid + ".dateTo", dateToS);
		// ticks holds the raw number so the expiry checks compare timestamps, not the display
		// strings.
		banned.set("BannedPlayers." + uuid + ".ticks", dateTo);
		// Saved before the notice and the kick, so the record is already on disk when the player
		// is removed.
		MuteManager.getInstance().getConfigs().saveBannedConfig();
		String notifyMsg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_BAN_NOTIFY");
		notifyMsg = notifyMsg.replace("%author", author).replace("%player", p.getName()).replace("%date", dateToS).replace("%reason", reason);
		String kickMsg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_BAN_FORMAT");
		// The kick shows the span as "dateWhen - dateTo", the same form getBanInfo builds for
		// later logins.
		kickMsg = kickMsg.replace("%reason", reason).replace("%date", dateWhenS + " - " + dateToS).replace("%author", author);
		ChatUtil.sendToPerms("BanMuteManager.notify.ban", notifyMsg);
		kickPlayer(p, kickMsg);
	}
	
	public static void kickPlayer(Player p, String reason) {
		p.kickPlayer(ChatUtil.format(reason));
	}
	
	/**
	 * Fills the same BAN.MSG_BAN_FORMAT template and placeholders as banPlayer's kick, taking the
	 * values from the stored record.
	 */
	public static String getBanInfo(Player p) {
		String msg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_BAN_FORMAT");
		msg = msg.replace("%reason", BanUtil.getReason(p)).replace("%date", BanUtil.getDateWhen(p) + " - " + BanUtil.getDateTo(p)).replace("%author", BanUtil.getAuthor(p));
		return ChatUtil.format(msg);
	}
	
	/**
	 * The entry stays and ticks becomes the current time. Because a ban only ends when the clock
	 * is strictly past ticks, the player counts as unbanned from the next millisecond, and
	 * isPermanent no longer holds since ticks is not 0.
	 */
	public static void unbanPlayer(OfflinePlayer p, CommandSender sender) {
		FileConfiguration banned = MuteManager.getInstance().getConfigs().getBannedConfig();
		String uuid = p.getUniqueId().toString();
		banned.set("BannedPlayers." + uuid + ".ticks", System.currentTimeMillis());
		MuteManager.getInstance().getConfigs().saveBannedConfig();
		String msg = MuteManager.getInstance().getConfigs().getConfig().getString("BAN.MSG_UNBAN_NOTIFY");
		msg = msg.replace("%author", sender.getName()).replace("%player", p.getName());
		ChatUtil.sendToPerms("BanMuteManager.notify.ban", msg);
	}
}
