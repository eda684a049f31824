package com.renlatra.crjoin.file;

import com.renlatra.crjoin.CRJoin;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Lazily created singleton. The first getConfig() call must come after CRJoin.instance is set.
 */
public class ConfigFile extends YamlConfiguration {

    private static ConfigFile config;
    private boolean loaded;

    public static ConfigFile getConfig() {
        if (config == null) {
            config = new ConfigFile();
        }
        return config;
    }

    private Plugin plugin=main();
    /**
     * Field initializers run before the constructor body, so plugin and configFile are ready for
     * the existence check.
     */
    private File configFile=new File(plugin.getDataFolder(), "config.yml");

    private Plugin main(){
        return CRJoin.getInstance();
    }

    public ConfigFile() {

        // Check if file exists, if not it creates it.
        if (!configFile.exists()) {plugin.saveResource("config.yml", false);}
        reload();

    }

    public boolean reload() {
        // Errors are printed and not rethrown; a failed read returns false, and write() then skips the file.
        try {
            // Forcefully attempts to Load data from File
            super.load(configFile);
            loaded = true;
        } catch (Exception err) {
            loaded = false;
            err.printStackTrace();
        }
        return loaded;
    }

    // Writes the current data to the file
    public void write() {
        if (!loaded) {return;}
        try {
            super.save(configFile);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Writes memory to disk first, then reads the file back.
     */
    public void save() {
        write();
        reload();
    }
}
