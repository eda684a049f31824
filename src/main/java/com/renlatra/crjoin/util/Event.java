/*
 * Replaces the server's join message with a configurable welcome, read from the shared ConfigFile
 * on each join. Three lists of text lines are interleaved with two rows of clickable chat
 * components. The first row has four link entries that open URLs, and the second has three entries
 * that run commands, each with hover text. Everything is built on every join but sent only when
 * the TOGGLE flag is set.
 */
package com.renlatra.crjoin.util;

import com.renlatra.crjoin.CRJoin;
import com.renlatra.crjoin.file.ConfigFile;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Event implements Listener {
    private CRJoin plugin;

    public Event(CRJoin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSpawnJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Null removes the default join broadcast for everyone, even when the welcome itself is
        // switched off.
        event.setJoinMessage(null);
        String site, store, twitter, discord, friends, parties, help;
        List<String> wline1, wline2, wline3;
        // Read again on every join, so edits picked up by the reload subcommand take effect for
        // the next player without a restart.
        wline1 = ConfigFile.getConfig().getStringList("Mensaje de Bienvenida.Linea");
        wline2 = ConfigFile.getConfig().getStringList("Mensaje de Bienvenida.Linea2");
        wline3 = ConfigFile.getConfig().getStringList("Mensaje de Bienvenida.Linea3");
        site = ConfigFile.getConfig().getString(CC.translate("Enlaces de Bienvenida.Sitio Web.Nombre"));
        store = ConfigFile.getConfig().getString(CC.translate("Enlaces de Bienvenida.Tienda.Nombre"));
        twitter = ConfigFile.getConfig().getString(CC.translate("Enlaces de Bienvenida.Twitter.Nombre"));
        discord = ConfigFile.getConfig().getString(CC.translate("Enlaces de Bienvenida.Discord.Nombre"));
        // Each link component takes its visible text from the Nombre entry after placeholder
        // replacement for the joining player, its click target from Link and its hover from
        // Descripcion.
        TextComponent wmsg = new TextComponent();
        wmsg.setText(PlaceholderAPI.setPlaceholders(player, site));
        // OPEN_URL asks the client to open the configured address when the text is clicked.
        wmsg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, ConfigFile.getConfig().getString("Enlaces de Bienvenida.Sitio Web.Link")));
        wmsg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("Enlaces de Bienvenida.Sitio Web.Descripcion")))).create()));
        TextComponent smsg = new TextComponent();
        smsg.setText(PlaceholderAPI.setPlaceholders(player, store));
        smsg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, ConfigFile.getConfig().getString("Enlaces de Bienvenida.Tienda.Link")));
        smsg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("Enlaces de Bienvenida.Tienda.Descripcion")))).create()));
        TextComponent tmsg = new TextComponent();
        tmsg.setText(PlaceholderAPI.setPlaceholders(player, twitter));
        tmsg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, ConfigFile.getConfig().getString("Enlaces de Bienvenida.Twitter.Link")));
        tmsg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("Enlaces de Bienvenida.Twitter.Descripcion")))).create()));
        TextComponent dmsg = new TextComponent();
        dmsg.setText(PlaceholderAPI.setPlaceholders(player, discord));
        dmsg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, ConfigFile.getConfig().getString("Enlaces de Bienvenida.Discord.Link")));
        dmsg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("Enlaces de Bienvenida.Discord.Descripcion")))).create()));

        // Same pattern as the links, but clicking uses RUN_COMMAND, so the client sends the
        // configured Comando value as if the player typed it.
        friends = ConfigFile.getConfig().getString(CC.translate("Comandos de Bienvenida.Amigos.Nombre"));
        parties = ConfigFile.getConfig().getString(CC.translate("Comandos de Bienvenida.Parties.Nombre"));
        help = ConfigFile.getConfig().getString(CC.translate("Comandos de Bienvenida.Ayuda.Nombre"));
        TextComponent cfriends = new TextComponent();
        cfriends.setText(PlaceholderAPI.setPlaceholders(player, friends));
        cfriends.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, ConfigFile.getConfig().getString("Comandos de Bienvenida.Amigos.Comando")));
        cfriends.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("Comandos de Bienvenida.Amigos.Descripcion")))).create()));
        TextComponent cparties = new TextComponent();
        cparties.setText(PlaceholderAPI.setPlaceholders(player, parties));
        cparties.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, ConfigFile.getConfig().getString("Comandos de Bienvenida.Parties.Comando")));
        cparties.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("Comandos de Bienvenida.Parties.Descripcion")))).create()));
        TextComponent chelp = new TextComponent();
        chelp.setText(PlaceholderAPI.setPlaceholders(player, help));
        chelp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, ConfigFile.getConfig().getString("Comandos de Bienvenida.Ayuda.Comando")));
        chelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("Comandos de Bienvenida.Ayuda.Descripcion")))).create()));
        // getBoolean yields false for a missing key, so the welcome stays silent unless TOGGLE is
        // present and true.
        if (ConfigFile.getConfig().getBoolean("Mensaje de Bienvenida.TOGGLE")) {
            // These two empty lines come before the first list, pushing the welcome below earlier
            // chat.
            player.sendMessage("");
            player.sendMessage("");
            // Every line gets its placeholders filled for this player before CC.translate; a
            // missing or empty list sends nothing here.
            for (String s : wline1) {
                player.sendMessage(CC.translate(PlaceholderAPI.setPlaceholders(player, s)));
            }
            // The four components go out as one array, so they appear on a single chat line in the
            // order site, store, Twitter, Discord, with no separator added by this code.
            player.spigot().sendMessage(new BaseComponent[] { wmsg, smsg, tmsg, dmsg });
            for (String s : wline2) {
                player.sendMessage(CC.translate(PlaceholderAPI.setPlaceholders(player, s)));
            }
            // Friends, parties and help share the second component row, again with no separator
            // between them.
            player.spigot().sendMessage(new BaseComponent[] { cfriends, cparties, chelp });
            // Linea3 closes the welcome, after the command row.
            for (String s : wline3) {
                player.sendMessage(CC.translate(PlaceholderAPI.setPlaceholders(player, s)));
            }
        }
    }
}
