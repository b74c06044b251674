/*
 * Reads and writes mute records in muted.yml, keyed by player UUID under MutedPlayers. Each record
 * keeps readable dates plus a ticks field holding the end of the mute in epoch milliseconds, and
 * only ticks decides whether a player is muted. timeConverter turns user time text into that end
 * value, mutePlayer stores it and notifies staff, and unmutePlayer ends a mute by moving that end
 * to the present.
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

public class MuteUtil {
	
	/**
	 * Returns an empty string for a player who is not currently muted, so expired records are
	 * hidden; otherwise it builds one coloured summary line from the stored fields. The uuid text
	 * must parse as a UUID.
	 */
	public static String muteBuilder(String uuid) {
		FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();
		if(!isPlayerMuted(Bukkit.getOfflinePlayer(UUID.fromString(uuid)))) return "";
		String nick = muted.getString("MutedPlayers."+uuid+".nick");
		String reason = muted.getString("MutedPlayers."+uuid+".reason");
		String author = muted.getString("MutedPlayers."+uuid+".author");
		String dateWhen = muted.getString("MutedPlayers."+uuid+".dateWhen");
		String dateTo = muted.getString("MutedPlayers."+uuid+".dateTo");
		
		String mute = "&8»&r &7Nick: &a"+nick+"&7, reason: &a"+
				reason+"&7, date: &a"+dateWhen+"&7/&a"+dateTo+"&7, author: &a"+author;
		return ChatUtil.format(mute);
	}
	
	public static String dateBuilder(Date date) {
		// Formats as dd-MM-yyyy HH:mm in the JVM's default time zone, padding one-digit fields
		// with a zero. For example, day 5, getMonth 2, hour 9 and minute 7 give "05-03-<year>
		// 09:07". The +1 and +1900 offsets are needed because getMonth counts from zero and
		// getYear counts from 1900.
		int dayI = date.getDate();
		String day;
		if((day = dayI+"").length() == 1) day = "0"+(dayI);
		else day = dayI+"";
		
		int monthI = date.getMonth()+1;
		String month;
		if((month = monthI+"").length() == 1) month = "0"+(monthI);
		else month = monthI+"";
		
		int yearI = date.getYear()+1900;
		String year = yearI+"";
		
		int hoursI = date.getHours();
		String hours;
		if((hours = hoursI+"").length() == 1) hours = "0"+(hoursI);
		else hours = hoursI+"";
		
		int minutesI = date.getMinutes();
		String minutes;
		if((minutes = minutesI+"").length() == 1) minutes = "0"+(minutesI);
		else minutes = minutesI+"";
		
		return day+"-"+month+"-"+year+" "+hours+":"+minutes;
	}
	
	public static boolean isPlayerMuted(OfflinePlayer p) {
		FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();
		// Scans the section keys for the player's UUID string; a missing record, or an end time
		// already passed, gives false. Records are never deleted here, so expired ones stay in the
		// file and are simply ignored.
		for(String uuid : muted.getConfigurationSection("MutedPlayers").getKeys(false)) {
			if(uuid.equals(p.getUniqueId().toString())) {
				long ticks = muted.getLong("MutedPlayers."+uuid+".ticks");
				if(System.currentTimeMillis() > ticks) return false;
				else return true;
			}
		}
		return false;
	}
	
	public static String getReason(Player p) {
		FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();
		String uuid = p.getUniqueId().toString();
		// Returns the stored reason whether or not the mute has expired, or null when the player
		// has no record.
		return muted.getString("MutedPlayers."+uuid+".reason");
	}
	
	// Converts "<n>h", "<n>m", "<n>s" or a plain number of seconds into an end timestamp in millis
	public static long timeConverter(String text) {
		long time = System.currentTimeMillis();
		System.out.println(time);
		// The last character picks the unit and the characters before it must form an integer, so
		// "2h" adds 2*60*60*1000 = 7,200,000 ms to now and "90" adds 90,000 ms. The 60L and 1000L
		// literals make the products long, so large amounts do not overflow int.
		int lastIndex = text.length()-1;
		char[] chars = text.toCharArray();
		String integer = "";
		int amount;
		
		if(chars[lastIndex] == 'H' || chars[lastIndex] == 'h') {
			for(int i = 0;i < lastIndex;i++) {
				integer = integer+chars[i];
			}
			try{amount = Integer.parseInt(integer);}
			catch(NumberFormatException e){amount = 1800000; return time+amount;}
			return time+((amount*60L)*60*1000);
		}else if(chars[lastIndex] == 'M' || chars[lastIndex] == 'm') {
			for(int i = 0;i < lastIndex;i++) {
				integer = integer+chars[i];
			}
			try{amount = Integer.parseInt(integer);}
			catch(NumberFormatException e){amount = 1800000; return time+amount;}
			return time+(amount*60L*1000);
		}else if(chars[lastIndex] == 'S' || chars[lastIndex] == 's') {
			for(int i = 0;i < lastIndex;i++) {
				integer = integer+chars[i];
			}
			try{amount = Integer.parseInt(integer);}
			catch(NumberFormatException e){amount = 1800000; return time+amount;}
			return time+(amount*1000L);
		}else {
			try{amount = Integer.parseInt(text);}
			catch(NumberFormatException e){amount = 1800;}
			return time+(amount*1000L);
		}
	}
	
	public static void mutePlayer(Player p, long dateWhen, long dateTo, String reason, String author) {
		// Overwrites any earlier record for this UUID and then saves; the local muted reference is
		// only used before the save, which replaces the stored object.
		FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();
		String uuid = p.getUniqueId().toString();
		String dateWhenS = dateBuilder(new Date(dateWhen));
		String dateToS = dateBuilder(new Date(dateTo));
		
		muted.set("MutedPlayers."+uuid+".nick", p.getName());
		muted.set("MutedPlayers."+uuid+".reason", reason);
		muted.set("MutedPlayers."+uuid+".author", author);
		muted.set("MutedPlayers."+uuid+".dateWhen", dateWhenS);
		muted.set("MutedPlayers."+uuid+".dateTo", dateToS);
		muted.set("MutedPlayers."+uuid+".ticks", dateTo);
		MuteManager.getInstance().getConfigs().saveMutedConfig();
		
		// Fills %author, %player, %date (the formatted end date) and %reason, then sends the
		// notice to online holders of the notify permission.
		String message = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_MUTE_NOTIFY");
		message = message.replace("%author", author).replace("%player", p.getName()).replace("%date", dateToS).
				replace("%reason", reason);
		ChatUtil.sendToPerms("MuteManager.notify", message);
	}
	
	public static void unmutePlayer(Player p, CommandSender sender) {
		FileConfiguration muted = MuteManager.getInstance().getConfigs().getMutedConfig();
		String uuid = p.getUniqueId().toString();

		// Keeps the record but moves its end to now, so isPlayerMuted reports the player as
		// unmuted from then on.
		muted.set("MutedPlayers."+uuid+".ticks", System.currentTimeMillis());
		MuteManager.getInstance().getConfigs().saveMutedConfig();
		
		String message = MuteManager.getInstance().getConfigs().getConfig().getString("MSG_UNMUTE_NOTIFY");
		message = message.replace("%author", sender.getName()).replace("%player", p.getName());
		ChatUtil.sendToPerms("MuteManager.notify", message);
	}
}
