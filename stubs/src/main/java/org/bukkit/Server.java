// Stand-in for the Bukkit API (no registry serves it): the server that Bukkit hands on.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();

    BukkitScheduler getScheduler();
}
