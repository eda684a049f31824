/*
 * Handles the crjoin command for players. With no argument it shows a credits line; otherwise the
 * first argument selects reload, version or ayuda, and reload and ayuda are gated by permissions.
 * Reload rereads config.yml into the shared ConfigFile and then reloads the plugin's own
 * configuration.
 */
package com.renlatra.crjoin.comandos;

import com.renlatra.crjoin.CRJoin;
import com.renlatra.crjoin.file.ConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Comando implements CommandExecutor {
    private CRJoin plugin;

    /**
     * Only stores the plugin; unlike the no-argument constructor, it does not register this
     * executor.
     */
    public Comando(CRJoin plugin) {
        this.plugin = plugin;
    }
    /**
     * Returns false when config.yml cannot be read, which the reload branch reports to the player.
     */
    private boolean reloadFiles() {
        return ConfigFile.getConfig().reload();
    }
    /**
     * Used by CRJoin.onEnable; it looks up the instance statically, so the plugin must be enabled
     * first.
     */
    public Comando() {
        CRJoin.getInstance().getCommand("crjoin").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player)sender;
            if (args.length > 0) {
                // Subcommand names are compared ignoring case, so RELOAD and Reload also match.
                if (args[0].equalsIgnoreCase("reload")) {
                    if (!(sender.hasPermission("crjoin.reload"))) {
                        sender.sendMessage("§b§lCRJoin §8» §f¡No tienes permisos para usar esté comando!");
                        return true;
                    }
                    if (!reloadFiles()) {
                        player.sendMessage("§b§lCRJoin §8» §f¡No se pudo leer config.yml!");
                        return true;
                    }
                    // Runs only after the ConfigFile read succeeded; it refreshes the separate
                    // configuration kept by JavaPlugin, which the join listener does not use.
                    CRJoin.getInstance().reloadConfig();
                    player.sendMessage("§b§lCRJoin §8» §fEl plugin se recargó con éxito cualquier algún error, infórmelo a §b@DevPrincipal");
                    player.playSound(player.getLocation(), Sound.LEVEL_UP, 1.0F, 2.0F);
                } else if (args[0].equalsIgnoreCase("version")) {
                    player.sendMessage("§a¡Actualmente el plugin está en la versión §b1.0.3§a (Complemento Actualizado)");
                    player.playSound(player.getLocation(), Sound.CLICK, 1.0F, 2.0F);
                }else if (args[0].equalsIgnoreCase("ayuda")) {
                    if (!(sender.hasPermission("crjoin.ayuda"))) {
                        sender.sendMessage("§b§lCRJoin §8» §f¡No tienes permisos para usar esté comando!");
                        return true;
                    }
                    player.sendMessage("");
                    player.sendMessage("§b§l             CRJoin §fVersión 1.0.3");
                    player.sendMessage("§r");
                    player.sendMessage("§b /crjoin §8| §fMensaje por defecto del plugin");
                    player.sendMessage("§b /crjoin version §8| §fVersión del plugin por defecto (actualizar)");
                    player.sendMessage("");
                    player.playSound(player.getLocation(), Sound.CLICK, 1.0F, 2.0F);
                }else {
                    player.sendMessage("§b§lCRJoin §8» §fEsté comando no existe en el plugin, verifica el comando.");
                    player.playSound(player.getLocation(), Sound.ANVIL_USE, 1.0F, 2.0F);
            }
            } else {
                player.sendMessage("§b§lCRJoin §8» §fEsté plugin fue creado por @DevPrincipal y @DevArtista v1.0.3");
                player.playSound(player.getLocation(), Sound.LEVEL_UP, 1.0F, 2.0F);
            }
        } else {
            // The console and any other non-player sender end up here, so no subcommand runs
            // without a player.
            Bukkit.getConsoleSender().sendMessage("§b§lCRJoin §8» §f¡No puedes usar esté comando en la consola!");
        }
        // Always true, so Bukkit never prints the command's usage text.
        return true;
    }
}
