/*
 * JUnit rule that starts a Python API server script on the port taken from Config.API_URL before
 * each test and ends it after.
 */
package com.nd.hy.android.educloud;

import com.nd.hy.android.educloud.base.Config;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

public class ApiServerRule extends ExternalResource {

    private Process server;

    @Override
    protected void before() throws Exception {
        String port = String.valueOf(URI.create(Config.API_URL).getPort());
        server = new ProcessBuilder("python3", "stubs/api_server.py", port).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the server writes its first line to stdout or closes it, so calls are not
        // made before it is up.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @Override
    protected void after() {
        server.destroy();
        // Waits for the process to end, so the port is free when the next test starts a new
        // server.
        server.onExit().join();
    }
}
