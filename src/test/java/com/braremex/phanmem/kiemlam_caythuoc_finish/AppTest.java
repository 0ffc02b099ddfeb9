/*
 * Base for the Robolectric tests. Before each test it makes sure one PlantService process is
 * running for the whole JVM, sends HTTP through it by setting the proxy system properties, points
 * the database path at this test's storage and reports Wi-Fi as connected. Helpers let a test move
 * the proxy to a dead port or to an in-process HttpServer, switch Wi-Fi off, launch the menu
 * activity and follow the intents it starts. The app loads its data in AsyncTasks, so a test must
 * call settle or awaitImage after a screen is built and before it checks the screen's views.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the app as its host does, with the plant service's stand-in (stubs/) behind the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the service starts once per JVM and every later test reuses the same port.
     */
    private static String stubPort;
    /**
     * Belongs to one test instance. It stays null unless that test calls serve.
     */
    private HttpServer fake;

    @Before
    public void startService() throws Exception {
        if (stubPort == null) {
            // The port is not chosen here; it is read from the process's first output line. stderr
            // is merged into stdout, so that first line can come from either stream.
            Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PlantService.java", "0")
                    .redirectErrorStream(true).start();
            // The hook ends the service process when the JVM exits, because no test ever stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
            // Blocks until the process prints a line. The port is whatever follows the last ':' on
            // it, so a line ending in ":41234" gives "41234".
            String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            stubPort = line.substring(line.lastIndexOf(':') + 1);
        }
        // Set again before every test, because clearProxy removes both properties and a test may
        // have moved the port with unreachable or serve.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", stubPort);
        // each test has its own external storage: the path the class computed once follows it
        DatabaseHelper.DUONGDAN_FULL = Environment.getExternalStorageDirectory() + "/" + DatabaseHelper.DB_Name;
        // Every test starts with Wi-Fi reported as connected. wifiOff changes this to disconnected
        // for the rest of that test.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Stops this test's server so its port does not stay open into the next test.
        if (fake != null) {
            fake.stop(0);
        }
    }

    /** Points the proxy at a port where nothing listens. */
    protected static void unreachable() throws Exception {
        // Port 0 makes the OS pick a free port. Closing the socket when the try block ends leaves
        // that port with no listener, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** Points the proxy at a server that answers each path with what the function gives. */
    protected void serve(Function<String, String> answer) throws Exception {
        // A second call in the same test replaces the earlier server and its handler.
        if (fake != null) {
            fake.stop(0);
        }
        // Port 0 again lets the OS choose. The port actually bound is read back after start and
        // becomes the proxy port.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            // Only the URI path reaches the function, so the query string of the app's request is
            // ignored. The answer always goes out with status 200 and its exact UTF-8 byte length.
            byte[] body = answer.apply(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        System.setProperty("http.proxyPort", String.valueOf(fake.getAddress().getPort()));
    }

    protected static void wifiOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    protected static void assertNoDialogShown() {
        // Passes when no dialog was shown at all. Dialogs that were shown and later dismissed also
        // pass.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("dialog still up", dialog.isShowing());
        }
    }

    /** Opens each search screen with nothing to list: no dialog stays up, and typing and Hủy work. */
    @SuppressWarnings("unchecked")
    protected void searchScreensTakeTyping() throws Exception {
        // screens and cancels are paired by index, so the i-th id must be the cancel button of the
        // i-th screen. The ids differ only in spelling.
        Class<? extends Activity>[] screens = new Class[] {TimTheoTen.class, TmTheoCongDung.class, CongDung_TimTheoTen.class,
                TimTheoHinh.class, TimTheoViTri.class};
        int[] cancels = {R.id.bt_cancle, R.id.bt_cancle, R.id.bt_cancle, R.id.bt_canlce, R.id.bt_Cancle};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i]).setup().get();
            settle();
            // By this point settle has let the screen's loading tasks finish, so any dialog they
            // opened has had its chance to close. Typing and the cancel click must then not throw
            // on whatever was loaded, even nothing.
            assertNoDialogShown();
            ((EditText) screen.findViewById(R.id.txt_timkiem)).setText("sâm");
            screen.findViewById(cancels[i]).performClick();
        }
    }

    protected QuanLyHeThong launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Builds the activity with the same launch intent the launcher sends. setup takes it
        // through create, start and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(QuanLyHeThong.class, intent).setup().get();
    }

    /** Builds the screen that the activity started last, then lets its tasks finish. */
    protected <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T open(Activity menu, int entry, Class<T> type) throws Exception {
        // The click must start an activity, or next fails on the null intent.
        menu.findViewById(entry).performClick();
        return next(menu, type);
    }

    /** Runs the app's AsyncTasks and their onPostExecute until no more are queued. */
    protected void settle() throws Exception {
        // Six rounds. Each round queues a marker on AsyncTask's serial executor, which runs only
        // after every task queued before it, then idles the main looper so onPostExecute runs.
        // Tasks started from those callbacks are caught by the next round, up to six levels deep.
        // The await result is ignored, so a task still running after 20 seconds lets the loop go
        // on instead of failing.
        for (int i = 0; i < 6; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(20, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void awaitImage(ImageView view) throws Exception {
        // Up to 80 tries. Each one moves the main looper's clock 250 ms forward and sleeps 50 ms
        // of real time, giving background image loading about 4 s of real time and 20 s of looper
        // time before the assertion fails.
        for (int i = 0; i < 80 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertNotNull("picture shown", view.getDrawable());
    }
}
