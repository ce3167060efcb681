/*
 * Starts the stand-in servers (content CDN and API) for the README's start command. See README, "Stand-ins".
 */
package com.zentenix.story.servers;

import java.io.IOException;

/** Usage: StubServers &lt;cdn port&gt; &lt;api port&gt;: serves both on 127.0.0.1 until the process ends. */
public final class StubServers {
    private StubServers() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: StubServers <cdn port> <api port>");
            System.exit(2);
        }
        CdnServer cdn = new CdnServer(Integer.parseInt(args[0]));
        ApiServer api = new ApiServer(Integer.parseInt(args[1]));
        cdn.start();
        api.start();
        System.out.println("CDN " + cdn.configurationUrl());
        System.out.println("API " + api.baseUrl());
    }
}
