/*
 * Plugin entry point that wires the mute system together when the server enables it. onEnable
 * first sets the static instance that MuteUtil and the listeners reach through getInstance, then
 * sets up the files through FilesUtil. The setup has to come before registerEvents, because
 * AntiSpam's constructor reads the config. Three chat listeners and the mute and unmute commands
 * are registered. The config version is checked last, and a mismatch disables the plugin again.
 */
package ua.Gallatra.MuteManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ua.Gallatra.MuteManager.Commands.CommandMute;
import ua.Gallatra.MuteManager.Commands.CommandUnmute;
import ua.Gallatra.MuteManager.Events.AntiSpam;
import ua.Gallatra.MuteManager.Events.ChatListener;
import ua.Gallatra.MuteManager.Events.ClearChat;
import ua.Gallatra.MuteManager.Utils.ChatUtil;
import ua.Gallatra.MuteManager.Utils.FilesUtil;

public class MuteManager extends JavaPlugin
{

    private static MuteManager inst;

    public static MuteManager getInstance()
    {
        return inst;
    }

    /**
     * The config-version value that config.yml must contain.
     */
    private final int configVersion = 2;

    private FilesUtil filesUtil;

    @Override
    public void onEnable()
    {
        inst = this;
        this.filesUtil = new FilesUtil(this);
        this.filesUtil.setup();
        registerEvents();
        registerCommands();
        logger(true);
        checkConfigVer();
    }

    public FilesUtil getConfigs()
    {
        return this.filesUtil;
    }

    private void checkConfigVer()
    {
        // Reads config.yml straight from the data folder, apart from the configuration FilesUtil
        // holds.
        File configFile = new File(getDataFolder() + File.separator, "config.yml");

        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);

        int ver = 0;

        String errorMsg = ChatUtil.format("&cOld config version. Check plugins.example/projects/mute-manager to see more info.");

        try
        {
            // getInt returns 0 when the key is missing, which fails the comparison below and
            // disables the plugin.
            ver = config.getInt("config-version");
        } catch (NumberFormatException e)
        {
            Bukkit.getConsoleSender().sendMessage(errorMsg);
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        if (ver != this.configVersion)
        {
            Bukkit.getConsoleSender().sendMessage(errorMsg);
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    private void registerEvents()
    {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new ChatListener(this), this);
        pm.registerEvents(new ClearChat(this), this);
        pm.registerEvents(new AntiSpam(this), this);
    }

    private void registerCommands()
    {
        // getCommand returns null for a command not declared in plugin.yml, so both mute and
        // unmute must be declared there.
        getCommand("mute").setExecutor(new CommandMute());
        getCommand("unmute").setExecutor(new CommandUnmute());
    }

    private void logger(boolean enabled)
    {
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        console.sendMessage(ChatUtil.format("&aMuteManager by SampleDev " + (enabled ? "Enadled" : "Disabled")));
    }

    public void onDisable()
    {
        // After this, getInstance returns null, so any MuteUtil call made after disable would
        // fail.
        inst = null;

        logger(false);
    }
}
