/*
 * Robolectric tests for the personal-centre tab: profile fields, the unread-message badge, paging
 * and reading messages, replying, changing the avatar through gallery and cropper, keeping one
 * ApiService request's fields apart from the next, and changing the password. Other users'
 * messages are created by notices, which logs in and posts straight to the backend over HTTP via
 * call. The app is driven through myTab, messages and open. rows unwraps the list adapter so
 * positions count only messages, and row flattens one message row into text for comparison.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.bean.MoreImageItem;
import com.pelvolin.fupin_sd.bean.MyNotileSumResult;
import com.pelvolin.fupin_sd.personalenter.activity.MainActivity;
import com.pelvolin.fupin_sd.personalenter.activity.MyNotileActivity;
import com.pelvolin.fupin_sd.personalenter.activity.MyNotileInfoActivity;
import com.pelvolin.fupin_sd.personalenter.activity.common.UploadeImage;
import com.pelvolin.fupin_sd.widget.DialogPwd;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCentreTest extends JobTestBase {
    /**
     * The mobile number of the user signed in through the app in these tests.
     */
    private static final String ME = "13800000001";

    @Test
    public void profileShowsNameVillageAndTheUnreadMessagesAddressedToMe() throws IOException {
        ActivityController<MainActivity> main = myTab();
        assertEquals("张明", text(main.get(), R.id.my_username));
        assertEquals("幸福村", text(main.get(), R.id.user_Address));
        assertEquals(View.GONE, main.get().findViewById(R.id.mynotile_sum).getVisibility());

        // Notices from another user count as unread for ME, but ME's own notice does not: the
        // badge must read 2, not 3.
        notices("13800000002", "通知1", "通知2");
        notices(ME, "我发的通知");
        // Pausing and resuming the main screen makes it fetch the unread count again, which turns
        // the hidden badge visible.
        main.pause().resume();
        Wait.until(() -> main.get().findViewById(R.id.mynotile_sum).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main.get(), R.id.mynotile_sum));
    }

    @Test
    public void messagesArePagedAndReadingOneLowersTheUnreadCount() throws IOException {
        List<String> topics = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            topics.add("通知" + i);
        }
        notices("13800000002", topics.toArray(new String[0]));
        // The test asserts that row 20 of the messages table belongs to user "1". That row is
        // treated as the newest notice and gets a file attached before the app loads it.
        Map<String, Object> newest = backend.table("messages").get(20);
        assertEquals("1", newest.get("user_id"));
        newest.put("files", Collections.singletonList("appeal-1.jpg"));
        ActivityController<MainActivity> main = myTab();
        Wait.until(() -> text(main.get(), R.id.mynotile_sum).equals("11"));
        ActivityController<MyNotileActivity> list = messages(main);
        assertEquals(10, rows(list).getCount());
        // A row flattens to sender, title, status and whether the unread dot shows.
        assertEquals("李华 通知11 未读 true", row(list, 0));

        ActivityController<MyNotileInfoActivity> info = open(list, "通知11");
        assertEquals("李华", text(info.get(), R.id.user_name));
        assertEquals(newest.get("addtime"), text(info.get(), R.id.n_date));
        assertEquals("通知11的内容", text(info.get(), R.id.n_desc));
        assertEquals(View.VISIBLE, info.get().findViewById(R.id.gridView).getVisibility());
        ListAdapter files = ((ListView) info.get().findViewById(R.id.gridView)).getAdapter();
        assertEquals(1, files.getCount());
        assertTrue(((MoreImageItem) files.getItem(0)).getUrl().endsWith("/files/appeal-1.jpg"));
        // Opening the message must set its receive_status to the integer 2 in the backend.
        assertEquals(2, newest.get("receive_status"));

        back(info, list, false);
        // Back on the list, the opened row must show as read without its dot.
        Wait.until(() -> row(list, 0).equals("李华 通知11 已读 false"));
        pull(list.get().findViewById(R.id.listView_log), true);
        Wait.until(() -> rows(list).getCount() == 11);
        // The pull loads the eleventh, oldest notice at data position 10.
        assertEquals("李华 通知1 未读 true", row(list, 10));
        ((ListView) ((ViewGroup) list.get().findViewById(R.id.listView_log)).getChildAt(0)).performItemClick(null, 11, 0);
        list.pause();
        back(follow(list.get(), MyNotileInfoActivity.class), list, false);
        // Returning from that message must reload the list back to its first page of ten.
        Wait.until(() -> rows(list).getCount() == 10);
        back(list, main, false);
        // Reading two of the eleven unread notices leaves 9 on the badge.
        Wait.until(() -> text(main.get(), R.id.mynotile_sum).equals("9"));
    }

    @Test
    public void aReplyIsStoredAndShownButAnEmptyOneIsNotSent() throws IOException {
        notices("13800000002", "开会通知");
        ActivityController<MainActivity> main = myTab();
        MyNotileInfoActivity info = open(messages(main), "开会通知").get();
        assertEquals(View.GONE, info.findViewById(R.id.linResult).getVisibility());
        click(info, R.id.mNotileBt);
        // An empty reply is refused with a toast, and no result block is shown.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        type(info, R.id.mNotile_edit, "收到，准时参加");
        click(info, R.id.mNotileBt);
        Wait.until(() -> info.findViewById(R.id.linResult).getVisibility() == View.VISIBLE);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The reply block shows the text, the replier's name and their role, joined here with
        // spaces.
        assertEquals("收到，准时参加 张明 村党支部书记", text(info, R.id.reply_msg) + " " + text(info, R.id.reply_user)
                + " " + text(info, R.id.reply_type));
        assertEquals(View.GONE, info.findViewById(R.id.linayout).getVisibility());
        // The stored message row must show the replied status name and exactly one reply.
        Map<String, Object> stored = backend.find("messages", "user_id", "1");
        assertEquals("已回复", stored.get("status_name"));
        assertEquals(1, ((List<?>) stored.get("replies")).size());
    }

    @Test
    public void changeTheAvatarFromTheGalleryThroughTheCropper() throws IOException {
        ActivityController<MainActivity> main = myTab();
        click(main.get(), R.id.profile_image);
        // The main screen is paused before following, matching the lifecycle of starting the sheet
        // on top of it.
        main.pause();
        ActivityController<UploadeImage> sheet = follow(main.get(), UploadeImage.class);
        // The upload sheet hides its voice option when used for the avatar.
        assertEquals(View.GONE, sheet.get().findViewById(R.id.voice).getVisibility());
        click(sheet.get(), R.id.bendi);
        ShadowActivity.IntentForResult gallery = shadowOf(sheet.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri photo = Uri.fromFile(jpeg(new File(sheet.get().getFilesDir(), "me.jpg"), 64, 64));
        shadowOf(sheet.get()).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(sheet.get()).getNextStartedActivityForResult();
        // The crop request must carry the picked image as its data.
        assertEquals("com.android.camera.action.CROP " + photo, crop.intent.getAction() + " " + crop.intent.getData());
        // The cropped output is written at 40x40 against the 64x64 pick, so later width checks
        // tell the crop from the original.
        jpeg(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()), 40, 40);
        shadowOf(sheet.get()).receiveResult(crop.intent, Activity.RESULT_OK, null);
        back(sheet, main, true);

        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String stored = (String) backend.user(ME).get("head_icon");
        // The uploaded avatar is stored as a file with type_id "1".
        assertEquals("1", backend.files.get(stored).get("type_id"));
        // The icon preference holds the full file URL: the backend URL with rest.php replaced by
        // files/ and the stored name appended.
        assertEquals(backend.url().replace("rest.php", "files/") + stored, SPUtil.get(main.get(), "icon", ""));
        assertEquals(40, avatar(main.get()).getWidth());
        click(main.get(), R.id.main_home);
        click(main.get(), R.id.main_myCentre);
        // After leaving the tab and coming back, the avatar must still be the 40-wide crop.
        Wait.until(() -> avatar(main.get()) != null && avatar(main.get()).getWidth() == 40);
    }

    @Test
    public void aRequestKeepsItsOwnFieldsWhenAnotherIsMadeBeforeItIsSent() {
        signIn(ME, "123456");
        List<MyNotileSumResult> got = new ArrayList<>();
        // The count request is built first, then editUser is built but never subscribed. The count
        // reply must still be "0", and head_icon must stay empty, so building the second request
        // neither changes the first's fields nor sends itself.
        Observable<MyNotileSumResult> count = ApiService.getInstance().getMyNotileSum("count");
        ApiService.getInstance().editUser("x.jpg", "never sent");
        count.subscribe(got::add);
        Wait.until(() -> !got.isEmpty());
        assertEquals("0", got.get(0).getData().getCount());
        assertEquals("", backend.user(ME).get("head_icon"));
    }

    @Test
    public void changeThePasswordThenSignInWithTheNewOne() {
        // The arguments are the old password, the new one and its confirmation.
        DialogPwd dialog = passwordDialog("123456", "654321", "654321");
        Wait.until(() -> !dialog.isShowing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", backend.user(ME).get("password"));
        assertNotNull(signIn(ME, "654321"));
    }

    @Test
    public void twoDifferentNewPasswordsAreRefusedByTheDialog() {
        // Mismatched confirmations are refused in the dialog itself: it stays open and the stored
        // password is unchanged.
        DialogPwd dialog = passwordDialog("123456", "654321", "654322");
        assertEquals("输入新密码两次不一致!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("123456", backend.user(ME).get("password"));
    }

    private ActivityController<MainActivity> myTab() {
        // signInMain returns the controller, so tests can pause and resume the main screen.
        ActivityController<MainActivity> main = signInMain(ME, "123456");
        click(main.get(), R.id.main_myCentre);
        return main;
    }

    private DialogPwd passwordDialog(String old, String npwd, String again) {
        click(myTab().get(), R.id.setting_pwd);
        DialogPwd dialog = (DialogPwd) ShadowDialog.getLatestDialog();
        dialog.getInfo_bt1_et1().setText(old);
        dialog.getInfo_bt1_et2().setText(npwd);
        dialog.getInfo_bt1_et3().setText(again);
        tapInDialog(dialog.getContext().getString(R.string.button_yes));
        return dialog;
    }

    /** {@code mobile} signs in to the backend and issues the notices there, as that user's own app does. */
    private void notices(String mobile, String... topics) throws IOException {
        // notices logs in over HTTP with the shared test password and reads data.uuid. Each topic
        // is then posted URL-encoded, with its content set to the topic followed by 的内容.
        String uuid = JSON.parseObject(call("com.official.login&password=123456&mobile=" + mobile))
                .getJSONObject("data").getString("uuid");
        for (String topic : topics) {
            call("com.official.notice.add&uuid=" + uuid + "&not_topic=" + URLEncoder.encode(topic, "UTF-8")
                    + "&not_content=" + URLEncoder.encode(topic + "的内容", "UTF-8"));
        }
    }

    private String call(String query) throws IOException {
        try (Scanner in = new Scanner(new URL(backend.url() + "?method=" + query).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole response body a single token.
            return in.useDelimiter("\\A").next();
        }
    }

    private static ActivityController<MyNotileActivity> messages(ActivityController<MainActivity> main) {
        click(main.get(), R.id.setting_notile);
        main.pause();
        ActivityController<MyNotileActivity> list = follow(main.get(), MyNotileActivity.class);
        // Waits for the first page so callers can read rows at once.
        Wait.until(() -> rows(list).getCount() > 0);
        return list;
    }

    private static ActivityController<MyNotileInfoActivity> open(ActivityController<MyNotileActivity> list, String title) {
        tapText(list.get().findViewById(R.id.listView_log), title);
        list.pause();
        ActivityController<MyNotileInfoActivity> info = follow(list.get(), MyNotileInfoActivity.class);
        // The detail screen loads asynchronously; its title matching is the sign the message
        // arrived.
        Wait.until(() -> text(info.get(), R.id.n_title).equals(title));
        return info;
    }

    private static ListAdapter rows(ActivityController<MyNotileActivity> list) {
        ListView rows = (ListView) ((ViewGroup) list.get().findViewById(R.id.listView_log)).getChildAt(0);
        // The ListView wraps its adapter in a HeaderViewListAdapter; unwrapping it makes position
        // 0 the first message.
        return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
    }

    /** Sender, title, status and whether the unread dot shows. */
    private static String row(ActivityController<MyNotileActivity> list, int position) {
        View row = rows(list).getView(position, null, null);
        TextView sender = row.findViewById(R.id.item_title);
        return sender.getText() + " " + ((TextView) row.findViewById(R.id.item_desc)).getText() + " "
                + ((TextView) row.findViewById(R.id.item_state)).getText() + " " + (sender.getCompoundDrawables()[0] != null);
    }

    private static Bitmap avatar(MainActivity main) {
        ImageView image = main.findViewById(R.id.profile_image);
        // Returns null until the avatar view holds a decoded bitmap, so waits can poll it.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }
}
