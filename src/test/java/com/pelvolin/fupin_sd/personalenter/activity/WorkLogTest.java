/*
 * Robolectric tests that drive the work-log screens against the in-process backend fake inherited
 * from JobTestBase. They cover writing a log with a cropped photo, recording a voice clip into a
 * WAV file, paging the list, reading a log, deleting after a long press, and refusing a log
 * without a title. Most tests seed the "logs" table with storeLog or reach the list through
 * openLogs. The screen is then driven with the base helpers, and the result is checked both in the
 * views and in the backend tables.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.MyApplication;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.bean.LogResult;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentLog;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.VoiceDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkLogTest extends JobTestBase {

    @Test
    public void writesALogWithACroppedPhotoAndTheListShowsIt() throws Exception {
        // openLogs signs in and opens the log list from the main screen, so the backend holds a
        // session before the list loads.
        ActivityController<FragmentLog> list = openLogs();
        tapText(list.get().findViewById(R.id.top), list.get().getString(R.string.log_add));
        ActivityController<LogAddActivity> add = follow(list.get(), LogAddActivity.class);
        LogAddActivity log = add.get();
        type(log, R.id.item_title, "入户走访");
        type(log, R.id.item_desc, "走访了三户贫困户");

        // The photo path is two round trips: a gallery pick answered with a 640x640 JPEG, then a
        // crop request whose output file the test writes itself.
        click(log, R.id.item_add_iamge);
        Intent pick = shadowOf(log).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(log).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg(new File(log.getCacheDir(), "picked.jpg"), 640, 640))));
        Intent crop = shadowOf(log).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No cropper runs here, so the cropped 400x400 file is written at the EXTRA_OUTPUT path
        // before the crop result arrives; the width 400 tells it apart from the 640-wide pick in
        // every later check.
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 400, 400);
        shadowOf(log).receiveResult(crop, Activity.RESULT_OK, null);
        Wait.until(() -> log.findViewById(R.id.item_image).getVisibility() == View.VISIBLE);
        // Once a photo is attached, the voice button must be disabled, so a log carries one kind
        // of attachment.
        assertFalse(log.findViewById(R.id.item_add_voice).isEnabled());

        click(log, R.id.item_image);
        DialogImage zoom = (DialogImage) ShadowDialog.getLatestDialog();
        // The zoom dialog decodes the image off the main thread, so the test polls until the
        // drawable is a bitmap that is 400 wide, i.e. the cropped file rather than the original.
        Wait.until(() -> zoom.getImageView().getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) zoom.getImageView().getDrawable()).getBitmap().getWidth() == 400);
        zoom.dismiss();

        tapText(log.findViewById(R.id.top), log.getString(R.string.button_commit));
        Wait.until(log::isFinishing);
        back(add, list, true);
        Wait.until(() -> withText(list.get().findViewById(R.id.listView_log), "入户走访") != null);
        // The first row of the "logs" table is the log just committed, since the test starts with
        // no seeded logs.
        Map<String, Object> stored = backend.table("logs").get(0);
        assertEquals("走访了三户贫困户", stored.get("log_content"));
        Map<String, Object> photo = backend.files.get(((List<?>) stored.get("files")).get(0).toString());
        // The photo's file record must carry type_id "3" and the cropped width as strings.
        assertEquals("3", photo.get("type_id"));
        assertEquals("400", photo.get("file_width"));
        // The draft key must hold an empty string after committing; an absent key would return the
        // default "draft" and fail.
        assertEquals("", SPUtil.get(log, LogAddActivity.KEY_t, "draft"));
    }

    @Test
    public void recordsAVoiceClipIntoAWavFileAndStoresTheLogWithIt() throws Exception {
        // Each read sleeps size/8 ms and fills the buffer with the constant 1200. At 8000 samples
        // per second, size samples last size/8000 s, which is size/8 ms, so reads arrive at
        // roughly real-time pace. For example, 1600 samples take 200 ms.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    // An interrupted read returns 0 samples, letting the recorder stop without
                    // filling the buffer.
                    return 0;
                }
                Arrays.fill(samples, offset, offset + size, (short) 1200);
                return size;
            }
        });
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear3);
        LogAddActivity log = follow(main, LogAddActivity.class).get();
        type(log, R.id.item_title, "村民会议");
        type(log, R.id.item_desc, "会议录音");

        click(log, R.id.item_add_voice);
        VoiceDialog voice = (VoiceDialog) ShadowDialog.getLatestDialog();
        assertTrue(voice.isShowing());
        // The dialog's timer must reach two seconds before the clip is accepted, which also bounds
        // the audio length checked below.
        Wait.until(() -> voice.getVoice_time().getText().toString().equals("00:02"));
        voice.findViewById(R.id.info_bt1_ok).performClick();
        Wait.until(() -> log.findViewById(R.id.voice_linear).getVisibility() == View.VISIBLE);
        assertEquals("00:02", ((TextView) log.findViewById(R.id.item_voice_size)).getText().toString());
        assertFalse(log.findViewById(R.id.item_add_iamge).isEnabled());
        assertFalse(log.findViewById(R.id.item_add_photo).isEnabled());

        // Exactly one .wav file may exist in the save directory, so the clip written by this
        // recording is the one read back.
        File[] clips = new File(MyApplication.DEFAULT_SAVE_PATH).listFiles((dir, name) -> name.endsWith(".wav"));
        assertEquals(1, clips.length);
        byte[] wav = Files.readAllBytes(clips[0].toPath());
        // The canonical 44-byte WAV header is read little-endian. Offset 4 holds the file length
        // minus 8, offset 20 holds format 1 (PCM), offset 22 holds 1 channel, offset 24 holds 8000
        // Hz and offset 28 holds 16000 bytes/s (8000 × 1 channel × 2 bytes). Offset 34 holds 16
        // bits, and offset 40 holds the data length, which is the file length minus 44.
        ByteBuffer h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(wav.length - 8, h.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
        assertEquals(1, h.getShort(20));
        assertEquals(1, h.getShort(22));
        assertEquals(8000, h.getInt(24));
        assertEquals(16000, h.getInt(28));
        assertEquals(16, h.getShort(34));
        assertEquals("data", new String(wav, 36, 4, "US-ASCII"));
        assertEquals(wav.length - 44, h.getInt(40));
        // At least 8000 data bytes means at least 4000 samples, which is half a second at 16000
        // bytes/s.
        assertTrue(wav.length - 44 >= 8000);
        // The first and last sample both read 1200, so the samples follow the header directly and
        // the file ends on a whole sample.
        assertEquals(1200, h.getShort(44));
        assertEquals(1200, h.getShort(wav.length - 2));

        tapText(log.findViewById(R.id.top), log.getString(R.string.button_commit));
        Wait.until(log::isFinishing);
        Map<String, Object> stored = backend.table("logs").get(0);
        String clip = ((List<?>) stored.get("files")).get(0).toString();
        assertTrue(clip.endsWith(".wav"));
        // voice_length is the data length in seconds, rounded: 33000 data bytes / 16000 = 2.06,
        // stored as "2".
        assertEquals("" + Math.round((wav.length - 44) / 16000.0), backend.files.get(clip).get("voice_length"));
    }

    @Test
    public void browsesMyLogsNewestFirstAPageAtATime() {
        // Eleven logs belong to user "1" and one belongs to user "2". Only the signed-in user's
        // logs may appear, and higher ids come first.
        for (int i = 1; i <= 11; i++) {
            storeLog("" + i, "1", "日志" + i);
        }
        storeLog("12", "2", "别人的日志");
        FragmentLog list = openLogs().get();
        ListView rows = rows(list);
        // The count includes one entry at position 0 that is not a log, since topics start at
        // position 1. The first page therefore shows ten logs, from 日志11 down to 日志2.
        Wait.until(() -> rows.getCount() == 11);
        assertEquals("日志11", topic(rows, 1));
        assertEquals("日志2", topic(rows, 10));
        // A pull wrapped in failing is followed by a plain pull, which must still append the
        // eleventh log, 日志1, at position 11.
        failing(() -> pull(list.findViewById(R.id.listView_log), true));
        pull(list.findViewById(R.id.listView_log), true);
        Wait.until(() -> rows.getCount() == 12);
        assertEquals("日志1", topic(rows, 11));
    }

    @Test
    public void readsALogWithItsPhotoVoiceAndComments() throws Exception {
        // Log 7 gets both a photo and a voice file, and one comment with comment_type "2" points
        // at it through ext_id, so the header must show one comment.
        storeLog("7", "1", "危房改造").put("files", new ArrayList<>(Arrays.asList("appeal-1.jpg", "appeal-1.wav")));
        Map<String, Object> comment = new HashMap<>();
        comment.put("comment_type", "2");
        comment.put("ext_id", "7");
        backend.table("comments").add(comment);
        FragmentLog list = openLogs().get();
        Wait.until(() -> withText(list.findViewById(R.id.listView_log), "危房改造") != null);
        tapText(list.findViewById(R.id.listView_log), "危房改造");
        LogInfoActivity info = follow(list, LogInfoActivity.class).get();
        Wait.until(() -> withText(info.findViewById(R.id.top), "1条评论") != null);
        // The WebView page is built from the topic as h3, then the add time in a small grey
        // paragraph, then the content.
        String page = shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<h3>危房改造</h3><p style=\"font-size:10px;color:#999999\">2026-03-01 09:30:00</p>"));

        click(info, R.id.info_image);
        ImageView zoom = ((DialogImage) ShadowDialog.getLatestDialog()).getImageView();
        Wait.until(() -> zoom.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) zoom.getDrawable()).getBitmap().getWidth() == 64);
        ShadowDialog.getLatestDialog().dismiss();

        String voice = backend.url().replace("rest.php", "files/appeal-1.wav");
        // MediaInfo registers a 3000 ms duration with no preparation delay for the voice URL, so
        // the player reaches STARTED right after the click.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener records the shadow of every MediaPlayer built, so the player created
        // by the click is players.get(0).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        assertEquals("3", ((TextView) info.findViewById(R.id.info_voice)).getText().toString());
        click(info, R.id.info_voice);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(voice), players.get(0).getDataSource());

        tapText(info.findViewById(R.id.top), "1条评论");
        Intent comments = follow(info, CommentActivity.class).getIntent();
        // The comment screen receives the log id as pid and type_id "2", the same type the seeded
        // comment uses.
        assertEquals("7", comments.getStringExtra("pid"));
        assertEquals("2", comments.getStringExtra("type_id"));
    }

    @Test
    public void deletesALogAfterALongPressAndConfirming() {
        storeLog("5", "1", "重复的日志");
        FragmentLog list = openLogs().get();
        ListView rows = rows(list);
        Wait.until(() -> withText(rows, "重复的日志") != null);
        // Child 0 is the entry that is not a log, so child 1 is the row of the only seeded log.
        View row = rows.getChildAt(1);
        // The long press is a DOWN event, then a clock advance past the tap timeout plus the
        // long-press timeout with 100 ms to spare, then a CANCEL so that no click fires after the
        // long press.
        Runnable longPress = () -> {
            long t = SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0));
            clock(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, row.getTop() + 5, 0));
        };
        longPress.run();
        // The log is removed before confirming, so the delete meets a missing log. It must show
        // 日志不存在 and close the loading dialog; then the row is restored and the delete retried.
        Map<String, Object> stored = backend.table("logs").remove(0);
        tapInDialog(list.getString(R.string.button_yes));
        Wait.until(() -> "日志不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialogWith(list.getString(R.string.notice_loading) + "...."));
        backend.table("logs").add(stored);
        longPress.run();
        tapInDialog(list.getString(R.string.button_yes));
        // After the only log is deleted, the list shows its empty view with the no-records text.
        Wait.until(() -> "没有相关记录".equals(((TextView) list.findViewById(R.id.empty_value)).getText().toString())
                && list.findViewById(R.id.empty_value).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.table("logs").isEmpty());
    }

    @Test
    public void aLogWithoutATitleIsNotSent() {
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear3);
        LogAddActivity log = follow(main, LogAddActivity.class).get();
        // Only a description is typed, so the title check must stop the commit before any request
        // reaches the backend.
        type(log, R.id.item_desc, "只有内容");
        tapText(log.findViewById(R.id.top), log.getString(R.string.button_commit));
        assertEquals(log.getString(R.string.log_title_is), ShadowToast.getTextOfLatestToast());
        assertFalse(log.isFinishing());
        assertTrue(backend.table("logs").isEmpty());
    }

    /**
     * Seeds one visible log row with the topic wrapped in a paragraph as content and a fixed add
     * time. It returns the map so a test can add fields such as files after it is stored.
     */
    private Map<String, Object> storeLog(String id, String user, String topic) {
        Map<String, Object> log = new HashMap<>();
        log.put("log_id", id);
        log.put("user_id", user);
        log.put("log_topic", topic);
        log.put("log_content", "<p>" + topic + "</p>");
        log.put("log_status", "1");
        log.put("log_addtime", "2026-03-01 09:30:00");
        backend.table("logs").add(log);
        return log;
    }

    private static ActivityController<FragmentLog> openLogs() {
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear5);
        return follow(main, FragmentLog.class);
    }

    private static ListView rows(FragmentLog list) {
        // listView_log is a container whose first child is the ListView itself.
        return (ListView) ((ViewGroup) list.findViewById(R.id.listView_log)).getChildAt(0);
    }

    private static String topic(ListView rows, int at) {
        // List items are LogResult.DataBean objects; positions count the entry at position 0.
        return ((LogResult.DataBean) rows.getItemAtPosition(at)).getLog_topic();
    }
}
