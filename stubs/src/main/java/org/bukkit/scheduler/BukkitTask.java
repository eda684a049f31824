// Stand-in for the Bukkit API (no registry serves it): a task that the scheduler took.
package org.bukkit.scheduler;

public interface BukkitTask {
}
