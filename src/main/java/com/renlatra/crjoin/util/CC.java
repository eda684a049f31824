package com.renlatra.crjoin.util;

import net.md_5.bungee.api.ChatColor;

/**
 * Turns the & colour codes of messages and config.yml into the § codes that chat shows.
 */
public class CC {
    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
