// Stand-in for the Bukkit API (no registry serves it): a place in a world, where a sound plays.
package org.bukkit;

public class Location {
}
