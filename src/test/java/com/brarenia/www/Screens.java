package com.brarenia.www;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brarenia.www.app.BrareniaApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.socket.client.Socket;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Drives the app's screens under Robolectric as a person would: starts an activity from the intent
 * the app itself sent, lets the main looper and the app's background threads run, and saves what
 * each screen shows as a PNG under target/screens.
 */
public final class Screens {

    private static final File DIR = new File("target/screens");

    private Screens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, giving background work up to the given time to post back. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the intent names, through its whole start, and saves its screen. */
    public static <T extends Activity> T start(Intent intent, String shot) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            settle(300);
            T activity = controller.get();
            save(activity, shot);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts (up to the given time) and starts it. */
    public static <T extends Activity> T next(String shot, long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            settle(50);
        }
        assertNotNull("no screen was started", intent);
        return start(intent, shot);
    }

    /** Clicks a view of the activity's screen and lets what it starts run. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle(200);
    }

    /**
     * Runs the program's start (the launcher activity, which seeds the coin table) until it hands
     * on to its next screen, which is left unstarted: the state a person has after opening the app.
     */
    public static void launchApp() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        try {
            Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(app()).peekNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            settle(50);
        }
        assertNotNull("the launcher started no screen", next);
        shadowOf(app()).clearNextStartedActivities();
    }

    /** A plain started activity, as the context the app's static start(...) methods are given. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Clears EventBus's default instance, which BrareniaApp.onCreate installs once per process:
     * Robolectric creates the app again for each test of a class in the same JVM. Call it in @After.
     */
    public static void endProcess() {
        try {
            // The app's socket, its calls in flight (a refresh the server's last event started) and
            // its periodic jobs (price and rate timers) end with its process, as on a device.
            if (BrareniaApp.get() != null) {
                Socket socket = BrareniaApp.get().getComponent().getSocket();
                socket.off();
                socket.disconnect();
                Dispatcher calls = ((OkHttpClient) field(BrareniaApp.get(), "mOkhttpClient")).dispatcher();
                long end = System.currentTimeMillis() + 5000;
                do {
                    settle(100);
                } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
            }
            io.reactivex.schedulers.Schedulers.shutdown();
            io.reactivex.schedulers.Schedulers.start();
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            // The app's delayed posts (BalancePresenter posts 600 ms after a balance) may make a
            // default bus again after the first reset: let them run, and drop it once more.
            sleep(800);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static void save(Activity activity, String name) {
        save(activity.getWindow().getDecorView(), name);
    }

    /** Saves what a dialog the screen shows draws in its own window. */
    public static void save(androidx.fragment.app.DialogFragment dialog, String name) {
        save(dialog.getDialog().getWindow().getDecorView(), name);
    }

    private static void save(View root, String name) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        DIR.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(DIR, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The same as endProcess (both names are in use by the tests). */
    public static void dropEventBus() {
        endProcess();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
