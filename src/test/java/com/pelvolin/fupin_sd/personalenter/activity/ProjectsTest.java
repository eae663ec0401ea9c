/*
 * Robolectric tests cover the project screens through their UI: browsing, adding, details with
 * progress entries and voice clips, editing, funds, progress records, ending, deleting and who may
 * edit. Rows are seeded into the backend tables with project and entry, built from alternating
 * key-value pairs by row. projects signs in and opens the list, and open taps a list row and waits
 * for the details. Both wait for the empty_value text LOADED as a sign that loading has finished.
 * The list's ListView carries a pull indicator at position 0, which listView, rows and open
 * account for in their positions.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.personalenter.fragment.ContentFragment;
import com.pelvolin.fupin_sd.widget.SuggestDialog;
import com.wq.photo.MediaChoseActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects: browse, add, details, edit, funds, progress, end, delete (jobs 17-25). */
public class ProjectsTest extends JobTestBase {
    /**
     * This text is waited for in empty_value as the mark that a screen's data has come back,
     * whether or not any rows exist.
     */
    private static final String LOADED = "没有相关记录";

    @Test
    public void browseShowsProjectsOfEveryTypePageByPage() {
        // Projects 1 to 11 are all owned by user 1. Odd ids get type 1 and even ids type 2, and
        // only project 11 has a photo.
        for (int i = 1; i <= 11; i++) {
            project("" + i, "1", i % 2 == 0 ? "2" : "1", i == 11 ? new String[]{"appeal-1.jpg"} : new String[0]);
        }
        ActivityController<ContentFragment> list = projects("13800000001");
        // The first page holds ten projects, newest first, so row 0 is project 11 and project 1
        // waits for the second page.
        assertEquals(10, rows(list).getCount());
        View row = rows(list).getView(0, null, null);
        assertEquals("项目11\n进行中\n修村道11\n基础设施  2017-09-01 08:00:00\n", texts(row));
        ImageView picture = row.findViewById(R.id.item_image);
        // The wait ends once the row's image holds a BitmapDrawable whose bitmap is 110 pixels
        // wide.
        Wait.until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 110);
        // Row 1 is project 10, whose even id gave it type 2.
        assertTrue(texts(rows(list).getView(1, null, null)).contains("产业发展"));

        // The first pull-up runs inside failing. The repeated pull must still append the last
        // project, 项目1, as row 10.
        failing(() -> pull(list.get().findViewById(R.id.listView_label), true));
        pull(list.get().findViewById(R.id.listView_label), true);
        Wait.until(() -> rows(list).getCount() == 11);
        assertTrue(texts(rows(list).getView(10, null, null)).startsWith("项目1\n"));
    }

    @Test
    public void addAProjectWithPhotos() throws IOException {
        ActivityController<ContentFragment> list = projects("13800000001");
        click(list.get(), R.id.toolbar_right_txt);
        list.pause();
        ActivityController<ItemAddActivity> form = follow(list.get(), ItemAddActivity.class);
        ItemAddActivity add = form.get();
        // item_addET5 must already hold 张明 before anything is typed.
        assertEquals("张明", text(add, R.id.item_addET5));
        type(add, R.id.item_addET1, "村道硬化");
        type(add, R.id.item_addET2, "硬化一组村道两公里");
        click(add, R.id.item_addET3);
        // Choosing 产业发展 in the type dialog must be stored as project_type_id 2.
        tapInDialog("产业发展");
        type(add, R.id.item_addET4, "12");
        type(add, R.id.item_addET6, "50000");
        click(add, R.id.add_Image);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(10607, pick.requestCode);
        assertEquals(MediaChoseActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(jpeg(new File(add.getFilesDir(), "a.jpg"), 64, 48).getAbsolutePath(),
                jpeg(new File(add.getFilesDir(), "b.jpg"), 64, 48).getAbsolutePath()));
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        // While a directory named b.jpg sits in the cache dir, the first submit must end with the
        // show_error toast. After it is deleted, the second submit must finish the form.
        File blocked = new File(add.getCacheDir(), "b.jpg");
        blocked.mkdirs();
        click(add, R.id.toolbar_right_txt);
        assertEquals(add.getString(R.string.show_error), ShadowToast.getTextOfLatestToast());
        blocked.delete();
        click(add, R.id.toolbar_right_txt);
        Wait.until(add::isFinishing);

        Map<String, Object> stored = backend.table("projects").get(0);
        // The stored fields are joined with bars: name, description, type id 2, help count 12,
        // user name and money.
        assertEquals("村道硬化|硬化一组村道两公里|2|12|张明|50000", stored.get("project_name") + "|" + stored.get("project_desc")
                + "|" + stored.get("project_type_id") + "|" + stored.get("project_help_count") + "|"
                + stored.get("project_user_name") + "|" + stored.get("project_money"));
        assertEquals(2, ((List<?>) stored.get("files")).size());
        // Returning with the true flag must leave the list with the single new project and its
        // type name.
        back(form, list, true);
        Wait.until(() -> rows(list).getCount() == 1);
        assertTrue(texts(rows(list).getView(0, null, null)).startsWith("村道硬化\n进行中\n硬化一组村道两公里\n产业发展"));
    }

    @Test
    public void anEmptyTitleSendsNothing() {
        ActivityController<ContentFragment> list = projects("13800000001");
        click(list.get(), R.id.toolbar_right_txt);
        ItemAddActivity add = follow(list.get(), ItemAddActivity.class).get();
        type(add, R.id.item_addET2, "硬化一组村道两公里");
        click(add, R.id.toolbar_right_txt);
        // With no title, submitting must give the item_title toast, keep the form open and store
        // nothing.
        assertEquals(add.getString(R.string.item_title), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(backend.table("projects").isEmpty());
    }

    @Test
    public void detailsShowTheProjectItsPhotosAndItsProgressByDate() {
        // Project 1 gets three entries: entry 1 on 09-10 at 09:00 with a wav clip, entry 2 on
        // 09-10 at 15:00 with a photo, and entry 3 on 09-12 with no file.
        project("1", "1", "1", "appeal-1.jpg", "appeal-3.jpg");
        entry("1", "2017-09-10 09:00:00", "appeal-1.wav");
        entry("2", "2017-09-10 15:00:00", "appeal-3.jpg");
        entry("3", "2017-09-12 08:00:00", null);
        ItemInfoActivity info = open(projects("13800000001"), 0).get();
        // Beyond name, description, type and time, the details show the money, the helpers on two
        // lines, the owner's mobile, the help count with 人, and item_info_More as the amount used,
        // 0.
        assertEquals("项目1|修村道1|基础设施|2017-09-01 08:00:00|20000|张明\n李华|13800000001|5人|0",
                text(info, R.id.item_infoTV1) + "|" + text(info, R.id.description_view) + "|"
                        + text(info, R.id.item_infoTV2) + "|" + text(info, R.id.item_infoTV4) + "|"
                        + text(info, R.id.item_infoTV7) + "|" + text(info, R.id.item_infoTV6) + "|"
                        + text(info, R.id.item_infoTV8) + "|" + text(info, R.id.item_info_help) + "|"
                        + text(info, R.id.item_info_More));
        assertEquals(2, ((AdapterView<?>) info.findViewById(R.id.gridView)).getAdapter().getCount());
        click(info, R.id.expand_view);
        // Tapping expand_view must open a dialog showing the full description.
        assertNotNull(dialogWith("修村道1"));

        Adapter entries = ((AdapterView<?>) info.findViewById(R.id.listView_info)).getAdapter();
        // Entries run newest first, and a date header shows only on the first entry of each day.
        // Position 0 is entry 3 under 2017-09-12, position 1 is entry 2 under 2017-09-10, and
        // position 2, entry 1 on the same day, has none.
        assertEquals("2017-09-12", date(entries, 0));
        assertEquals("2017-09-10", date(entries, 1));
        assertNull(date(entries, 2));
        View voiceRow = entries.getView(2, null, null);
        // The entry with a voice clip hides its image view.
        assertEquals(View.GONE, voiceRow.findViewById(R.id.progress_image).getVisibility());
        String clip = ((ItemInfoResult.DataBean.ProjectItemBean.ItemsBean) entries.getItem(2)).getItem_voice().get(0).getFile_url();
        // ShadowMediaPlayer needs media info registered for the clip's data source, here 3000 ms
        // long, before a player set to that source can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener collects each player the screen makes, so the first one can be
        // checked for playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        voiceRow.findViewById(R.id.progress_voice).performClick();
        assertTrue(players.get(0).isPlaying());

        click(info, R.id.item_infobt1);
        // Confirming the call dialog must start ACTION_CALL to the owner's number.
        tapInDialog(info.getString(R.string.call));
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13800000001", call.getAction() + " " + call.getDataString());
        assertEquals("0条评论", text(info, R.id.toolbar_right_txt));
        click(info, R.id.toolbar_right_txt);
        Intent comments = follow(info, CommentActivity.class).get().getIntent();
        // The comment screen gets the project id 1 as pid and 1 as type_id.
        assertEquals("1 1", comments.getStringExtra("pid") + " " + comments.getStringExtra("type_id"));
    }

    @Test
    public void editAProjectStoresTheChangeAndTheCountWithoutItsUnit() {
        project("1", "1", "1", "appeal-1.jpg");
        ActivityController<ItemInfoActivity> info = open(projects("13800000001"), 0);
        click(info.get(), R.id.item_edit);
        info.pause();
        ActivityController<ItemEditActivity> form = follow(info.get(), ItemEditActivity.class);
        ItemEditActivity edit = form.get();
        // The form fills itself after loading, so the wait lasts until the title is no longer
        // empty.
        Wait.until(() -> text(edit, R.id.item_addET1).length() > 0);
        // The form shows the count with its unit, 5人, and the names joined by 、. The stored row
        // below goes back to 5 and to names separated by a newline.
        assertEquals("项目1|修村道1|基础设施|5人|张明、李华|20000", text(edit, R.id.item_addET1) + "|"
                + text(edit, R.id.item_addET2) + "|" + text(edit, R.id.item_addET3) + "|" + text(edit, R.id.item_addET4)
                + "|" + text(edit, R.id.item_addET5) + "|" + text(edit, R.id.item_addET6));
        assertEquals(1, ((AdapterView<?>) edit.findViewById(R.id.gridView)).getAdapter().getCount());
        type(edit, R.id.item_addET1, "村道硬化二期");
        click(edit, R.id.toolbar_right_txt);
        Wait.until(edit::isFinishing);

        Map<String, Object> stored = backend.find("projects", "project_id", "1");
        // The photo list is stored unchanged.
        assertEquals("村道硬化二期|5|张明\n李华|[appeal-1.jpg]", stored.get("project_name") + "|"
                + stored.get("project_help_count") + "|" + stored.get("project_user_name") + "|" + stored.get("files"));
        back(form, info, false);
        Wait.until(() -> text(info.get(), R.id.item_infoTV1).equals("村道硬化二期"));
    }

    @Test
    public void updateTheFunds() {
        project("1", "1", "1");
        ItemInfoActivity info = open(projects("13800000001"), 0).get();
        click(info, R.id.item_info_bt1);
        // The funds dialog is the latest dialog after the tap. Its two fields take the total and
        // the amount used.
        SuggestDialog funds = (SuggestDialog) ShadowDialog.getLatestDialog();
        funds.getInfo_bt1_et1().setText("30000");
        funds.getInfo_bt1_et2().setText("5000");
        funds.findViewById(R.id.info_bt1_ok).performClick();
        // item_info_More updates to the amount used, and item_infoTV7 to the new total. Both
        // values are also stored.
        Wait.until(() -> text(info, R.id.item_info_More).equals("5000"));
        assertEquals("30000", text(info, R.id.item_infoTV7));
        Map<String, Object> stored = backend.find("projects", "project_id", "1");
        assertEquals("30000 5000", stored.get("project_money") + " " + stored.get("project_money_use"));
    }

    @Test
    public void recordProgressWithAPhoto() throws IOException {
        project("1", "1", "1");
        ActivityController<ItemInfoActivity> info = open(projects("13800000001"), 0);
        click(info.get(), R.id.item_info_bt2);
        info.pause();
        ActivityController<ItemInfoPalnActivity> form = follow(info.get(), ItemInfoPalnActivity.class);
        ItemInfoPalnActivity paln = form.get();
        type(paln, R.id.item_desc, "路基已完成");
        click(paln, R.id.item_add_iamge);
        ShadowActivity.IntentForResult gallery = shadowOf(paln).getNextStartedActivityForResult();
        // Adding a progress image goes first through the ACTION_PICK gallery, and the picked Uri
        // is then passed to a crop request.
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        String photo = jpeg(new File(paln.getFilesDir(), "road.jpg"), 64, 48).getAbsolutePath();
        shadowOf(paln).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
        ShadowActivity.IntentForResult crop = shadowOf(paln).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(new File(photo)), crop.intent.getData());
        // The crop result is delivered with no Intent, so re_temp.jpg is written to external
        // storage before it is delivered.
        jpeg(new File(Environment.getExternalStorageDirectory(), "re_temp.jpg"), 64, 48);
        shadowOf(paln).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Wait.until(() -> paln.findViewById(R.id.item_image).getVisibility() == View.VISIBLE);
        click(paln, R.id.toolbar_right_txt);
        Wait.until(paln::isFinishing);

        Map<String, Object> stored = backend.table("project_items").get(0);
        assertEquals("路基已完成 1", stored.get("content") + " " + ((List<?>) stored.get("files")).size());
        back(form, info, false);
        Adapter entries = ((AdapterView<?>) info.get().findViewById(R.id.listView_info)).getAdapter();
        Wait.until(() -> entries.getCount() == 1);
        // The new entry is dated with the current day, in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), date(entries, 0));
        View row = entries.getView(0, null, null);
        assertEquals("路基已完成", text(row, R.id.progress_desc));
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_image).getVisibility());
    }

    @Test
    public void endAProjectHidesItsEditActions() {
        project("1", "1", "1");
        ActivityController<ContentFragment> list = projects("13800000001");
        ActivityController<ItemInfoActivity> info = open(list, 0);
        assertEquals(View.VISIBLE, info.get().findViewById(R.id.botton_layout).getVisibility());
        // Ending the project with button_yes must hide item_edit and the bottom buttons. It must
        // also store status 2 and show 已结束 in the list.
        click(info.get(), R.id.item_info_bt3);
        tapInDialog(info.get().getString(R.string.button_yes));
        Wait.until(() -> info.get().findViewById(R.id.item_edit).getVisibility() == View.GONE);
        assertEquals(View.GONE, info.get().findViewById(R.id.botton_layout).getVisibility());
        assertEquals("2", backend.find("projects", "project_id", "1").get("project_status"));
        back(info, list, false);
        Wait.until(() -> texts(rows(list).getView(0, null, null)).contains("已结束"));
    }

    @Test
    public void deleteAProgressEntryThenTheProject() {
        project("1", "1", "1");
        project("2", "1", "1");
        // Both entries fall on 2017-09-10 and belong to project 1.
        entry("1", "2017-09-10 09:00:00", null);
        entry("2", "2017-09-10 15:00:00", null);
        ActivityController<ContentFragment> list = projects("13800000001");
        // Row 1 is project 1, since the newer project 2 is listed first.
        ActivityController<ItemInfoActivity> info = open(list, 1);
        AdapterView<?> entries = info.get().findViewById(R.id.listView_info);
        // Position 0 is entry 2, the later one on that day. Deleting it leaves entry 1, which now
        // heads the day and therefore shows the date.
        entries.getOnItemLongClickListener().onItemLongClick(entries, null, 0, 0);
        tapInDialog(info.get().getString(R.string.button_yes));
        Wait.until(() -> entries.getAdapter().getCount() == 1);
        assertEquals("进展1", text(entries.getAdapter().getView(0, null, null), R.id.progress_desc));
        assertEquals("2017-09-10", date(entries.getAdapter(), 0));
        assertNull(backend.find("project_items", "item_id", "2"));

        back(info, list, false);
        Wait.until(() -> LOADED.equals(text(list.get(), R.id.empty_value)));
        ListView rows = listView(list);
        // On the bare ListView position 0 is the pull indicator, so position 2 is project 1. Its
        // remaining progress entry must go with it.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 0);
        tapInDialog(list.get().getString(R.string.button_yes));
        Wait.until(() -> rows(list).getCount() == 1);
        assertTrue(texts(rows(list).getView(0, null, null)).startsWith("项目2\n"));
        assertNull(backend.find("projects", "project_id", "1"));
        assertTrue(backend.table("project_items").isEmpty());
    }

    @Test
    public void onlyTheOwnerOrVillageStaffMayEditAProjectUnderWay() {
        // Project 1 belongs to user 1 and project 2 to user 2, and 13800000002 signs in. The
        // assertions expect row 0, project 2, to be that user's own, and row 1 to hide the edit
        // controls.
        project("1", "1", "1");
        project("2", "2", "1");
        ActivityController<ContentFragment> list = projects("13800000002");
        ActivityController<ItemInfoActivity> others = open(list, 1);
        assertEquals(View.GONE, others.get().findViewById(R.id.item_edit).getVisibility());
        assertEquals(View.GONE, others.get().findViewById(R.id.botton_layout).getVisibility());
        back(others, list, false);
        ActivityController<ItemInfoActivity> own = open(list, 0);
        assertEquals(View.VISIBLE, own.get().findViewById(R.id.item_edit).getVisibility());
        assertEquals(View.VISIBLE, own.get().findViewById(R.id.botton_layout).getVisibility());
    }

    @Test
    public void typePickersLeaveOutTheAllTypesEntry() {
        project("1", "1", "1");
        ActivityController<ContentFragment> list = projects("13800000001");
        click(list.get(), R.id.toolbar_right_txt);
        click(follow(list.get(), ItemAddActivity.class).get(), R.id.item_addET3);
        // The type dialogs of both the add and the edit forms must list exactly the three real
        // types, each followed by a newline.
        assertEquals("基础设施\n产业发展\n公共服务\n", picker());
        ShadowDialog.getLatestDialog().dismiss();

        ItemInfoActivity info = open(list, 0).get();
        click(info, R.id.item_edit);
        ItemEditActivity edit = follow(info, ItemEditActivity.class).get();
        Wait.until(() -> text(edit, R.id.item_addET1).length() > 0);
        click(edit, R.id.item_addET3);
        assertEquals("基础设施\n产业发展\n公共服务\n", picker());
    }

    // ---------------------------------------------------------------- helpers

    /** Stores a project under way as com.official.project.add would, by the user with id {@code owner}. */
    private void project(String id, String owner, String type, String... files) {
        // find returns null for a missing row, as the delete test asserts. type must therefore
        // name a row of project_types, or the name lookup throws.
        backend.table("projects").add(row("project_id", id, "user_id", owner, "project_name", "项目" + id,
                "project_desc", "修村道" + id, "project_type_id", type,
                "project_type_name", backend.find("project_types", "project_type_id", type).get("project_type_name"),
                "project_help_count", "5", "project_user_name", "张明\n李华", "project_money", "20000",
                "project_money_use", "0", "project_status", "1", "project_status_name", "进行中",
                "project_addtime", "2017-09-01 08:00:00", "project_village_name", "幸福村",
                "files", new ArrayList<>(Arrays.asList(files))));
    }

    /** Stores a progress entry of project 1 as com.official.project.update would. */
    private void entry(String id, String time, String file) {
        // Entries always go to project 1. A null file gives an empty files list, and any other
        // value a list of one.
        backend.table("project_items").add(row("item_id", id, "project_id", "1", "content", "进展" + id,
                "addtime", time, "user_id", "1", "files", file == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(file))));
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        // Keys and values alternate. An odd count throws at kv[i + 1], and a key that is not a
        // String fails the cast.
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    /** Signs in and opens the project list from the work tab. */
    private ActivityController<ContentFragment> projects(String mobile) {
        MainActivity main = signIn(mobile, "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear7);
        ActivityController<ContentFragment> list = follow(main, ContentFragment.class);
        Wait.until(() -> LOADED.equals(text(list.get(), R.id.empty_value)));
        return list;
    }

    /** Taps a row of the project list and waits for the details. */
    private static ActivityController<ItemInfoActivity> open(ActivityController<ContentFragment> list, int row) {
        // Adding 1 skips the pull indicator at ListView position 0. The list is paused before the
        // details screen is followed.
        listView(list).performItemClick(null, row + 1, 0);
        list.pause();
        ActivityController<ItemInfoActivity> info = follow(list.get(), ItemInfoActivity.class);
        Wait.until(() -> LOADED.equals(text(info.get(), R.id.empty_value)));
        return info;
    }

    /** The list inside the pull-to-refresh view; its row 0 is the pull indicator. */
    private static ListView listView(ActivityController<ContentFragment> list) {
        return (ListView) ((ViewGroup) list.get().findViewById(R.id.listView_label)).getChildAt(0);
    }

    private static Adapter rows(ActivityController<ContentFragment> list) {
        // Unwrapping the HeaderViewListAdapter makes position 0 the first project, so getCount and
        // getView leave out the pull indicator.
        return ((HeaderViewListAdapter) listView(list).getAdapter()).getWrappedAdapter();
    }

    /** The date header over a progress entry, or null when it has none. */
    private static String date(Adapter entries, int position) {
        TextView date = entries.getView(position, null, null).findViewById(R.id.progress_date);
        // A hidden header means the entry shares its day with the one above it.
        return date.getVisibility() == View.VISIBLE ? date.getText().toString() : null;
    }

    /** The names and codes the open type dialog offers. */
    private static String picker() {
        Wait.until(() -> dialogWith("基础设施") != null);
        // The ListView is found two parents up from the view showing 基础设施.
        ListView types = (ListView) ((ViewGroup) withText(dialogWith("基础设施").getWindow().getDecorView(), "基础设施")
                .getParent()).getParent();
        StringBuilder shown = new StringBuilder();
        // Each row's texts are appended in adapter order.
        for (int i = 0; i < types.getCount(); i++) {
            shown.append(texts(types.getAdapter().getView(i, null, types)));
        }
        return shown.toString();
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
