// Stand-in for the Bukkit API (no registry serves it): the 1.8 sounds that CRJoin plays.
package org.bukkit;

public enum Sound {
    LEVEL_UP, CLICK, ANVIL_USE
}
