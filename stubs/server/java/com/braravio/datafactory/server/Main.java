/*
 * Stand-in backend (replacement server): its command-line start.
 */
package com.braravio.datafactory.server;

import java.nio.file.Paths;

/**
 * Runs the replacement server: "Main [port]" (default 8080) on 127.0.0.1, seeded from
 * stubs/server/data/seed.json (or the system property datafactory.seed). SMS codes appear on the
 * console.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DataServer server = new DataServer(Paths.get(System.getProperty("datafactory.seed", DataServer.DEFAULT_SEED)))
                .start(port);
        System.out.println("Replacement server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
