/*
 * Creates, seeds and holds the plugin's YAML data: the main config plus the muted, words, banned
 * and commands files in the plugin data folder. The constructor only stores the plugin, and setup
 * must run before any getter, because every data field is null until then. Each seed step writes
 * through its matching save method, which saves to disk and then reloads the file into a new
 * object held in the field. Callers read and edit through the getters and persist with the
 * matching save call, fetching the getter again afterwards.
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
    /**
     * Replaced with a newly loaded object on every successful saveMutedConfig, so no reference to
     * it stays current.
     */
    private FileConfiguration muted;
    private FileConfiguration config;
    private File wordsFile;
    private FileConfiguration words;
    private File bannedFile;
    private FileConfiguration banned;
    private File commandsFile;
    private FileConfiguration commands;

    public FilesUtil(MuteManager muteManager){
        this.plugin = muteManager;
    }

    // Initial method, creates and loads all plugin files
    public void setup(){
        // Configuration file
        this.plugin.saveDefaultConfig();
        // Taken after saveDefaultConfig, which writes config.yml only when it is absent, so an
        // existing file keeps its values.
        this.config = this.plugin.getConfig();

        // Muted file
        this.mutedFile = new File(this.plugin.getDataFolder() + File.separator, "muted.yml");
        // A failed create is only logged and loading still runs, so the field is still set and the
        // seed step still tries to save.
        if (!this.mutedFile.exists()){
            try {
                this.mutedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.muted = YamlConfiguration.loadConfiguration(this.mutedFile);
        mutedSetup();

        // Wordlist file
        this.wordsFile = new File(this.plugin.getDataFolder() + File.separator, "words.yml");
        if (!this.wordsFile.exists()){
            try {
                this.wordsFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.words = YamlConfiguration.loadConfiguration(this.wordsFile);
        wordsSetup();

        // BannedPlayers file
        this.bannedFile = new File(this.plugin.getDataFolder() + File.separator, "banned.yml");
        if (!this.bannedFile.exists()){
            try {
                this.bannedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.banned = YamlConfiguration.loadConfiguration(this.bannedFile);
        bannedSetup();

        // Commands file
        this.commandsFile = new File(this.plugin.getDataFolder() + File.separator, "commands.yml");
        if (!this.commandsFile.exists()){
            try {
                this.commandsFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.commands = YamlConfiguration.loadConfiguration(this.commandsFile);
        commandsSetup();
    }

    // Fill wordList if missing
    private void wordsSetup(){
        // Seeds only when the Words key is missing or not a list; an existing list, even an empty
        // one, is kept.
        if (!this.words.isList("Words")){
            ArrayList<String> list = new ArrayList<>();
            list.add("some wordlist here");
            this.words.set("Words", list);
            saveWordsConfig();
        }
    }

    // Fill muted file sample section
    private void mutedSetup(){
        // Runs on every setup, not only when missing: it rewrites the placeholder entry under the
        // literal key uuid and saves, while entries under other keys stay as loaded.
        this.muted.set("MutedPlayers.uuid.nick", "name");
        this.muted.set("MutedPlayers.uuid.reason", "reason");
        this.muted.set("MutedPlayers.uuid.author", "author");
        this.muted.set("MutedPlayers.uuid.dateWhen", "01-01-2017 00:00");
        this.muted.set("MutedPlayers.uuid.dateTo", "01-01-2017 00:01");
        this.muted.set("MutedPlayers.uuid.ticks", 0);
        saveMutedConfig();
    }

    // Fill banned file sample section
    private void bannedSetup(){
        // The same unconditional placeholder rewrite as the muted file, here under BannedPlayers.
        this.banned.set("BannedPlayers.uuid.nick", "name");
        this.banned.set("BannedPlayers.uuid.reason", "reason");
        this.banned.set("BannedPlayers.uuid.author", "author");
        this.banned.set("BannedPlayers.uuid.dateWhen", "01-01-2017 00:00");
        this.banned.set("BannedPlayers.uuid.dateTo", "01-01-2017 00:01");
        this.banned.set("BannedPlayers.uuid.ticks", 0);
        saveBannedConfig();
    }

    // Fill blocked command list if missing
    private void commandsSetup(){
        // As with Words, an existing BlockedCommands list is kept and only a missing or non-list
        // key gets the one-line sample.
        if (!this.commands.isList("BlockedCommands")){
            ArrayList<String> list = new ArrayList<>();
            list.add("some commands here without /");
            this.commands.set("BlockedCommands", list);
            saveCommandsConfig();
        }
    }

    /**
     * Saves the plugin's own config and takes its current config object again, so getConfig
     * returns what the plugin now holds.
     */
    public void saveConfig(){
        this.plugin.saveConfig();
        this.config = this.plugin.getConfig();
    }

    public void saveMutedConfig(){
        try {
            this.muted.save(this.mutedFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reloading replaces the held object, so references taken earlier through the getters stop
        // seeing later changes. A failed save returns before it, so the edits stay in memory.
        this.muted = YamlConfiguration.loadConfiguration(this.mutedFile);
    }

    /**
     * Same save-then-reload order as the muted file: a failed save keeps the unsaved edits in
     * memory and skips the reload.
     */
    public void saveWordsConfig(){
        try {
            this.words.save(this.wordsFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        this.words = YamlConfiguration.loadConfiguration(this.wordsFile);
    }

    public void saveBannedConfig(){
        try {
            this.banned.save(this.bannedFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        this.banned = YamlConfiguration.loadConfiguration(this.bannedFile);
    }

    public void saveCommandsConfig(){
        try {
            this.commands.save(this.commandsFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        this.commands = YamlConfiguration.loadConfiguration(this.commandsFile);
    }

    public FileConfiguration getConfig(){ return this.config; }

    /**
     * Fetch this again after any save, because a save replaces the returned object.
     */
    public FileConfiguration getMutedConfig(){ return this.muted; }

    /**
     * Like getMutedConfig, the returned object is replaced by the next successful saveWordsConfig.
     */
    public FileConfiguration getWordsConfig(){ return this.words; }

    /**
     * Replaced by the next successful saveBannedConfig, so fetch it again after saving.
     */
    public FileConfiguration getBannedConfig(){ return this.banned; }

    /**
     * Replaced by the next successful saveCommandsConfig, so fetch it again after saving.
     */
    public FileConfiguration getCommandsConfig(){ return this.commands; }
}
