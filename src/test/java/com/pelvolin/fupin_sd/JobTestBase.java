package com.pelvolin.fupin_sd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolin.fupin_sd.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_sd.personalenter.activity.Login_pageActivity;
import com.pelvolin.fupin_sd.personalenter.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for job tests: the backend stand-in on 127.0.0.1, and starting each screen that
 * the app asks for, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("fupin.api", backend.url());
        // A phone with its storage mounted: photos and recordings are written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopBackend() {
        // ButterKnife turns clicks off until a message it posted runs: let it run.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        System.clearProperty("fupin.api");
    }

    /** Does {@code step} while the server answers every request with 404, and waits for the "服务器异常" it brings. */
    public void failing(Runnable step) {
        ShadowToast.reset();
        System.setProperty("fupin.api", backend.url() + "x");
        step.run();
        Wait.until(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("fupin.api", backend.url());
    }

    /** Starts the screen that {@code from} asked for last, after checking that it is {@code type}. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The child has finished: it pauses, its parent gets its result if it asked for one and resumes, and the child goes. */
    public static void back(ActivityController<?> child, ActivityController<?> parent, boolean forResult) {
        Activity done = child.get();
        child.pause();
        if (forResult) {
            shadowOf(parent.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        parent.resume();
        child.stop().destroy();
    }

    /** Writes a small real JPEG of that size, as a camera, gallery or cropper leaves it. */
    public static File jpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Lets the main looper's clock run on, for delayed messages. */
    public static void clock(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Splash, then the login screen with the saved or given mobile and password typed in. */
    public static LoginActivity toLogin() {
        Login_pageActivity splash = Robolectric.buildActivity(Login_pageActivity.class).setup().get();
        Wait.until(splash::isFinishing);
        return follow(splash, LoginActivity.class).get();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the TextView {@code id} on {@code screen}. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the real screens and returns the main screen. */
    public static MainActivity signIn(String mobile, String password) {
        return signInMain(mobile, password).get();
    }

    /** As signIn, but hands back the main screen's controller, to pause and resume it. */
    public static ActivityController<MainActivity> signInMain(String mobile, String password) {
        LoginActivity login = toLogin();
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_pwd, password);
        click(login, R.id.login_button);
        Wait.until(login::isFinishing);
        return follow(login, MainActivity.class);
    }

    /** Taps what shows {@code text} under {@code root}: the nearest clickable view holding it, or its list row. */
    public static void tapText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView && !v.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an open dialog that shows {@code text} and taps it there. */
    public static void tapInDialog(String text) {
        Wait.until(() -> dialogWith(text) != null);
        tapText(dialogWith(text).getWindow().getDecorView(), text);
    }

    /** The newest open dialog that shows {@code text}, or null. */
    public static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** The first visible view under {@code view} whose text is {@code text}, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a pull-to-refresh view, scrolled to that end, down (reload) or up (next page), as a finger does. */
    public static void pull(View view, boolean up) {
        ViewGroup v = (ViewGroup) view;
        View inner = v.getChildAt(v instanceof PullToRefreshListView ? 0 : 1);
        // First scrolled to the end it is pulled from (a list filling up may have scrolled the view).
        int direction = up ? 1 : -1;
        while (inner.canScrollVertically(direction)) {
            if (inner instanceof AbsListView) {
                ((AbsListView) inner).scrollListBy(direction * inner.getHeight());
            } else {
                inner.scrollBy(0, direction * inner.getHeight());
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        float from = up ? v.getHeight() - 1 : 1;
        float sign = up ? -1 : 1;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, from + sign * 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, from + sign * 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, from + sign * 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the screen shows, in order, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
