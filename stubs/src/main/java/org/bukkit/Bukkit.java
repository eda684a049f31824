// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static PluginManager pluginManager;
    private static ConsoleCommandSender consoleSender;
    private static BukkitScheduler scheduler;

    /**
     * May run repeatedly; Bukkit's setServer takes one Server and refuses a second.
     */
    public static void setServer(PluginManager pluginManager, ConsoleCommandSender consoleSender, BukkitScheduler scheduler) {
        Bukkit.pluginManager = pluginManager;
        Bukkit.consoleSender = consoleSender;
        Bukkit.scheduler = scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }
}
