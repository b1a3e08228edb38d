package net.solratra.cb123;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import net.solratra.cb123.application.App;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.utils.GlobalData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: starts the backend stand-in once per run and points the app at it, runs the
 * main looper until an answer has arrived, and makes users on the stand-in through its endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("cb123.baseUrl", server.baseUrl());
        }
    }

    /**
     * ButterKnife turns its click listeners off for one main-looper turn after a click; a test that
     * ends before that turn would leave them off for the next test.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper in step with real time until the condition holds (10 s at most). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** Runs the main looper for this much real time. */
    protected static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the view, then runs the main looper's pending work (where ButterKnife re-enables clicks). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with that id below root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Posts a request to the stand-in as the app does and returns its envelope. */
    protected static JsonObject post(String path, String token, JsonObject param) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        if (param != null) {
            body.add("param", param);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A guest session for a new device, made current in the app. */
    protected static UserResult guest(String deviceId) {
        return use(post("user/guest", deviceId, null));
    }

    /** Registers the phone with the SMS code the stand-in made, and makes that user current. */
    protected static UserResult registered(String phone) {
        String token = guest("device-" + phone).token;
        JsonObject p = new JsonObject();
        p.addProperty("phone", phone);
        p.addProperty("type", 1);
        post("sms/validate", token, p);
        p.addProperty("ValidateCode", server.smsCode(phone));
        p.addProperty("ref_phone", "");
        return use(post("user/reg", token, p));
    }

    private static UserResult use(JsonObject envelope) {
        if (envelope.get("code").getAsInt() != 0) {
            throw new AssertionError(envelope.toString());
        }
        UserResult user = new Gson().fromJson(envelope.get("data"), UserResult.class);
        GlobalData.getInstance().saveToken(user.token);
        App.getInstance().setUser(user);
        return user;
    }
}
