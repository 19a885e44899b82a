package com.torvilia.car.xunjing;

import java.net.URI;

import xunjing.server.AppServer;

/** The app's server stand-in, started in-process on the port of xunjing.baseUrl (the tests' ApiConfig.baseUrl). */
public final class TestServer {

    private static AppServer server;

    public static synchronized void start() {
        // Starts at most one server per JVM; calls after the first reuse it until stop clears it.
        if (server == null) {
            server = AppServer.start(URI.create(System.getProperty("xunjing.baseUrl")).getPort());
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
