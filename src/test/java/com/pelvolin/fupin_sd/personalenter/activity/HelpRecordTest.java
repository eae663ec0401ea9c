/*
 * Drives the help-record list in HelpManagerActivity and its add and edit screens against the
 * backend, with household records put straight into the "helps" table by seed(). records() opens
 * the cadre file through VillageAffairsTest.cadreFile, switches to the record tab and waits for a
 * given text. edit() taps a row's "编辑" and follows the edit screen that starts. members() opens
 * the member popup, whose rows are tapped by their text. After back() hands a child's result to
 * the file, each test waits for the list to show the change.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.wq.photo.MediaChoseActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pelvolin.fupin_sd.personalenter.activity.VillageAffairsTest.cadreFile;
import static com.pelvolin.fupin_sd.personalenter.activity.VillageAffairsTest.open;
import static com.pelvolin.fupin_sd.personalenter.activity.VillageAffairsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpRecordTest extends JobTestBase {

    /** A record of household 1 for 刘秀梅, written by the user {@code userId}. */
    private void seed(String id, String userId, String typeId, String content) {
        // Member help_id "2" is 刘秀梅. The edit test expects exactly this member to start out
        // checked.
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("help_id", "2");
        member.put("help_name", "刘秀梅");
        member.put("help_type", "");
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("help_id", id);
        h.put("recogniser_id", "1");
        h.put("user_id", userId);
        h.put("help_addtime", "2017-10-01 09:00:00");
        h.put("help_type_id", typeId);
        // The one member sits in an ArrayList, so the stored list can be changed, unlike the
        // fixed-size singletonList.
        h.put("help_family_json", new ArrayList<>(Collections.singletonList(member)));
        h.put("help_content", content);
        h.put("files", new ArrayList<>());
        backend.table("helps").add(h);
    }

    private static ActivityController<HelpManagerActivity> records(String shows) {
        ActivityController<HelpManagerActivity> file = cadreFile();
        // help_tab1 shows the records. The wait then ensures the list has loaded text containing
        // shows before the controller is returned.
        click(file.get(), R.id.help_tab1);
        Wait.until(() -> shown(file.get()).contains(shows));
        return file;
    }

    private static ActivityController<HelpLogEditActivity> edit(ActivityController<HelpManagerActivity> file) {
        tapText(file.get().findViewById(R.id.help_record_list), "编辑");
        ActivityController<HelpLogEditActivity> edit = open(file, HelpLogEditActivity.class);
        // The edit screen fills its fields from the record after opening, so the test waits for
        // the member name.
        Wait.until(() -> text(edit.get(), R.id.help_u_name).equals("刘秀梅"));
        return edit;
    }

    private static View members(Activity screen) {
        click(screen, R.id.help_u_name);
        Wait.until(() -> {
            // The popup may not be created or shown at once, so the check requires both a popup
            // and isShowing.
            PopupWindow p = shadowOf(screen.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        return shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void addingARecordWithTypeMembersTextAndPhotosListsIt() throws IOException {
        ActivityController<HelpManagerActivity> file = records("没有相关记录");
        click(file.get(), R.id.toolbar_right_img);
        ActivityController<HelpLogAddActivity> add = open(file, HelpLogAddActivity.class);
        HelpLogAddActivity a = add.get();
        click(a, R.id.help_type);
        tapInDialog("产业帮扶");
        View pick = members(a);
        // Each row reads name, relation and age, separated by two spaces. With all three members
        // ticked and submitted, the field must show "所有家庭成员" instead of the names.
        for (String who : new String[]{"赵大山  户主  58", "刘秀梅  配偶  55", "赵小军  之子  16"}) {
            tapText(pick, who);
        }
        pick.findViewById(R.id.submit).performClick();
        assertEquals("所有家庭成员", text(a, R.id.help_u_name));
        type(a, R.id.help_desc, "送去鸡苗五十只");
        click(a, R.id.add_Image);
        Intent picker = shadowOf(a).getNextStartedActivity();
        // With no photo chosen yet, the picker is asked for at most 6 images.
        assertEquals(6, picker.getIntExtra(MediaChoseActivity.EXTRA_MAX, 0));
        File jpg = jpeg(new File(a.getFilesDir(), "photo.jpg"), 8, 8);
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(jpg.getPath()));
        // The picker's result hands back the chosen paths as a string list under "data".
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        click(a, R.id.toolbar_right_img);
        Wait.until(a::isFinishing);
        Map<String, Object> h = backend.table("helps").get(0);
        assertEquals("1", h.get("help_type_id"));
        // "产业帮扶" is stored as type "1", with all three members and the one photo.
        assertEquals(3, ((List<?>) h.get("help_family_json")).size());
        assertEquals(1, ((List<?>) h.get("files")).size());
        back(add, file, true);
        Wait.until(() -> shown(file.get()).contains("送去鸡苗五十只"));
        // A row shows the type, then a name in parentheses, then the member count and the names
        // joined by "、".
        assertTrue(shown(file.get()).contains("产业帮扶\n(李华)\n"));
        assertTrue(shown(file.get()).contains("(3人)\n赵大山、刘秀梅、赵小军\n"));
    }

    @Test
    public void editingAnOwnRecordStartsFromItsMembersAndSavesTheChange() {
        seed("900", "2", "1", "送去鸡苗五十只");
        ActivityController<HelpManagerActivity> file = records("送去鸡苗五十只");
        ActivityController<HelpLogEditActivity> edit = edit(file);
        HelpLogEditActivity e = edit.get();
        assertEquals("产业帮扶", text(e, R.id.help_type));
        assertEquals("送去鸡苗五十只", text(e, R.id.help_desc));
        View pick = members(e);
        // Only the seeded member, 刘秀梅, starts checked. Tapping 赵小军 adds him to the selection.
        assertTrue(((CheckBox) withText(pick, "刘秀梅  配偶  55")).isChecked());
        assertFalse(((CheckBox) withText(pick, "赵小军  之子  16")).isChecked());
        tapText(pick, "赵小军  之子  16");
        pick.findViewById(R.id.submit).performClick();
        assertEquals("刘秀梅、赵小军", text(e, R.id.help_u_name));
        type(e, R.id.help_desc, "送去鸡苗一百只");
        click(e, R.id.toolbar_right_img);
        Wait.until(e::isFinishing);
        Map<String, Object> h = backend.find("helps", "help_id", "900");
        assertEquals("送去鸡苗一百只", h.get("help_content"));
        StringBuilder who = new StringBuilder();
        for (Object m : (List<?>) h.get("help_family_json")) {
            who.append(((Map<?, ?>) m).get("help_id")).append(((Map<?, ?>) m).get("help_name")).append(';');
        }
        // Members are saved in order, each with its help_id and name, so 赵小军 must be stored with
        // id "3" after 刘秀梅's "2".
        assertEquals("2刘秀梅;3赵小军;", who.toString());
        back(edit, file, true);
        Wait.until(() -> shown(file.get()).contains("送去鸡苗一百只"));
        assertTrue(shown(file.get()).contains("(2人)\n刘秀梅、赵小军\n"));
    }

    @Test
    public void leavingAnUntouchedRecordDoesNotAskButAChangedTypeDoes() {
        seed("900", "2", "1", "送去鸡苗五十只");
        ActivityController<HelpManagerActivity> file = records("送去鸡苗五十只");
        ActivityController<HelpLogEditActivity> untouched = edit(file);
        // With nothing changed, the back button finishes the screen at once, without a "提交"
        // dialog.
        click(untouched.get(), R.id.toolbar_left_img);
        assertTrue(untouched.get().isFinishing());
        assertNull(dialogWith("提交"));
        back(untouched, file, true);
        HelpLogEditActivity e = edit(file).get();
        click(e, R.id.help_type);
        tapInDialog("就业帮扶");
        // The description is changed and then typed back to its original text, so only the new
        // type counts as a change. That change alone must stop the back button and ask. After
        // "提交", type "2" is saved.
        type(e, R.id.help_desc, "送去鸡苗");
        type(e, R.id.help_desc, "送去鸡苗五十只");
        click(e, R.id.toolbar_left_img);
        assertFalse(e.isFinishing());
        tapInDialog("提交");
        Wait.until(e::isFinishing);
        assertEquals("2", backend.find("helps", "help_id", "900").get("help_type_id"));
    }

    @Test
    public void onlyOwnRecordsOfferDeleteAndDeletingRemovesOne() {
        seed("900", "1", "1", "张明的记录");
        seed("901", "2", "2", "李华的记录");
        ActivityController<HelpManagerActivity> file = records("张明的记录");
        String rows = shown(file.get());
        // "删除" must occur exactly once in the list. Since the record removed is 李华的记录 (user_id
        // "2"), only that row offers the delete button.
        assertEquals(rows.indexOf("删除"), rows.lastIndexOf("删除"));
        tapText(file.get().findViewById(R.id.help_record_list), "删除");
        tapInDialog("删除");
        Wait.until(() -> !shown(file.get()).contains("李华的记录"));
        assertTrue(shown(file.get()).contains("张明的记录"));
        assertEquals(1, backend.table("helps").size());
    }

    @Test
    public void aFailedPullUpSkipsNoPageAndADeletePastPageOneReloadsTheFirst() {
        for (int i = 0; i < 12; i++) {
            // Twelve records of one type, with ids "90" to "911", give the list more than one
            // page.
            seed("9" + i, "2", "1", "记录" + i);
        }
        ActivityController<HelpManagerActivity> file = records("记录1");
        View list = file.get().findViewById(R.id.help_record_list);
        // The ListView is child 0 of the pull-to-refresh view, the same child that pull() scrolls.
        ListView rows = (ListView) ((ViewGroup) list).getChildAt(0);
        // The failing pull up must not skip past the next page. The successful pull that follows
        // must bring the adapter count to 13.
        failing(() -> pull(list, true));
        pull(list, true);
        Wait.until(() -> rows.getAdapter().getCount() == 13);
        tapText(list, "删除");
        tapInDialog("删除");
        // Both counts must drop to 11: one row gone from the backend, and the list reloaded to
        // match.
        Wait.until(() -> backend.table("helps").size() == 11 && rows.getAdapter().getCount() == 11);
    }

    @Test
    public void theTypeDialogFiltersTheRecords() {
        seed("900", "2", "1", "产业的记录");
        seed("901", "2", "2", "就业的记录");
        ActivityController<HelpManagerActivity> file = records("产业的记录");
        assertTrue(shown(file.get()).contains("就业的记录"));
        // Picking "就业帮扶" in the type dialog must hide the type-1 record and label the button with
        // the count of the one record left.
        click(file.get(), R.id.item_type);
        tapInDialog("就业帮扶");
        Wait.until(() -> !shown(file.get()).contains("产业的记录"));
        assertTrue(shown(file.get()).contains("就业的记录"));
        assertEquals("就业帮扶(1)", text(file.get(), R.id.item_type));
    }
}
