/*
 * Plugin entry point. On enable, it publishes itself as the shared instance, loads its files
 * through FilesUtil, registers listeners and command executors, and logs to the console. It then
 * checks the config-version in config.yml and disables itself on a mismatch. Command classes reach
 * configs through getInstance().getConfigs(), so both the instance and FilesUtil must be set
 * before any command runs.
 */
package ua.Gallatra.MuteManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ua.Gallatra.MuteManager.Commands.CommandBan;
import ua.Gallatra.MuteManager.Commands.CommandKick;
import ua.Gallatra.MuteManager.Commands.CommandMute;
import ua.Gallatra.MuteManager.Commands.CommandUnban;
import ua.Gallatra.MuteManager.Commands.CommandUnmute;
import ua.Gallatra.MuteManager.Events.AntiReconnect;
import ua.Gallatra.MuteManager.Events.AntiSpam;
import ua.Gallatra.MuteManager.Events.BanListener;
import ua.Gallatra.MuteManager.Events.ChatListener;
import ua.Gallatra.MuteManager.Events.ClearChat;
import ua.Gallatra.MuteManager.Events.CommandsUse;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.FilesUtil;

public class MuteManager extends JavaPlugin {
	
	/**
	 * Static handle read by commands and utilities. onDisable clears it, so getInstance returns
	 * null once the plugin is disabled.
	 */
	private static MuteManager inst;
	
	public static MuteManager getInstance() {
		return inst;
	}	
	/**
	 * Expected config-version value; any other number in config.yml disables the plugin.
	 */
	private final int configVersion = 3;
	
	private FilesUtil filesUtil;
	
	public void onEnable() {
		// Set first, so objects built during the remaining steps can already call getInstance.
		inst = this;
		filesUtil = new FilesUtil(this);
		filesUtil.setup();
		registerEvents();
		registerCommands();
		logger(true);
		checkConfigVer();
	}
	
	public FilesUtil getConfigs() {
		return filesUtil;
	}
	
	private void checkConfigVer() {
		File configFile = new File(getDataFolder() + File.separator, "config.yml");
		// Loads config.yml straight from the data folder with YamlConfiguration.
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);		
		int ver = 0;
		String err = ChatUtil.format("&cOld config version. Check plugins.example/projects/ban-mute-manager to see more info.");
		try {
			// getInt returns 0 when the key is missing, so a config without config-version fails
			// the comparison below and disables the plugin.
			ver = config.getInt("config-version");
		} catch (NumberFormatException e) {
			Bukkit.getConsoleSender().sendMessage(err);
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		if(ver != configVersion) {
			Bukkit.getConsoleSender().sendMessage(err);
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
	
	private void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ChatListener(this), this);
		pm.registerEvents(new ClearChat(this), this);
		pm.registerEvents(new AntiSpam(this), this);
		pm.registerEvents(new BanListener(this), this);
		pm.registerEvents(new AntiReconnect(this), this);
		// CommandsUse registers itself.
		new CommandsUse(this);
	}
	
	private void registerCommands() {
		getCommand("mute").setExecutor(new CommandMute());
		getCommand("unmute").setExecutor(new CommandUnmute());
		getCommand("ban").setExecutor(new CommandBan());
		getCommand("unban").setExecutor(new CommandUnban());
		getCommand("kick").setExecutor(new CommandKick());
		
	}
	
	private void logger(boolean enabled) {
		ConsoleCommandSender s = Bukkit.getConsoleSender();
		s.sendMessage(ChatUtil.format("&aBan-MuteManager by Redwood Studio " + (enabled ? "Enadled" : "Disabled")));
	}
	
	public void onDisable() {
		inst = null;
		logger(false);
	}
}
