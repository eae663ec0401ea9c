package com.pelvolin.fupin_sd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.fupin_sd.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_sd.personalenter.activity.Login_pageActivity;
import com.pelvolin.fupin_sd.personalenter.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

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
    }

    @After
    public void stopBackend() {
        // ButterKnife turns clicks off until a message it posted runs: let it run.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        System.clearProperty("fupin.api");
    }

    /** Starts the screen that {@code from} asked for last, after checking that it is {@code type}. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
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

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the real screens and returns the main screen. */
    public static MainActivity signIn(String mobile, String password) {
        LoginActivity login = toLogin();
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_pwd, password);
        click(login, R.id.login_button);
        Wait.until(login::isFinishing);
        return follow(login, MainActivity.class).get();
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
