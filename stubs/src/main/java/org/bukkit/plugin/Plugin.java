// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();

    void saveResource(String resourcePath, boolean replace);
}
