package com.renlatra.crjoin;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the latest version of a SpigotMC resource off the server thread, from an address that
 * starts with the system property crjoin.update.url when it is set.
 */
public class UpdateChecker {
    private JavaPlugin plugin;
    private int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            String url = System.getProperty("crjoin.update.url", "https://api.spigotmc.org/legacy/update.php?resource=");
            try (InputStream inputStream = new URL(url + this.resourceId).openStream(); Scanner scanner = new Scanner(inputStream, "UTF-8")) {
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (Exception exception) {
                this.plugin.getLogger().warning(" » ¡No se pudo buscar actualizaciones: " + exception.getMessage() + "!");
            }
        });
    }
}
