/*
 * Robolectric tests for signing in, run against the backend object kept by JobTestBase. The splash
 * screen shows the manifest version. An empty field is rejected on the device, before any request.
 * A wrong password shows the server's message, clears the password field and stays on the login
 * screen. A correct sign-in records one session and opens the main screen on the news tab.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.widget.TextView;

import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentNews;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends JobTestBase {

    @Test
    public void startShowsTheVersionThenSignsInToTheTabs() {
        MainActivity main = signIn("13800000001", "123456");
        // Exactly one entry in backend.sessions shows that the sign-in reached the server once.
        assertEquals(1, backend.sessions.size());
        // R.id.content holds FragmentNews, so news is the tab shown right after sign-in.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentNews);
    }

    @Test
    public void splashShowsTheManifestVersion() {
        Login_pageActivity splash = org.robolectric.Robolectric.buildActivity(Login_pageActivity.class).setup().get();
        assertEquals("版本号 v1.0", ((TextView) splash.findViewById(R.id.v_code)).getText().toString());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        LoginActivity login = toLogin();
        type(login, R.id.login_mobile, "13800000001");
        click(login, R.id.login_button);
        // The password field was left empty, so the toast is the local empty-field string, and
        // backend.sessions stays empty because nothing was sent.
        assertEquals(login.getString(R.string.login_isEmpty), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.sessions.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndClearsThePassword() {
        LoginActivity login = toLogin();
        type(login, R.id.login_mobile, "13800000001");
        type(login, R.id.login_pwd, "wrong");
        click(login, R.id.login_button);
        // The server's reply arrives asynchronously, so the test waits for a toast before checking
        // its text.
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) login.findViewById(R.id.login_pwd)).getText().toString());
        // No activity was started, so a failed sign-in leaves the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
