// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Declares just four of the many methods Bukkit's Player has.
 */
public interface Player extends CommandSender {
    String getName();

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Este servidor no envía componentes");
        }
    }
}
