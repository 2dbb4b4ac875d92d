package com.nd.hy.android.educloud;

import com.nd.hy.android.educloud.base.Config;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;

/** Runs the API stand-in of stubs/ on the port of Config.API_URL for one test. */
public class ApiServerRule extends ExternalResource {

    private Process server;

    @Override
    protected void before() throws Exception {
        int port = URI.create(Config.API_URL).getPort();
        server = new ProcessBuilder("python3", "stubs/api_server.py", String.valueOf(port)).inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("localhost", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
    }

    @Override
    protected void after() {
        server.destroy();
        try {
            server.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
