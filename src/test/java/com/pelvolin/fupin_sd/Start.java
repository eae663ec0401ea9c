/*
 * Signs in through the splash and login screens with one account and prints the texts of each
 * screen on the way, then taps each of the five main tabs and prints the texts of whatever
 * fragment R.id.content holds afterwards. Before each print, settle keeps the main looper running
 * for about 1.5 s of real time, so replies that arrive on other threads can reach the screen
 * first.
 */
package com.pelvolin.fupin_sd;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.pelvolin.fupin_sd.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_sd.personalenter.activity.Login_pageActivity;
import com.pelvolin.fupin_sd.personalenter.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the backend stand-in and the app under Robolectric, its host. Signs in with a
 * seeded account and prints what each screen shows.
 */
public class Start extends JobTestBase {

    @Test
    public void start() {
        System.out.println("backend stand-in: " + backend.url());
        Login_pageActivity splash = Robolectric.buildActivity(Login_pageActivity.class).setup().get();
        show(splash);
        Wait.until(splash::isFinishing);
        LoginActivity login = follow(splash, LoginActivity.class).get();
        type(login, R.id.login_mobile, "13800000001");
        type(login, R.id.login_pwd, "123456");
        show(login);
        click(login, R.id.login_button);
        Wait.until(login::isFinishing);
        MainActivity main = follow(login, MainActivity.class).get();
        // The fragment printed is read back from R.id.content after the click and the wait. If
        // that container holds no fragment, screen is null and the getClass call fails the test.
        for (int tab : new int[]{R.id.main_home, R.id.main_item, R.id.main_cunWu, R.id.main_party, R.id.main_myCentre}) {
            click(main, tab);
            settle();
            Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.content);
            System.out.println("==== " + screen.getClass().getSimpleName());
            System.out.print(texts(screen.getView()));
        }
    }

    private static void show(Activity screen) {
        settle();
        System.out.println("==== " + screen.getClass().getSimpleName());
        System.out.print(texts(screen.getWindow().getDecorView()));
    }

    private static void settle() {
        // This waits for a fixed deadline rather than a condition. Wait.until idles the main
        // looper until the time has passed, and 1.5 s stays far inside its own 15 s limit.
        long end = System.currentTimeMillis() + 1500;
        Wait.until(() -> System.currentTimeMillis() > end);
    }
}
