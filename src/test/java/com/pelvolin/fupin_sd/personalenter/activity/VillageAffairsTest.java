/*
 * Tests the 村务 tab and the screens it opens, signed in either as STAFF or as CADRE. They cover the
 * village counts and description, searching and paging the household list, and limiting a cadre to
 * the household it helps. They also cover the fifteen-field household file and its editor, family
 * members, and answering appeals. cadreFile and open chain activities through ActivityController,
 * so a parent can be paused while a child runs and resumed by back. Each result is checked twice:
 * against screen text and against the record in backend.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentCunWu;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VillageAffairsTest extends JobTestBase {
    /**
     * STAFF may open any household; CADRE may open only 赵大山's, and its mobile is the helper mobile
     * stored in that file.
     */
    static final String STAFF = "13800000001";
    static final String CADRE = "13800000002";

    /**
     * Joins the texts found under the window's decor view, so a wait can look for list rows
     * without knowing which view holds them.
     */
    static String shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /**
     * Clicking the tab replaces R.id.content, so the fragment found there right after is
     * FragmentCunWu.
     */
    static FragmentCunWu villageTab(MainActivity main) {
        click(main, R.id.main_cunWu);
        return (FragmentCunWu) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The cadre's household file, opened from 村务 as the cadre opens it. */
    static ActivityController<HelpManagerActivity> cadreFile() {
        // The file loads asynchronously; waiting for the name in help_info1 means every later
        // check sees loaded data.
        MainActivity main = signIn(CADRE, "123456");
        villageTab(main);
        click(main, R.id.clinear3);
        ActivityController<HelpManagerActivity> file = follow(main, HelpManagerActivity.class);
        // 赵大山 is the household this cadre helps.
        Wait.until(() -> text(file.get(), R.id.help_info1).equals("赵大山"));
        return file;
    }

    /** The parent opens the screen it asked for; the parent is paused meanwhile. */
    static <T extends Activity> ActivityController<T> open(ActivityController<?> parent, Class<T> type) {
        // Pausing the parent before following mirrors what happens behind a newly started screen,
        // so a later back can resume it.
        parent.pause();
        return follow(parent.get(), type);
    }

    @Test
    public void villageTabShowsTheBackendsCountsAndDescription() {
        FragmentCunWu tab = villageTab(signIn(STAFF, "123456"));
        Activity main = tab.getActivity();
        // The counts come from the backend asynchronously; once the first is shown, the rest are
        // checked directly.
        Wait.until(() -> text(main, R.id.cunwu_sum1).equals("250户"));
        assertEquals("1033人", text(main, R.id.cunwu_sum2));
        assertEquals("9513万余", text(main, R.id.cunwu_sum3));
        assertEquals("13900元", text(main, R.id.cunwu_sum4));
        assertEquals("4户", text(main, R.id.cunwu_sum5));
        // A zero count is shown as "0项", not left blank.
        assertEquals("0项", text(main, R.id.cunwu_sum6));
        WebView desc = (WebView) tab.getView().findViewById(R.id.content);
        // The description is passed to the WebView as data with a base URL, unchanged from
        // backend.village.
        assertEquals(backend.village.get("desc"), shadowOf(desc).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void staffFindsAHouseholdByKeywordAndOpensIt() {
        MainActivity main = signIn(STAFF, "123456");
        villageTab(main);
        click(main, R.id.index_5);
        CunWuListActivity list = follow(main, CunWuListActivity.class).get();
        Wait.until(() -> shown(list).contains("周秀英"));
        // Searching for 钱 must drop 赵大山 and leave 钱桂兰's row, whose fields appear one per line:
        // 3500, 因残, 2.
        type(list, R.id.cunwu_sousuo, "钱");
        click(list, R.id.cunwu_listBt);
        Wait.until(() -> !shown(list).contains("赵大山") && shown(list).contains("钱桂兰\n3500\n因残\n2\n"));
        // Pulling the filtered list runs under failing; after the keyword is cleared, the same
        // pull brings back the full list including 赵大山, so the pull uses the search box's current
        // text.
        failing(() -> pull(list.findViewById(R.id.listView_cunwu), false));
        type(list, R.id.cunwu_sousuo, "");
        pull(list.findViewById(R.id.listView_cunwu), false);
        Wait.until(() -> shown(list).contains("赵大山"));
        tapText(list.findViewById(R.id.listView_cunwu), "钱桂兰");
        follow(list, HelpManagerActivity.class);
        // Opening a household stores its id, here "2" for 钱桂兰, under help_user_id.
        assertEquals("2", SPUtil.get(list, "help_user_id", ""));
    }

    @Test
    public void aCadreMayOpenOnlyTheHouseholdItHelps() {
        MainActivity main = signIn(CADRE, "123456");
        villageTab(main);
        click(main, R.id.index_5);
        CunWuListActivity list = follow(main, CunWuListActivity.class).get();
        Wait.until(() -> shown(list).contains("周秀英"));
        // A cadre tapping a household it does not help gets a toast and no activity is started.
        tapText(list.findViewById(R.id.listView_cunwu), "钱桂兰");
        assertEquals("该识别户不是您的帮扶对象", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        tapText(list.findViewById(R.id.listView_cunwu), "赵大山");
        follow(list, HelpManagerActivity.class);
    }

    @Test
    public void theFileTabShowsTheFifteenFieldsAndCallsTheHousehold() {
        HelpManagerActivity file = cadreFile().get();
        // Expected values in order: entry i is compared with view help_info(i+1), looked up by
        // name so the loop covers all fifteen ids.
        String[] want = {"赵大山", "370102196505123411", "13900000011", "幸福村一组12号", "3500", "一般贫困户", "因病", "3200",
                "种植", "1200", "4000", "住房一般", "李华", "13800000002", "发展庭院养殖，安排公益岗位"};
        for (int i = 0; i < want.length; i++) {
            assertEquals(want[i], text(file, file.getResources().getIdentifier("help_info" + (i + 1), "id", file.getPackageName())));
        }
        click(file, R.id.help_infobt1);
        // The call button asks for confirmation first; confirming starts ACTION_CALL to the
        // household's own mobile, not the helper's.
        tapInDialog("呼叫");
        Intent call = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
    }

    @Test
    public void editingTheFileSavesItAndTheFileTabShowsIt() {
        ActivityController<HelpManagerActivity> file = cadreFile();
        click(file.get(), R.id.toolbar_right_img);
        ActivityController<HelpInfoEditActivity> edit = open(file, HelpInfoEditActivity.class);
        HelpInfoEditActivity e = edit.get();
        Wait.until(() -> text(e, R.id.help_tv1).equals("赵大山"));
        type(e, R.id.help_tv3, "13911112222");
        type(e, R.id.help_tv4, "幸福村一组15号");
        type(e, R.id.help_tv8, "5000");
        // Fields 9 and 12 are chosen from dialogs rather than typed.
        click(e, R.id.help_tv9);
        tapInDialog("养殖");
        type(e, R.id.help_tv10, "1500");
        click(e, R.id.help_tv12);
        tapInDialog("住房安全");
        type(e, R.id.help_tv13, "王芳");
        type(e, R.id.help_tv14, "13800000003");
        type(e, R.id.help_tv15, "发展养殖");
        click(e, R.id.toolbar_right_txt);
        Wait.until(e::isFinishing);
        Map<String, Object> r = backend.find("recognisers", "recogniser_id", "1");
        // Typed fields are saved as entered, while the two chosen fields are saved as codes: 养殖
        // becomes "2" and 住房安全 becomes "1".
        assertEquals("13911112222|幸福村一组15号|5000|2|1500|1|王芳|13800000003|发展养殖", String.join("|",
                (String) r.get("recogniser_mobile"), (String) r.get("recogniser_address"), (String) r.get("recogniser_income"),
                (String) r.get("income_source"), (String) r.get("recogniser_subsidy_money"), (String) r.get("live_condition"),
                (String) r.get("recogniser_help_man"), (String) r.get("recogniser_help_man_mobile"),
                (String) r.get("recogniser_help_plan")));
        // Back on the file, it reloads and shows the new mobile and the chosen labels, not their
        // codes.
        back(edit, file, true);
        Wait.until(() -> text(file.get(), R.id.help_info3).equals("13911112222"));
        assertEquals("养殖", text(file.get(), R.id.help_info9));
        assertEquals("住房安全", text(file.get(), R.id.help_info12));
    }

    @Test
    public void aMobileThatIsNotElevenDigitsIsNotSaved() {
        ActivityController<HelpManagerActivity> file = cadreFile();
        click(file.get(), R.id.toolbar_right_img);
        HelpInfoEditActivity e = open(file, HelpInfoEditActivity.class).get();
        Wait.until(() -> text(e, R.id.help_tv1).equals("赵大山"));
        // Ten digits: the editor refuses locally, stays open, and the stored mobile remains
        // 13900000011.
        type(e, R.id.help_tv3, "1391111222");
        click(e, R.id.toolbar_right_txt);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        assertEquals("13900000011", backend.find("recognisers", "recogniser_id", "1").get("recogniser_mobile"));
    }

    @Test
    public void aMemberIsReadOnlyUntilEditAndLeavingAsksToSaveTheChange() {
        ActivityController<HelpManagerActivity> file = cadreFile();
        click(file.get(), R.id.help_tab3);
        // Member rows show name, relation, age and health, one per line.
        Wait.until(() -> shown(file.get()).contains("刘秀梅\n配偶\n55\n健康\n"));
        tapText(file.get().findViewById(R.id.help_member_list), "刘秀梅");
        ActivityController<HelpFamilyActivity> member = open(file, HelpFamilyActivity.class);
        HelpFamilyActivity m = member.get();
        // Member fields stay disabled until 编辑 is tapped.
        assertFalse(m.findViewById(R.id.help_e3).isEnabled());
        tapText(m.findViewById(R.id.top), "编辑");
        assertTrue(m.findViewById(R.id.help_e3).isEnabled());
        type(m, R.id.help_e3, "56");
        type(m, R.id.help_e4, "健康良好");
        // Health is typed back to its original value, so age 55→56 is the only real change, and
        // leaving must still ask to save.
        type(m, R.id.help_e4, "健康");
        click(m, R.id.toolbar_left_img);
        // Confirming the prompt saves the age before the member screen finishes.
        tapInDialog("确定");
        Wait.until(m::isFinishing);
        assertEquals("56", backend.find("families", "family_id", "2").get("family_age"));
        back(member, file, true);
        Wait.until(() -> shown(file.get()).contains("刘秀梅\n配偶\n56\n"));
        // With nothing unsaved on the file itself, one back press finishes it with no prompt.
        file.get().onBackPressed();
        assertTrue(file.get().isFinishing());
    }

    @Test
    public void anUnansweredAppealIsFilteredOpenedAndAnswered() {
        MainActivity main = signIn(STAFF, "123456");
        villageTab(main);
        click(main, R.id.clinear2);
        ActivityController<FeedbackActivity> listing = follow(main, FeedbackActivity.class);
        FeedbackActivity list = listing.get();
        Wait.until(() -> shown(list).contains("咨询养殖补贴"));
        click(list, R.id.toolbar_right_img);
        // The filter is a popup window; choosing 未处理 must hide the answered 咨询养殖补贴 and keep
        // unanswered appeals.
        tapText(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), "未处理");
        Wait.until(() -> !shown(list).contains("咨询养殖补贴") && shown(list).contains("申请危房改造"));
        failing(() -> pull(list.findViewById(R.id.listView), false));
        // After the failing pull on the filtered list, no loading footer is left showing.
        assertFalse(shown(list).contains("正在加载..."));
        tapText(list.findViewById(R.id.listView), "村道路灯不亮");
        // The listing is paused by hand here, since follow is called directly rather than through
        // open.
        listing.pause();
        ActivityController<FeedBackInfoActivity> answering = follow(list, FeedBackInfoActivity.class);
        FeedBackInfoActivity info = answering.get();
        Wait.until(() -> text(info, R.id.i_user).equals("赵大山"));
        assertEquals("一组村道的路灯坏了一个多月，晚上出行不便。", text(info, R.id.i_desc));
        assertEquals(View.VISIBLE, info.findViewById(R.id.i_image).getVisibility());
        assertEquals("3", text(info, R.id.i_voice));
        String clip = backend.url().replace("rest.php", "files/appeal-1.wav");
        // Registers the voice clip's URL with Robolectric's media player: 3000 ms long, 200 ms to
        // prepare, so playback starts only after the clock moves 200 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 200));
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener captures each player the screen makes, so the test can query the one
        // the click creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        click(info, R.id.i_voice);
        assertFalse(players.get(0).isPlaying());
        clock(200);
        assertTrue(players.get(0).isPlaying());
        type(info, R.id.i_bm, "镇供电所");
        type(info, R.id.i_desc1, "已报修，三日内修复");
        click(info, R.id.f_info_2);
        Wait.until(info::isFinishing);
        Map<String, Object> a = backend.find("appeals", "appeal_id", "1");
        // Answering stores appeal_is_answer and appeal_answer as "2" together with the department
        // and result typed.
        assertEquals("2|镇供电所|已报修，三日内修复|2", String.join("|", (String) a.get("appeal_is_answer"),
                (String) a.get("appeal_dept"), (String) a.get("appeal_result"), (String) a.get("appeal_answer")));
        back(answering, listing, false);
        // Back under the 未处理 filter, the answered appeal is gone while the other unanswered one
        // remains.
        Wait.until(() -> !shown(list).contains("村道路灯不亮") && shown(list).contains("申请危房改造"));
    }
}
