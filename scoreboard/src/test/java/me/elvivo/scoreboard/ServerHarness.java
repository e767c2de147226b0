package me.elvivo.scoreboard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** Starts the stand-in server with the plug-in's built classes, loaded by their plugin.yml as its jar would be. */
abstract class ServerHarness {
    @TempDir
    File plugins;

    File config() {
        return new File(plugins, "ABScoreBoard/config.yml");
    }

    void start(boolean placeholderApi) throws Exception {
        ConsoleServer.start(plugins, placeholderApi, new File("target/classes"));
    }

    /** What the server prints while the steps run. */
    static String printed(Executable steps) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            steps.execute();
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Runs console lines, as typed at the stand-in server. */
    static String run(String... lines) throws Throwable {
        return printed(() -> {
            for (String line : lines) {
                ConsoleServer.handle(line);
            }
        });
    }

    @AfterEach
    void stop() {
        ConsoleServer.stop();
    }
}
