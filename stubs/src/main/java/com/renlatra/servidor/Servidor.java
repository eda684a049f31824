// Stand-in for a Minecraft server (no registry serves one): it runs one plug-in, reading console
// lines "join NAME [PERMISSION...]", "NAME /command [ARGS]", "/command [ARGS]" and "stop".
package com.renlatra.servidor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Servidor implements PluginManager, BukkitScheduler, ConsoleCommandSender {
    private final Map<String, Player> jugadores = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> oyentes = new ArrayList<>();
    private final ExecutorService tareas = Executors.newCachedThreadPool();
    private final PrintStream salida;
    private final JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Servidor servidor = new Servidor(new File(args[0]), new File("plugins"), new PrintStream(System.out, true, "UTF-8"));
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String linea = entrada.readLine(); linea != null && !linea.trim().equals("stop"); linea = entrada.readLine()) {
            try {
                servidor.ejecutar(linea);
            } catch (Exception e) {
                e.printStackTrace(servidor.salida);
            }
        }
        servidor.detener();
    }

    /** Loads the plug-in of a jar or folder, as its plugin.yml declares it, and enables it. */
    public Servidor(File archivo, File carpetaPlugins, PrintStream salida) throws Exception {
        this.salida = salida;
        Bukkit.setServer(this, this, this);
        ClassLoader cargador = new URLClassLoader(new URL[] {archivo.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile descripcion = new PluginDescriptionFile(cargador.getResourceAsStream("plugin.yml"));
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new StreamHandler() {
            @Override
            public void publish(LogRecord registro) {
                salida.println("[" + registro.getLevel() + "] [" + descripcion.getName() + "] " + registro.getMessage());
            }
        });
        plugin = (JavaPlugin) cargador.loadClass(descripcion.getMain()).newInstance();
        plugin.init(descripcion, new File(carpetaPlugins, descripcion.getName()), logger);
        plugin.onEnable();
    }

    public void ejecutar(String linea) throws Exception {
        String[] partes = linea.trim().split("\\s+");
        if (partes[0].equals("join") && partes.length > 1) {
            Jugador jugador = new Jugador(partes[1], Arrays.asList(partes).subList(2, partes.length));
            jugadores.put(partes[1], jugador);
            PlayerJoinEvent evento = new PlayerJoinEvent(jugador, "§e" + partes[1] + " se ha unido a la partida");
            for (Map.Entry<Listener, Method> oyente : oyentes) {
                if (oyente.getValue().getParameterTypes()[0].isInstance(evento)) {
                    oyente.getValue().invoke(oyente.getKey(), evento);
                }
            }
            if (evento.getJoinMessage() != null) {
                salida.println(evento.getJoinMessage());
            }
            return;
        }
        int barra = partes[0].startsWith("/") ? 0 : 1;
        CommandSender emisor = barra == 0 ? this : jugadores.get(partes[0]);
        // Takes the word after the slash exactly as plugin.yml names the command; Bukkit's
        // dispatcher also lowercases it and accepts aliases.
        PluginCommand comando = partes.length > barra ? plugin.getCommand(partes[barra].substring(1)) : null;
        if (emisor == null || comando == null) {
            salida.println("Línea desconocida: " + linea);
        } else {
            // Goes straight to the executor; Bukkit's command also checks its declared permission
            // and sends its usage text when the executor returns false.
            comando.execute(emisor, partes[barra].substring(1), Arrays.copyOfRange(partes, barra + 1, partes.length));
        }
    }

    public void detener() throws InterruptedException {
        plugin.onDisable();
        tareas.shutdown();
        tareas.awaitTermination(1, TimeUnit.MINUTES);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Keeps only public @EventHandler methods and later calls them in registration order when
        // the event fits the first parameter; Bukkit also takes non-public ones, orders them by
        // priority and skips any without a single event parameter.
        for (Method metodo : listener.getClass().getMethods()) {
            if (metodo.isAnnotationPresent(EventHandler.class)) {
                oyentes.add(new AbstractMap.SimpleEntry<>(listener, metodo));
            }
        }
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // The task returned carries nothing; a Bukkit task has an id and can be cancelled.
        tareas.execute(task);
        return new BukkitTask() {
        };
    }

    @Override
    public void sendMessage(String message) {
        salida.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    /** A player, whose messages and sounds are printed under its name. */
    private class Jugador implements Player {
        private final String nombre;
        private final List<String> permisos;

        Jugador(String nombre, List<String> permisos) {
            this.nombre = nombre;
            this.permisos = permisos;
        }

        @Override
        public String getName() {
            return nombre;
        }

        @Override
        public boolean hasPermission(String name) {
            return permisos.contains(name);
        }

        @Override
        public void sendMessage(String message) {
            salida.println("[" + nombre + "] " + message);
        }

        @Override
        public Location getLocation() {
            return new Location();
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            salida.println("[" + nombre + "] sonido " + sound + " " + volume + " " + pitch);
        }

        @Override
        public Spigot spigot() {
            return new Spigot() {
                @Override
                public void sendMessage(BaseComponent... components) {
                    salida.println("[" + nombre + "] " + ComponentSerializer.toString(components));
                }
            };
        }
    }
}
