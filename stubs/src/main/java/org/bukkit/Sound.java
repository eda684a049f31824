// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

public enum Sound {
    LEVEL_UP, CLICK, ANVIL_USE
}
