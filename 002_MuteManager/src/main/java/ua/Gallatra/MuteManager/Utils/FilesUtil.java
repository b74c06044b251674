/*
 * Owns the plugin's three YAML stores: the main config, muted.yml for mute records and words.yml
 * for a word list. setup must run before any getter is used, because all three fields stay null
 * until then. It creates missing files, loads them and seeds default content. Other code edits the
 * returned FileConfiguration objects and then calls the matching save method.
 */
package ua.Gallatra.MuteManager.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ua.Gallatra.MuteManager.MuteManager;

public class FilesUtil {

	private MuteManager plugin;
	
	private File mutedFile;
	private FileConfiguration muted;
	
	private FileConfiguration config;
	
	private File wordsFile;
	private FileConfiguration words;
	
	public FilesUtil(MuteManager muteManager) {
		plugin = muteManager;
	}
	
	public void setup() {
		// saveDefaultConfig writes the bundled config.yml only when no file exists yet, so edits
		// already on disk are kept.
		plugin.saveDefaultConfig();
		config = plugin.getConfig();
		
		mutedFile = new File(plugin.getDataFolder() + File.separator, "muted.yml");
		if (!mutedFile.exists()){
			try {
				mutedFile.createNewFile();
			} catch (IOException e){
				e.printStackTrace();
			}
		}
		muted = YamlConfiguration.loadConfiguration(mutedFile);
		mutedSetup();
		
		wordsFile = new File(plugin.getDataFolder() + File.separator, "words.yml");
		if (!wordsFile.exists()){
			try {
				wordsFile.createNewFile();
			} catch (IOException e){
				e.printStackTrace();
			}
		}
		words = YamlConfiguration.loadConfiguration(wordsFile);
		wordsSetup();
	}
	
	private void wordsSetup() {
		// Seeds a sample list only when the Words key is missing or is not a list, so an existing
		// list is left alone.
		if(!words.isList("Words")) {
			ArrayList<String> list = new ArrayList<String>();
			list.add("some wordlist here");
			words.set("Words", list);
			saveWordsConfig();
		}
	}
	
	/**
	 * Runs on every setup and rewrites a placeholder record under the literal key "uuid", which
	 * guarantees that the MutedPlayers section exists, since isPlayerMuted reads that section
	 * without a null check. That key never equals a real UUID string, and its ticks value lies
	 * long in the past, so it never counts as a mute.
	 */
	private void mutedSetup() {
		muted.set("MutedPlayers.uuid.nick", "name");
		muted.set("MutedPlayers.uuid.reason", "reason");
		muted.set("MutedPlayers.uuid.author", "author");
		muted.set("MutedPlayers.uuid.dateWhen", "01-01-2017 00:00");
		muted.set("MutedPlayers.uuid.dateTo", "01-01-2017 00:01");
		muted.set("MutedPlayers.uuid.ticks", 1111);
		saveMutedConfig();
	}
	
	public void saveConfig() {
		plugin.saveConfig();
		// Refreshes the cached reference after saving, so getConfig returns the plugin's current
		// config object.
		config = plugin.getConfig();
	}
	
	public void saveMutedConfig() {
		try {
			muted.save(mutedFile);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// Reloading replaces the muted object. Callers must call getMutedConfig again after a save
		// rather than keep an earlier reference. A failed save returns before it, keeping the edits.
		muted = YamlConfiguration.loadConfiguration(mutedFile);
	}
	
	public void saveWordsConfig() {
		try {
			words.save(wordsFile);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		words = YamlConfiguration.loadConfiguration(wordsFile);
	}
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public FileConfiguration getMutedConfig() {
		return muted;
	}
	
	public FileConfiguration getWordsConfig() {
		return words;
	}
	
}
