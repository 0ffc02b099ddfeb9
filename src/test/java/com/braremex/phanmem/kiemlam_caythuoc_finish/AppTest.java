package com.braremex.phanmem.kiemlam_caythuoc_finish;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the app as its host does, with the plant service's stand-in (stubs/) behind the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static String stubPort;

    @Before
    public void startService() throws Exception {
        if (stubPort == null) {
            Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PlantService.java", "0")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
            String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            stubPort = line.substring(line.lastIndexOf(':') + 1);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", stubPort);
        // each test has its own external storage: the path the class computed once follows it
        DatabaseHelper.DUONGDAN_FULL = Environment.getExternalStorageDirectory() + "/" + DatabaseHelper.DB_Name;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected QuanLyHeThong launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(QuanLyHeThong.class, intent).setup().get();
    }

    /** Builds the screen that the activity started last, then lets its tasks finish. */
    protected <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T open(Activity menu, int entry, Class<T> type) throws Exception {
        menu.findViewById(entry).performClick();
        return next(menu, type);
    }

    /** Runs the app's AsyncTasks and their onPostExecute until no more are queued. */
    protected void settle() throws Exception {
        for (int i = 0; i < 6; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(20, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void awaitImage(ImageView view) throws Exception {
        for (int i = 0; i < 80 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertNotNull("picture shown", view.getDrawable());
    }
}
