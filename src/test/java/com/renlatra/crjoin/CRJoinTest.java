/*
 * Enables CRJoin from target/classes in a new Servidor for each test, drives it with console lines
 * and asserts on the text captured from one shared output stream. iniciar must run first: it
 * prepares the update reply, points crjoin.update.url at the temporary folder and builds the
 * server, whose plug-in folder is plugins/CRJoin inside that same temporary folder. ejecutar
 * clears the capture before running its lines, so each result holds only their output.
 */
package com.renlatra.crjoin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.renlatra.servidor.Servidor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CRJoinTest {
    @TempDir
    Path carpeta;
    private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
    private Servidor servidor;

    /** Enables CRJoin, the update check reading this version, and waits for its log line. */
    private String iniciar(String version) throws Exception {
        if (version != null) {
            // The checker appends its resource id to the property, so the prefix .../v plus 85246
            // names this file; with a null version nothing is written and the read fails.
            Files.write(carpeta.resolve("v85246"), version.getBytes(UTF_8));
        }
        System.setProperty("crjoin.update.url", carpeta.resolve("v").toUri().toString());
        servidor = new Servidor(new File("target/classes"), carpeta.resolve("plugins").toFile(), new PrintStream(salida, true, "UTF-8"));
        // Polls every 10 ms, up to 500 times (about 5 s), for any line the server's log handler
        // tags [CRJoin]; on timeout it still returns the capture, so a failed assertion shows what
        // was printed.
        for (int i = 0; i < 500 && !salida.toString("UTF-8").contains("[CRJoin]"); i++) {
            Thread.sleep(10);
        }
        return salida.toString("UTF-8");
    }

    private String ejecutar(String... lineas) throws Exception {
        salida.reset();
        for (String linea : lineas) {
            servidor.ejecutar(linea);
        }
        return salida.toString("UTF-8");
    }

    private Path config() {
        return carpeta.resolve("plugins/CRJoin/config.yml");
    }

    private void apagar() throws Exception {
        // Edits only the text on disk, and only where TOGGLE: true appears exactly; a running
        // plug-in keeps its old settings until it reloads.
        Files.write(config(), new String(Files.readAllBytes(config()), UTF_8).replace("TOGGLE: true", "TOGGLE: false").getBytes(UTF_8));
    }

    @Test
    void activaCreaLaConfigYDesactiva() throws Exception {
        String consola = iniciar("1.0.3");
        assertTrue(consola.contains("plugin activado!") && consola.contains("No hay actualizaciones"), consola);
        assertTrue(Files.readAllLines(config()).contains("  TOGGLE: true"));
        salida.reset();
        servidor.detener();
        assertTrue(salida.toString("UTF-8").endsWith("plugin desactivado!\n"));
    }

    @ParameterizedTest
    @CsvSource({"1.0.4, ha subido una actualización", ", No se pudo buscar actualizaciones"})
    void avisaDeUnaActualizacionODelFallo(String version, String aviso) throws Exception {
        assertTrue(iniciar(version).contains(aviso));
    }

    @Test
    void daLaBienvenidaSinAnunciarLaEntrada() throws Exception {
        iniciar("1.0.3");
        // The pattern spans the whole output and has no line for the server's default join
        // message, so the plug-in must clear it; the JSON lines come from Jugador.spigot().
        String ana = ejecutar("join Ana");
        assertTrue(ana.matches("\\[Ana] \n\\[Ana] \n\\[Ana] §b§l¡Bienvenido al servidor, §fAna§b§l!\n.*\n"
                + "\\[Ana] \\{.*open_url.*tuservidor.com.*show_text.*Visita la web.*§9\\[Discord]\"}.*\n.*\n"
                + "\\[Ana] \\{.*run_command.*/friends.*§6\\[Ayuda]\"}.*\n\\[Ana] §f¡Diviértete, Ana!\n"), ana);
    }

    @Test
    void guardaLaConfigExistenteYCallaConToggleApagado() throws Exception {
        Files.createDirectories(config().getParent());
        Files.copy(Paths.get("target/classes/config.yml"), config());
        apagar();
        iniciar("1.0.3");
        // Empty output means neither the welcome nor the default join message was printed while
        // TOGGLE is false.
        assertEquals("", ejecutar("join Ana"));
    }

    @Test
    void noBorraUnaConfigMalEscrita() throws Exception {
        Files.createDirectories(config().getParent());
        Files.write(config(), "Linea: [\n".getBytes(UTF_8));
        iniciar("1.0.3");
        assertEquals("Linea: [\n", new String(Files.readAllBytes(config()), UTF_8));
    }

    /**
     * Columns are permission, argument, expected text and sound; '' is an empty string, and an
     * empty last column is null, meaning no sound line may appear.
     */
    @ParameterizedTest
    @CsvSource({"'', '', @DevArtista v1.0.3, LEVEL_UP", "'', version, versión §b1.0.3, CLICK", "'', ayuda, No tienes permisos,",
            "crjoin.ayuda, ayuda, /crjoin version §8|, CLICK", "'', otro, no existe, ANVIL_USE"})
    void respondeAlComando(String permiso, String argumento, String mensaje, String sonido) throws Exception {
        iniciar("1.0.3");
        // With no permission the line ends in a space, which Servidor trims, so Ana gets no
        // permissions.
        ejecutar("join Ana " + permiso);
        String ana = ejecutar("Ana /crjoin " + argumento);
        assertTrue(ana.contains(mensaje) && (sonido == null ? !ana.contains("sonido") : ana.endsWith("[Ana] sonido " + sonido + " 1.0 2.0\n")), ana);
    }

    @Test
    void recargaSoloConPermiso() throws Exception {
        iniciar("1.0.3");
        ejecutar("join Ana", "join Beto crjoin.reload");
        apagar();
        assertTrue(ejecutar("Ana /crjoin reload").contains("No tienes permisos"));
        // Carla is still greeted because the edited config has not been read yet; Ana's refused
        // reload did not read it.
        assertNotEquals("", ejecutar("join Carla"));
        assertTrue(ejecutar("Beto /crjoin reload").endsWith("@DevPrincipal\n[Beto] sonido LEVEL_UP 1.0 2.0\n"));
        // Beto's reload read TOGGLE: false, so Dani's join prints nothing.
        assertEquals("", ejecutar("join Dani"));
    }

    @Test
    void rechazaLaConsola() throws Exception {
        iniciar("1.0.3");
        assertEquals("§b§lCRJoin §8» §f¡No puedes usar esté comando en la consola!\n", ejecutar("/crjoin reload"));
    }
}
