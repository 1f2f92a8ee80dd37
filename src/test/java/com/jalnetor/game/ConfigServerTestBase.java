package com.jalnetor.game;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mimetra.app.config.ConfigLoader;
import com.mimetra.tasks.StartupTask;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app under Robolectric with the stand-in config server (stubs/configserver) on a free port of
 * this machine, which the setting config.server points ConfigLoader and the image downloads at.
 * The served folder starts with the promoted apps' images only: no config answers until a test
 * serves one.
 */
public abstract class ConfigServerTestBase {
    static final String PRIMARY = "appdata_v2/com.jalnetor.game.json";
    static final String BACKUP = "example-bucket/appdata_v2/com.jalnetor.game.json";

    @Rule public TemporaryFolder served = new TemporaryFolder();
    HttpServer server;
    String setting;
    MyApplication app;

    @Before
    public void startServer() throws Exception {
        for (File img : new File("config/imgs").listFiles()) {
            serve("appdata_v2/imgs/" + img.getName(), Files.readAllBytes(img.toPath()));
        }
        server = ConfigServer.start(served.getRoot(), 0);
        setting = System.getProperty("config.server");
        System.setProperty("config.server", "http://127.0.0.1:" + server.getAddress().getPort());
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop(0);
        if (setting == null) {
            System.clearProperty("config.server");
        } else {
            System.setProperty("config.server", setting);
        }
    }

    void serve(String path, byte[] content) throws Exception {
        Path p = served.getRoot().toPath().resolve(path);
        Files.createDirectories(p.getParent());
        Files.write(p, content);
    }

    void serve(String path, JSONObject config) throws Exception {
        serve(path, config.toString().getBytes(UTF_8));
    }

    static JSONObject bundledConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File("config/com.jalnetor.game.json").toPath()), UTF_8));
    }

    /** The bundled config made newer: md_version 2, interval 120 s, admob_3 at eCPM 20, Red Circle off. */
    static JSONObject remoteConfig() throws Exception {
        JSONObject config = bundledConfig();
        config.getJSONObject("app.meta").put("md_version", 2).put("intst_ad_intvl", 120);
        config.put("intst.ads.ecpm", new JSONObject().put("admob_3", 20));
        config.getJSONArray("promo.app.array").getJSONObject(0).put("enable_promo", false);
        return config;
    }

    /** The app's start, all steps of it, as a splash screen runs it; returns the activity it ran in. */
    Activity startApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        allowConfigLoad();
        StartupTask.runTasks(activity, app, app.getProjectInitTasks(activity), null, true);
        assertFalse(StartupTask.hasNotRunStartupTask());
        return activity;
    }

    /**
     * ConfigLoader loads at most once in 6 s. Its last load time is static and so stays from the
     * test before (one process runs them all), while each test starts the app anew.
     */
    static void allowConfigLoad() throws Exception {
        Field last = ConfigLoader.class.getDeclaredField("lastLoadConfigTime");
        last.setAccessible(true);
        last.setLong(null, -6000);
    }

    /** Runs the main looper, where android-async-http answers, until the condition holds (30 s at most). */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("waited 30 s", condition.getAsBoolean());
    }

    /** True when the local file holds the served image in full. */
    boolean downloaded(String imgName) {
        File local = app.getFileStreamPath(imgName);
        File image = new File("config/imgs/" + imgName);
        return local.length() == image.length();
    }
}
