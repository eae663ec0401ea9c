/*
 * Tests the jobs that run around startup. These cover the update check on the splash screen,
 * downloading the APK and starting the installer, version comparison, and filling in the saved
 * mobile and password. They also cover resetting a password with a code, opening a tapped push
 * notice, and quitting on a second back press. Each test seeds backend state first, then launches
 * activities with Robolectric and follows the intents they start.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.MyApplication;
import com.pelvolin.fupin_sd.PushReceiver;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.personalenter.util.UpdateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.security.Permission;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTest extends JobTestBase {

    /**
     * Seeds a newer version "1.1" with its update text before the splash is built, so the splash's
     * check finds an update; the check finishes asynchronously, hence the wait for the dialog.
     */
    private Login_pageActivity startWithUpdate() {
        backend.version.put("android_last_version", "1.1");
        backend.version.put("android_update_info", "修复已知问题");
        Login_pageActivity splash = Robolectric.buildActivity(Login_pageActivity.class).setup().get();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return splash;
    }

    @Test
    public void anOptionalUpdateCanBeDeclinedAMustUpdateCannot() {
        Login_pageActivity splash = startWithUpdate();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        // Two seconds pass with the offer open and the splash is still not finishing, so it waits
        // for the user's answer.
        clock(2000);
        assertFalse(splash.isFinishing());
        // Declining the optional update finishes the splash and leads on to LoginActivity.
        tapInDialog("以后再说");
        assertTrue(splash.isFinishing());
        follow(splash, LoginActivity.class);

        // With android_must_update set to "1", a fresh splash must offer an update that cannot be
        // declined: its negative button is GONE.
        backend.version.put("android_must_update", "1");
        Robolectric.buildActivity(Login_pageActivity.class).setup();
        // getLatestAlertDialog still returns the first offer until the new splash shows its own
        // dialog, so the wait compares against offer.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void aConfirmedUpdateIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        Login_pageActivity splash = startWithUpdate();
        tapInDialog("立即更新");
        // The download runs off the main thread; the install intent is queued only once the file
        // is written.
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        // The installer must receive ACTION_VIEW on FuPin.apk under DEFAULT_SAVE_PATH, typed as a
        // package archive.
        File apk = new File(MyApplication.DEFAULT_SAVE_PATH, "FuPin.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] got = Files.readAllBytes(apk.toPath());
        // Exactly got.length bytes are read from the served file, then end-of-stream (-1) is
        // required, so the saved APK matches the served one in length as well as content.
        byte[] served = new byte[got.length];
        // The download URL is derived from the backend's REST URL by replacing rest.php with
        // files/fupin-1.0.apk.
        try (DataInputStream in = new DataInputStream(new URL(backend.url().replace("rest.php", "files/fupin-1.0.apk")).openStream())) {
            in.readFully(served);
            assertEquals(-1, in.read());
        }
        assertArrayEquals(served, got);
    }

    @Test
    public void versionsCompareByTheirNumbers() {
        // "1.10" is newer than "1.9" because 10 > 9, although string order would put it first;
        // equal versions are not newer.
        assertTrue(UpdateManager.isNewer("1.10", "1.9"));
        assertFalse(UpdateManager.isNewer("1.9", "1.10"));
        assertFalse(UpdateManager.isNewer("1.0", "1.0"));
    }

    @Test
    public void theNextStartFillsInTheSavedMobileAndPassword() {
        // A successful sign-in first, so the next login screen starts with both fields filled in.
        signIn("13800000001", "123456");
        LoginActivity login = toLogin();
        assertEquals("13800000001", text(login, R.id.login_mobile));
        assertEquals("123456", text(login, R.id.login_pwd));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeTheServerKept() {
        LoginActivity login = toLogin();
        click(login, R.id.login_editPwd);
        PasswordActivity reset = follow(login, PasswordActivity.class).get();
        type(reset, R.id.login_mobile, "13800000001");
        // Requesting a code makes the backend keep one in backend.codes under this mobile.
        click(reset, R.id.login_code_bt);
        Wait.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code is refused with a toast, and the reset screen stays open.
        type(reset, R.id.login_code, "wrong");
        type(reset, R.id.login_pwd, "654321");
        click(reset, R.id.login_button);
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        // Only the code the backend kept completes the reset, after which the stored password is
        // 654321.
        type(reset, R.id.login_code, backend.codes.get("13800000001"));
        click(reset, R.id.login_button);
        Wait.until(reset::isFinishing);
        assertEquals("654321", backend.user("13800000001").get("password"));

        // The login screen from before the reset is still open, and the new password signs in
        // there.
        type(login, R.id.login_mobile, "13800000001");
        type(login, R.id.login_pwd, "654321");
        click(login, R.id.login_button);
        Wait.until(login::isFinishing);
        follow(login, MainActivity.class);
    }

    @Test
    public void aTappedPushNoticeOpensWithItsTitleAndText() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the broadcast a push service sends when its notice is opened: the
        // notification-opened action, the app's package as category, and a title and alert text.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "村委会通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "明天上午九点开会");
        // The push service sends to the receivers that the package's manifest filters for its notice.
        assertEquals(PushReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(opened, 0).get(0).activityInfo.name);
        app.sendBroadcast(opened);
        // Idling the main looper lets the receiver run and start its activity before the test
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MySPush.class.getName(), open.getComponent().getClassName());
        MySPush notice = Robolectric.buildActivity(MySPush.class, open).setup().get();
        assertEquals("村委会通知", text(notice, R.id.sp_title));
        assertEquals("明天上午九点开会", text(notice, R.id.sp_message));

        // A notice with no title or alert extras still opens MySPush, with an empty title.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        MySPush bare = Robolectric.buildActivity(MySPush.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("", text(bare, R.id.sp_title));
    }

    @Test
    public void aSecondBackWithinTwoSecondsQuits() {
        MainActivity main = signIn("13800000001", "123456");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (returns true), shows the prompt toast and does not
        // finish the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // Replaces the security manager so that System.exit throws a SecurityException carrying
        // its status instead of ending the test JVM; the permission checks are no-ops so
        // everything else, including restoring the old manager, still works.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The second press comes with no clock advance, so it is within two seconds and must
            // reach System.exit(0).
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("System.exit was not reached");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager is restored in finally so later tests can exit normally.
            System.setSecurityManager(before);
        }
        // The activity is finishing even though exit threw, so finish is called before
        // System.exit.
        assertTrue(main.isFinishing());
    }
}
