// Stand-in for PlaceholderAPI (no registry serves it): fills in the one placeholder that CRJoin's
// config uses, %player_name%, and leaves all other text as it is.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
