/*
 * Robolectric tests of session-wide behaviour. A 401 reply ends the session from a tab or a nested
 * screen, logging out clears the preferences, the push switch is stored and reapplied at start,
 * and a chosen language rebuilds the screen. A reload on returning from a closed child must
 * survive that child's request cancellation. Backend sessions are cleared to force the 401
 * replies, and preferences are read through pref.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.personalenter.activity.FeedbackActivity;
import com.pelvolin.fupin_sd.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_sd.personalenter.activity.MainActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NoticeListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class SessionJobsTest extends JobTestBase {

    private static String pref(String key) {
        // Reads a preference as a string, with "" when the key is missing.
        return (String) SPUtil.get(RuntimeEnvironment.getApplication(), key, "");
    }

    private static MainActivity myTab() {
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_myCentre);
        return main;
    }

    @Test
    public void a401ReplyToATabEndsTheSession() {
        MainActivity main = signIn("13800000001", "123456");
        // Clearing the backend sessions makes the next request with the stored uuid fail as
        // unauthorized.
        backend.sessions.clear();
        click(main, R.id.main_cunWu);
        Wait.until(main::isFinishing);
        assertEquals("", pref("uuid"));
        follow(main, LoginActivity.class);
    }

    @Test
    public void a401ReplyToAScreenClosesEveryOpenScreen() {
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        backend.sessions.clear();
        // The 401 arrives on a screen opened from main, and both screens must finish before login
        // opens.
        click(main, R.id.linear8);
        NoticeListActivity notices = follow(main, NoticeListActivity.class).get();
        Wait.until(notices::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals("", pref("uuid"));
        follow(notices, LoginActivity.class);
    }

    @Test
    public void logOutClearsThePreferencesAndReturnsToLogin() {
        MainActivity main = myTab();
        click(main, R.id.out_bt);
        tapInDialog("确定");
        assertTrue(main.isFinishing());
        assertEquals("", pref("uuid"));
        assertEquals("", pref("user"));
        follow(main, LoginActivity.class);
    }

    @Test
    public void thePushSwitchIsStoredAndHonouredAtTheNextStart() {
        MainActivity main = myTab();
        Application app = main.getApplication();
        click(main, R.id.setting_tuisong);
        // The switch stores "2" for off and "1" for on, and stops push right away.
        assertEquals("2", pref("JPush"));
        assertEquals("重新启动应用生效!", ShadowToast.getTextOfLatestToast());
        assertTrue(JPushInterface.isPushStopped(app));
        // Running the application's onCreate again must reapply the stored choice. After switching
        // back on and stopping push by hand, a restart must resume it.
        app.onCreate();
        assertTrue(JPushInterface.isPushStopped(app));

        click(main, R.id.setting_tuisong);
        assertEquals("1", pref("JPush"));
        assertFalse(JPushInterface.isPushStopped(app));
        JPushInterface.stopPush(app);
        app.onCreate();
        assertFalse(JPushInterface.isPushStopped(app));
    }

    @Test
    public void aChosenLanguageIsStoredAndTheScreenRebuiltInIt() {
        MainActivity main = myTab();
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.content);
        click(main, R.id.language);
        // Choosing Uyghur stores "uy" and switches the locale to Locale.US, whose resources carry
        // the Uyghur strings. The tab fragment must be a new FragmentMy instance.
        tapInDialog(main.getString(R.string.uyghur));
        assertEquals("uy", pref("language"));
        assertEquals(Locale.US, main.getResources().getConfiguration().locale);
        Fragment after = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(after instanceof FragmentMy);
        assertNotSame(before, after);
        // the title and the language row as values-en gives them
        assertNotNull(withText(after.getView(), "مېنىڭ"));
        assertEquals("تىل تاللاش", text(main, R.id.language));

        click(main, R.id.language);
        tapInDialog("中文");
        assertEquals(Locale.SIMPLIFIED_CHINESE, main.getResources().getConfiguration().locale);
        View chinese = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        assertNotNull(withText(chinese, "我的"));
        assertEquals("语言选择", text(main, R.id.language));
    }

    /**
     * Android resumes the parent, which reloads, before it destroys the child; the child's request tag (here copied
     * from the parent) is cancelled when its presenter goes, in the finishing child's onPause: the reload survives.
     */
    @Test
    public void theVillageFiguresReloadedOnReturnSurviveTheClosedChild() throws Exception {
        ActivityController<MainActivity> main = signInMain("13800000001", "123456");
        click(main.get(), R.id.main_cunWu);
        // The village tab shows the first count, 1033 people, before the child screen opens.
        Wait.until(() -> text(main.get(), R.id.cunwu_sum2).equals("1033人"));
        click(main.get(), R.id.clinear2);
        main.pause();
        ActivityController<FeedbackActivity> child = follow(main.get(), FeedbackActivity.class);
        Wait.until(() -> texts(child.get().getWindow().getDecorView()).contains("申请危房改造"));

        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // The village map is replaced by one whose size() blocks the backend reply. It signals
        // that the reload reached the backend, then waits up to 5 s for release, so the test can
        // destroy the child while the reply is held.
        backend.village = new LinkedHashMap<String, Object>(backend.village) {
            @Override
            public int size() {
                asked.countDown();
                try {
                    answer.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return super.size();
            }
        };
        backend.village.put("villager_count", 1034);
        // The order mirrors Android: the child pauses, main resumes and starts its reload, and the
        // child is destroyed only once the request is known to be in the backend.
        child.get().onBackPressed();
        child.pause();
        main.resume();
        assertTrue(asked.await(5, TimeUnit.SECONDS));
        child.stop().destroy();
        // Releasing the reply after the child is gone must still deliver the new count, 1034
        // people.
        answer.countDown();
        // The wait also stops on the error toast, so a cancelled reload fails the assertion below
        // instead of timing out.
        Wait.until(() -> text(main.get(), R.id.cunwu_sum2).equals("1034人") || "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1034人", text(main.get(), R.id.cunwu_sum2));
    }
}
