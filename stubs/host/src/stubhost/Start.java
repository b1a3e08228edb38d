// Stand-in for the phone: starts the backend stand-in (stubs/server) and runs the app under
// Robolectric (Device), which takes typed commands on standard input. Arguments: [relaunch] [PORT];
// relaunch starts the app with the data that the last run left, as a phone keeps it between launches.
package stubhost;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        boolean relaunch = args.length > 0 && args[0].equals("relaunch");
        System.setProperty("stubhost.relaunch", String.valueOf(relaunch));
        int port = args.length > (relaunch ? 1 : 0) ? Integer.parseInt(args[args.length - 1]) : 0;
        StubServer server = StubServer.start(port);
        System.setProperty("cb123.baseUrl", server.baseUrl());
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
