package com.miratix.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.miratix.www.utils.SpUitls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.lzy.okgo.OkGo;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Starts the server stand-in once, points the app at it by the JVM proxy setting, and waits for replies. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        settle();
        // Each Robolectric sandbox (one per test configuration, e.g. @GraphicsMode or @Config(shadows)) has its own copy
        // of this class and its own server: point the JVM's proxy at this sandbox's one, and drop the app's idle
        // connections to another's, which okhttp would otherwise reuse.
        if (!String.valueOf(server.port()).equals(System.getProperty("http.proxyPort"))) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            OkGo.getOkHttpClient().connectionPool().evictAll();
        }
        return server;
    }

    /** Lets requests that an earlier test left running finish and deliver now, so that they don't land in this one. */
    private static void settle() {
        Dispatcher dispatcher = OkGo.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        try {
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception | AssertionError ignored) {
            // a callback for a screen of a finished test
        }
        ShadowToast.reset();
        // ButterKnife ignores clicks until a posted task re-enables them: a test that ended inside a click left it off
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the body while the stand-in answers the path with the given handler (e.g. a failure), then restores it. */
    public static void whileAnswering(String path, StubServer.Handler handler, Runnable body) {
        StubServer.Handler old = server().handler(path);
        server.on(path, handler);
        try {
            body.run();
        } finally {
            server.on(path, old);
        }
    }

    /** Runs the body with the network down (the proxy points at a closed port), then points it back at the stand-in. */
    public static void whileOffline(Runnable body) {
        server();
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        OkGo.getOkHttpClient().connectionPool().evictAll();
        try {
            body.run();
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            OkGo.getOkHttpClient().connectionPool().evictAll();
        }
    }

    /** Runs the main looper until the condition holds (the app's requests run on okhttp's threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that Intent. */
    public static Intent nextStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Sends a form POST to the stand-in as the app would, e.g. to create an account before a login test. */
    public static String post(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10:8080/epandian" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        org.junit.Assert.assertTrue("a disabled view takes no tap", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Registers a main account (an administrator) with a name, company and department, and leaves the saved
     * preferences that login and the Mine tab leave (user_id, user_type, user_name, dept_name, user_isadmin,
     * org_name). Returns the user id.
     */
    public static String signInMainAccount(String phone, String name, String company, String dept) {
        server();
        String id = new JsonParser().parse(post("/api/appRegister", "usercode", phone, "password", "pw"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        post("/updateUserInfo", "id", id, "username", name, "orgname", company, "deptname", dept);
        Context c = RuntimeEnvironment.getApplication();
        SpUitls.setString(c, "user_id", id);
        SpUitls.setString(c, "user_type", "1");
        SpUitls.setString(c, "user_name", name);
        SpUitls.setString(c, "dept_name", dept);
        SpUitls.setString(c, "user_isadmin", "1");
        SpUitls.setString(c, "org_name", company);
        return id;
    }

    /** Adds an asset through the stand-in's /saveAssets (required fields filled, overridden by keyValues); its id. */
    public static String addAsset(String userId, String... keyValues) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("userId", userId);
        p.put("assetsName", "资产");
        p.put("assetsType", "电子设备");
        p.put("useCompany", "公司");
        p.put("useDepartment", "部门");
        p.put("useState", "正常");
        for (int i = 0; i < keyValues.length; i += 2) p.put(keyValues[i], keyValues[i + 1]);
        List<String> kv = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) { kv.add(e.getKey()); kv.add(e.getValue()); }
        return new JsonParser().parse(post("/saveAssets", kv.toArray(new String[0])))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }
}
