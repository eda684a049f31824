/*
 * Bootstraps the plugin: on enable it publishes the running instance statically, registers the
 * join listener, loads and writes back config.yml, and hooks up the crjoin command. It then
 * compares the declared version with the one UpdateChecker reports.
 */
package com.renlatra.crjoin;

import com.renlatra.crjoin.comandos.Comando;
import com.renlatra.crjoin.file.ConfigFile;
import com.renlatra.crjoin.util.CC;
import com.renlatra.crjoin.util.Event;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CRJoin extends JavaPlugin {
    /**
     * Set in onEnable and read by Comando and ConfigFile through getInstance, so it is null before
     * enabling.
     */
    public static CRJoin instance;


    public static CRJoin getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Must run first, because the config singleton and the no-argument Comando constructor
        // both call getInstance.
        instance = this;
        Bukkit.getPluginManager().registerEvents(new Event(this), this);
        // Creates the config singleton, which reads config.yml and copies it from the jar if
        // absent, then writes it back to the file if it was read.
        ConfigFile.getConfig().write();
        new Comando();
        Bukkit.getConsoleSender().sendMessage(CC.translate("&b&lCRJoin &8» &f¡Esté plugin fue creado por @DevPrincipal, plugin activado!"));
        Bukkit.getConsoleSender().sendMessage(CC.translate("&b&lCRJoin &8» &f¡Gracias por descargar CRJoin versión 1.0.3!"));
        final Logger logger = this.getLogger();
        new UpdateChecker(this, 85246).getVersion(version -> {
            // The match ignores case, so a reported version that differs only in letter case
            // counts as current.
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                logger.info(" » ¡No hay actualizaciones para el complemento!");
            } else {
                logger.info(" » ¡DevPrincipal ha subido una actualización, descargala!");
            }
        });

    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(CC.translate("&b&lCRJoin &8» &f¡Gracias por descargar CRJoin versión 1.0.3!"));
        Bukkit.getConsoleSender().sendMessage(CC.translate("&b&lCRJoin &8» &f¡Esté plugin fue creado por @DevPrincipal, plugin desactivado!"));
    }
}
