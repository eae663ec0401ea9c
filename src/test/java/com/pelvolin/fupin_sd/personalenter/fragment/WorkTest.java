/*
 * Runs three flows of the signed-in app against an in-memory backend, checking both what the
 * screens show and which rows the backend stores. The sign-in test feeds GPS fixes through the
 * shadow LocationManager. The notice test signs in a second user to read the message produced by
 * the first user's notice. The list test adds notices straight into the backend table before
 * opening the list.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.bean.NoticeResult;
import com.pelvolin.fupin_sd.personalenter.activity.MainActivity;
import com.pelvolin.fupin_sd.personalenter.activity.MyNotileActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NoticeActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NoticeListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WorkTest extends JobTestBase {

    @Test
    public void signsInOnceADayWithTheLivePosition() {
        ActivityController<MainActivity> screen = signInMain("13800000001", "123456");
        MainActivity main = screen.get();
        LocationManager gps = (LocationManager) main.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Enabled before the item tab opens, because the simulated fixes below reach the screen
        // only through a listener registered on this manager.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(main, R.id.main_item);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.5);
        fix.setLongitude(117.25);
        shadowOf(gps).simulateLocation(fix);
        clock(0);
        assertEquals("36.5,117.25", text(main, R.id.result_id));
        assertEquals("签到", text(main, R.id.sign_id));

        assertEquals("签到成功", signHere(main));
        assertEquals("已签", text(main, R.id.sign_id));
        Map<String, Object> sign = backend.table("signs").get(0);
        assertEquals("1", sign.get("user_id"));
        assertEquals("36.5,117.25", sign.get("coord"));
        // Exactly one update listener must remain after signing, so signing neither drops the
        // registration nor adds a second one.
        assertEquals(1, shadowOf(gps).getLocationUpdateListeners().size());
        // The activity is cycled through stop and restart, then a moved fix (latitude 36.75) is
        // simulated, to check that updates still reach the screen.
        screen.pause().stop().restart().resume();
        fix.setLatitude(36.75);
        shadowOf(gps).simulateLocation(fix);
        clock(0);
        assertEquals("36.75,117.25", text(main, R.id.result_id));

        // Leaving the tab and returning must keep the signed state. A second attempt gets the
        // backend's already-signed-today failure, and the signs table stays at one row.
        click(main, R.id.main_home);
        click(main, R.id.main_item);
        shadowOf(gps).simulateLocation(fix);
        clock(0);
        assertEquals("已签", text(main, R.id.sign_id));
        assertEquals("今天已经签到过了", signHere(main));
        assertEquals(1, backend.table("signs").size());
    }

    @Test
    public void aNoticeReachesTheVillagesOtherUsers() {
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_cunWu);
        click(main, R.id.clinear1);
        NoticeActivity notice = follow(main, NoticeActivity.class).get();
        type(notice, R.id.notice_title, "明早开会");
        type(notice, R.id.notice_desc, "八点村委会议室");
        click(notice, R.id.notice_ok);
        Wait.until(notice::isFinishing);
        assertEquals("通知发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("八点村委会议室", backend.find("notices", "not_topic", "明早开会").get("not_content"));

        MainActivity other = signIn("13800000002", "123456");
        click(other, R.id.main_myCentre);
        click(other, R.id.setting_notile);
        MyNotileActivity messages = follow(other, MyNotileActivity.class).get();
        Wait.until(() -> withText(messages.findViewById(R.id.listView_log), "明早开会") != null);
        // The backend adds one message for each user other than the sender in the sender's
        // village, so two is the number of such users in the seed.
        assertEquals(2, backend.table("messages").size());
    }

    @Test
    public void listsTheNoticesNewestFirstAPageAtATime() {
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> n = new HashMap<>();
            n.put("not_topic", "通知" + i);
            n.put("user_id", "3");
            backend.table("notices").add(n);
        }
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear8);
        NoticeListActivity list = follow(main, NoticeListActivity.class).get();
        ListView rows = (ListView) ((ViewGroup) list.findViewById(R.id.listView_log)).getChildAt(0);
        Wait.until(() -> rows.getCount() == 11);
        // A page holds 10 notices, yet the count is 11 and the newest notice (number 11, added
        // last) sits at position 1, so position 0 is not a notice.
        assertEquals("通知11", ((NoticeResult.DataBean) rows.getItemAtPosition(1)).getNot_topic());
        assertEquals("王芳", ((NoticeResult.DataBean) rows.getItemAtPosition(1)).getNot_user_name());
        // Eleven notices at 10 per page leave one, the oldest, for page 2, so the later pull
        // raises the count to 12 with it at position 11.
        failing(() -> pull(list.findViewById(R.id.listView_log), true));
        pull(list.findViewById(R.id.listView_log), true);
        Wait.until(() -> rows.getCount() == 12);
        assertEquals("通知1", ((NoticeResult.DataBean) rows.getItemAtPosition(11)).getNot_topic());
    }

    private static String signHere(MainActivity main) {
        // Earlier toasts are cleared first, so the wait returns only for the toast this click
        // produces.
        ShadowToast.reset();
        click(main, R.id.linear1);
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
