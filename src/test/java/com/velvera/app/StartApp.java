/*
 * Runs the app's launcher outside the test suite. main first starts the local servers unless one
 * already listens, then runs Host through JUnitCore so Robolectric builds the application from the
 * manifest, and exits with 0 only when Host passed. Host lets the main looper run until the texts
 * on screen settle, saves a PNG of the window's decor view and prints the visible texts. Both
 * ports are read from the app's asset JSON files, so the servers listen where the app will
 * connect.
 */
package com.velvera.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import servers.Servers;
import servers.live.LiveApiServer;

/**
 * Starts the app the way its host does (not a test): Robolectric creates APP from the manifest, the
 * launcher activity is launched, the main looper runs for a while, then the screen is saved as
 * target/screenshots/home.png and the texts it shows are printed. Run: mvn -B test-compile exec:exec@start
 */
public final class StartApp {

    public static void main(String[] args) throws IOException {
        // The servers have to be up before Host builds the app; JUnitCore.runClasses prints
        // nothing itself, so the failures' stack traces are written to stderr here.
        startServers();
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The app's servers are the stand-ins of stubs/servers (README): unless something already listens on the live
     * port of domain.json, they are started here on the ports of domain.json and fim.json.
     */
    private static void startServers() throws IOException {
        // A connection that succeeds on the live port means servers are already running, and
        // nothing is started; a refused connection falls through to start them.
        int live = port("domain.json"), im = port("fim.json");
        try (Socket probe = new Socket("localhost", live)) {
            System.out.println("servers: already listening on " + live);
            return;
        } catch (IOException nothing) {
            // start them below
        }
        try {
            // Servers.start gets the live port, the IM port and the port after it. If that throws,
            // only a LiveApiServer is started on the live port, so the live API is reachable even
            // without IM.
            Servers.start(live, im, im + 1);
            System.out.println("servers: live API stand-in on " + live + ", IM stand-in on " + im);
        } catch (IOException e) {
            new LiveApiServer(live);
            System.out.println("servers: live API stand-in on " + live + " (IM stand-in not started: " + e.getMessage() + ")");
        }
    }

    private static int port(String asset) throws IOException {
        // Reads the first URL listed under a fixed key of "domains" in an asset file under
        // src/main/assets, relative to the working directory, and returns that URL's port.
        JsonObject settings = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("src/main/assets", asset)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        return URI.create(settings.getAsJsonObject("domains").getAsJsonArray("com.wqtv.livetv").get(0).getAsString()).getPort();
    }

    /**
     * NATIVE graphics mode lets decor.draw produce real pixels; the qualifiers fix a 360 x 640 dp
     * screen at xhdpi (2 px per dp), about 720 x 1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Host {

        @Test
        public void start() throws Exception {
            // The launcher is found through the package manager's launch intent, as a home screen
            // would start it, and is built with that intent; setup runs the activity through
            // create, start, resume and visible before the loop begins.
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // The servers answer on their own threads: the main looper runs in real time for five seconds,
            // and on while the screen's texts still changed in the last three (a minute at most).
            long start = System.currentTimeMillis(), changed = start;
            String shown = "";
            // Runs for at least 5 s, then only while the texts changed within the last 3 s, and
            // never beyond 60 s. For example, if the texts last change at 7 s, the loop ends near
            // 10 s. idleFor moves the paused looper's clock 20 ms so delayed posts run, and the
            // sleep gives the server threads real time.
            while (System.currentTimeMillis() - start < 5_000
                    || System.currentTimeMillis() - changed < 3_000 && System.currentTimeMillis() - start < 60_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
                StringBuilder texts = new StringBuilder();
                collectTexts(activity.getWindow().getDecorView(), texts);
                if (!texts.toString().equals(shown)) {
                    shown = texts.toString();
                    changed = System.currentTimeMillis();
                }
            }
            System.out.println("launcher: " + activity.getClass().getName());

            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the laid-out decor view's size and the whole view tree is drawn
            // into it; mkdirs creates target/screenshots when it is missing.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/home.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
            printTexts(decor);
        }

        /**
         * Depth-first, and empty texts are included, so a label that is cleared still counts as a
         * change of the screen; isShown also hides TextViews under a hidden ancestor.
         */
        private static void collectTexts(View view, StringBuilder out) {
            if (view.isShown() && view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectTexts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }

        /**
         * Unlike collectTexts, it stops at a view that is not shown, skipping its whole subtree,
         * and prints only non-empty texts.
         */
        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
