/*
 * Opens screens and fragments directly, with the extras a caller would pass, mostly after signing
 * in through the real screens, and drives them against the backend from JobTestBase. Test data
 * goes into named backend tables as rows built by row(). Results are read from the shown texts,
 * toasts, popups, dialogs and the backend's tables. host() places a fragment in a bare
 * FragmentActivity, and page() finds one of FragmentItem's pager pages by its "id" argument.
 */
package com.pelvolin.fupin_sd.personalenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.personalenter.activity.CunWuListActivity;
import com.pelvolin.fupin_sd.personalenter.activity.HelpAddActivity;
import com.pelvolin.fupin_sd.personalenter.activity.HelpRecordFragment_bak;
import com.pelvolin.fupin_sd.personalenter.activity.ItemAddActivity;
import com.pelvolin.fupin_sd.personalenter.activity.ItemInfoPalnActivity;
import com.pelvolin.fupin_sd.personalenter.activity.LogAddActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NewsMentActivity;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentHome;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that nothing in the app opens, each started the way its caller would start it. */
public class DormantScreensTest extends JobTestBase {

    @Test
    public void homeShowsTheCountsAndItsTilesOpenTheirScreens() {
        // The single seeded project has status 1 and type 1. The wait checks only the leading "1",
        // because the counts arrive asynchronously. After that, both strings are compared exactly,
        // including the space in "0 项".
        backend.table("projects").add(row("project_id", "1", "project_status", "1", "project_type_id", "1"));
        FragmentActivity host = host("13800000001", new FragmentHome());
        Wait.until(() -> text(host, R.id.home_sum1).startsWith("1"));
        assertEquals("1项", text(host, R.id.home_sum1));
        assertEquals("0 项", text(host, R.id.home_sum2));
        // The tiles live in the fragment's view inside host, so they are clicked there. Each
        // follow asserts that the next started activity has the expected class.
        click(host, R.id.main_item);
        follow(host, ItemAddActivity.class);
        click(host, R.id.main_help);
        follow(host, CunWuListActivity.class);
        click(host, R.id.main_loga);
        follow(host, LogAddActivity.class);
    }

    @Test
    public void projectTypesAreTabsAndTheGridShowsTheProjectsOfTheTypePicked() {
        backend.table("projects").add(row("project_id", "1", "project_name", "修村道", "project_type_id", "1", "project_status", "1"));
        backend.table("projects").add(row("project_id", "2", "project_name", "建大棚", "project_type_id", "2", "project_status", "1"));
        FragmentActivity host = host("13800000001", new FragmentItem());
        ViewPager pager = (ViewPager) host.findViewById(R.id.vp_pager);
        // Four pages are expected, the same number as the type rows in the popup, leaving out
        // "收起".
        Wait.until(() -> pager.getAdapter().getCount() == 4);
        click(host, R.id.loadermore);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // texts joins every visible TextView's text with '\n' in tree order. This assertion
        // therefore fixes both the order of the types and the closing row.
        assertEquals("全部\n基础设施\n产业发展\n公共服务\n收起\n", texts(popup.getContentView()));
        tapText(popup.getContentView(), "产业发展");
        assertFalse(popup.isShowing());
        // "产业发展" is the third row, so the pager moves to index 2, just after "全部" and "基础设施".
        // page() then looks up the page by type id "2", the type of 建大棚.
        assertEquals(2, pager.getCurrentItem());
        View page = page(host, "2");
        Wait.until(() -> texts(page).contains("建大棚"));
        assertFalse(texts(page).contains("修村道"));
        click(host, R.id.toolbar_right_txt);
        follow(host, ItemAddActivity.class);
    }

    @Test
    public void newsCommentsAreListedAndSendOnlyToasts() {
        backend.table("comments").add(row("comment_id", "7", "comment_type", "3", "ext_id", "5", "parent_id", "",
                "content", "说得好", "user_id", "2", "addtime", "2017-10-01 08:00:00"));
        signIn("13800000001", "123456");
        Activity screen = Robolectric.buildActivity(NewsMentActivity.class,
                new Intent().putExtra(NewsMentActivity.KEY_ID, "5")).setup().get();
        Wait.until(() -> texts(screen.findViewById(R.id.listView_log)).contains("说得好"));
        // While failing points the API at a bad path, a pull down triggers a reload that gets a
        // 404. Because texts skips views that are not visible, the next check proves that
        // "正在加载..." is no longer shown after the failure.
        failing(() -> pull(screen.findViewById(R.id.listView_log), false));
        assertFalse(texts(screen.findViewById(R.id.listView_log)).contains("正在加载..."));
        type(screen, R.id.m_edit, "同意");
        click(screen, R.id.m_button);
        // The send button's only visible effect checked here is the toast. Its expected text is
        // compared as a whole.
        assertEquals("3=5==同意", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageTheVoiceButtonOnlySaysSo() {
        signIn("13800000001", "123456");
        // startBackend mounted storage, so the state is changed to unmounted only after sign-in.
        // Both screens must then answer the voice button with the same sd_voice toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        HelpAddActivity screen = Robolectric.buildActivity(HelpAddActivity.class,
                new Intent().putExtra(HelpAddActivity.KEY_ID, "1")).setup().get();
        click(screen, R.id.item_add_voice);
        assertEquals(screen.getString(R.string.sd_voice), ShadowToast.getTextOfLatestToast());
        // Resetting here means the second assertion cannot pass on the first screen's toast.
        ShadowToast.reset();
        ItemInfoPalnActivity entry = Robolectric.buildActivity(ItemInfoPalnActivity.class,
                new Intent().putExtra(ItemInfoPalnActivity.KEY_ID, "1")).setup().get();
        click(entry, R.id.item_add_voice);
        assertEquals(screen.getString(R.string.sd_voice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHelpRecordWithTypeDateAndPhotoIsStored() throws Exception {
        signIn("13800000001", "123456");
        HelpAddActivity screen = Robolectric.buildActivity(HelpAddActivity.class,
                new Intent().putExtra(HelpAddActivity.KEY_ID, "1")).setup().get();
        // The click sits inside the condition and is repeated on every pass until a shown dialog
        // lists "就业帮扶". dialogWith takes the newest dialog that is still showing, so dialogs
        // opened by earlier passes do not matter.
        Wait.until(() -> {
            click(screen, R.id.item_type);
            return dialogWith("就业帮扶") != null;
        });
        tapInDialog("就业帮扶");
        assertEquals("就业帮扶", text(screen, R.id.item_type));
        click(screen, R.id.item_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 9 is October, and 5 October 2017 must show as
        // "20171005". clock(0) runs the messages that are due now.
        date.updateDate(2017, 9, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        clock(0);
        assertEquals("20171005", text(screen, R.id.item_date));

        click(screen, R.id.item_add_iamge);
        // The gallery result carries a content URI, after which the screen must start one more
        // activity, taken here as the crop. A 4x4 JPEG is written to re_temp.jpg under external
        // storage before the crop's result arrives with a null intent. item_image becoming visible
        // shows the screen picked the image up.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        jpeg(new File(Environment.getExternalStorageDirectory(), "re_temp.jpg"), 4, 4);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        Wait.until(() -> screen.findViewById(R.id.item_image).getVisibility() == View.VISIBLE);

        type(screen, R.id.item_desc, "送去化肥两袋");
        click(screen, R.id.toolbar_right_txt);
        Wait.until(screen::isFinishing);
        Map<String, Object> help = backend.table("helps").get(0);
        assertEquals("1", help.get("recogniser_id"));
        // KEY_ID "1" comes back as recogniser_id. Picking "就业帮扶" comes back as help_type_id "2".
        assertEquals("2", help.get("help_type_id"));
        assertEquals("送去化肥两袋", help.get("help_content"));
        assertEquals(1, ((List<?>) help.get("files")).size());
    }

    @Test
    public void helpRecordsAreFilteredByTheTypePickedFromTheCounts() {
        backend.table("helps").add(row("help_id", "1", "recogniser_id", "1", "user_id", "2", "help_type_id", "1",
                "help_content", "修缮猪圈", "help_addtime", "2017-09-01", "help_family_json", new ArrayList<>()));
        backend.table("helps").add(row("help_id", "2", "recogniser_id", "1", "user_id", "2", "help_type_id", "3",
                "help_content", "资助学费", "help_addtime", "2017-09-02", "help_family_json", new ArrayList<>()));
        // This test signs in with a different mobile, 13800000002, from the other tests.
        FragmentActivity host = host("13800000002", new HelpRecordFragment_bak());
        View list = host.findViewById(R.id.help_record_list);
        Wait.until(() -> texts(list).contains("资助学费"));
        assertTrue(texts(list).contains("修缮猪圈"));
        click(host, R.id.item_type);
        tapInDialog("教育帮扶");
        Wait.until(() -> !texts(list).contains("修缮猪圈"));
        assertTrue(texts(list).contains("资助学费"));
        // After filtering, the label shows the picked type followed by the number of matching
        // records in parentheses, here the one record of type 3.
        assertEquals("教育帮扶(1)", text(host, R.id.item_type));
    }

    @Test
    public void theTypePopupFiltersTheHouseholds() {
        signIn("13800000001", "123456");
        CunWuListActivity screen = Robolectric.buildActivity(CunWuListActivity.class).setup().get();
        View list = screen.findViewById(R.id.listView_cunwu);
        Wait.until(() -> texts(list).contains("赵大山"));
        // toTab is called directly with the top view rather than through a click.
        screen.toTab(screen.findViewById(R.id.top));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's options can appear after it opens, so the test waits for the option's text
        // before tapping it.
        Wait.until(() -> texts(popup.getContentView()).contains("低保贫困户"));
        tapText(popup.getContentView(), "低保贫困户");
        // Neither name is seeded by this test. The filter is judged by 钱桂兰 appearing in the list
        // while 赵大山 drops out.
        Wait.until(() -> texts(list).contains("钱桂兰"));
        assertFalse(texts(list).contains("赵大山"));
        assertFalse(popup.isShowing());
    }

    /** Signs in, then hosts the fragment in a plain FragmentActivity, as a caller would. */
    private static FragmentActivity host(String mobile, Fragment fragment) {
        signIn(mobile, "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // android.R.id.content is the activity's own content frame. commitNow attaches the
        // fragment and creates its view before host() returns, so findViewById works straight
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The view of FragmentItem's pager page for the project type {@code typeId}. */
    private static View page(FragmentActivity host, String typeId) {
        Fragment item = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment f : item.getChildFragmentManager().getFragments()) {
            // Only pages the pager has already created are among the child fragments. If none of
            // them has the given "id", the method throws an AssertionError.
            if (typeId.equals(f.getArguments().getString("id"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for type " + typeId);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        // kv alternates key and value. With an odd count, the last key has no value and kv[i + 1]
        // throws. LinkedHashMap keeps the keys in the order given, and a repeated key keeps its
        // first position but takes the last value.
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        return row;
    }
}
