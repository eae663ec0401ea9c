/*
 * Robolectric tests drive the news and comment screens through their UI. Each test seeds the
 * backend object inherited from JobTestBase, whose tables are lists of row maps, using addNews or
 * addComments. It then signs in, moves between activities by clicking views and following the
 * started intent, and waits on visible state with Wait.until before asserting on both the screens
 * and the stored rows. Controllers of covered screens are paused by hand before the next screen is
 * followed, and back later returns to them. The helpers at the end wrap the recurring gestures:
 * opening the newest article from the banner, opening its comments, feeding photos back from the
 * media chooser, removing a photo, and committing a form through its push dialog.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.DialogNew;
import com.wq.photo.MediaChoseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends JobTestBase {

    @Test
    public void homeFeedShowsPublishedNewsAndPullDownReloads() {
        // addNews numbers items by the current table size. These two calls therefore make n0 to n4
        // published and dated 2024-05-01 to 2024-05-05, then n5 unpublished and dated 2024-05-06.
        addNews(5, "1", "appeal-1.jpg");
        addNews(1, "2", "appeal-1.jpg");
        MainActivity main = signIn("13800000001", "123456");
        View feed = main.findViewById(R.id.pScrollView);
        // rows returns -1 until the list has an adapter, so the wait cannot pass on an empty first
        // layout. The list must end up holding only 新闻1 and 新闻0 while the banner leads with the
        // newest published item, 新闻4, and the unpublished n5 shows nowhere.
        Wait.until(() -> rows(main) == 2);
        assertTrue(texts(main.findViewById(R.id.cBanner)).startsWith("新闻4\n"));
        assertEquals("新闻1\n内容1\n2024-05-02\n新闻0\n内容0\n2024-05-01\n", texts(main.findViewById(R.id.listView_news)));

        // A seventh item, n6 dated 2024-05-07, is published after the first load. Pulling down
        // must bring it to the head of the banner, grow the list to three rows, and still keep the
        // unpublished 新闻5 out of the whole scroll view.
        addNews(1, "1", "appeal-1.jpg");
        pull(feed, false);
        Wait.until(() -> rows(main) == 3);
        assertTrue(texts(main.findViewById(R.id.cBanner)).startsWith("新闻6\n"));
        assertFalse(texts(feed).contains("新闻5"));
        tapText(feed, "新闻2");
        // Tapping the row titled 新闻2 must start NewsInfoActivity with n2 as its KEY_ID extra.
        assertEquals("n2", follow(main, NewsInfoActivity.class).getIntent().getStringExtra(NewsInfoActivity.KEY_ID));
    }

    @Test
    public void pullingUpPagesToTheEndAndSaysSo() {
        // Fifteen published items, n0 to n14. The first page gives seven list rows beside the
        // banner, and the second pull-up must bring the list to twelve.
        addNews(15, "1", "appeal-1.jpg");
        MainActivity main = signIn("13800000001", "123456");
        View feed = main.findViewById(R.id.pScrollView);
        Wait.until(() -> rows(main) == 7);
        // The first pull-up runs inside failing and is then repeated. After the failed attempt the
        // next pull must still load the second page, taking the list from 7 to 12 rows.
        failing(() -> pull(feed, true));
        pull(feed, true);
        Wait.until(() -> rows(main) == 12);
        // Five seconds of main-looper time run off before the third pull. That pull must answer
        // with the 没有更多数据 toast and leave the count at twelve, with the list running from 新闻11
        // down to 新闻0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        pull(feed, true);
        Wait.until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(main));
        assertTrue(texts(main.findViewById(R.id.cBanner)).startsWith("新闻14\n"));
        assertTrue(texts(main.findViewById(R.id.listView_news)).startsWith("新闻11\n"));
        assertTrue(texts(main.findViewById(R.id.listView_news)).endsWith("新闻0\n内容0\n2024-05-01\n"));
    }

    @Test
    public void anArticleShowsItsTextPicturesAndCommentCount() {
        addNews(1, "1", "appeal-1.jpg", "appeal-3.jpg");
        addComments(1, "2");
        // Blanking the stored width of appeal-3.jpg checks that its grid cell below still gets a
        // drawable when the width is empty.
        backend.files.get("appeal-3.jpg").put("file_width", "");
        NewsInfoActivity article = openArticle(signIn("13800000001", "123456")).get();
        // addComments stored one comment, c0, on n0, so the top bar must read 1条评论 once the
        // article has loaded.
        Wait.until(() -> texts(article.findViewById(R.id.top)).contains("1条评论"));
        assertEquals("新闻0 2024-05-01 幸福村-张明", text(article, R.id.new_title) + " " + text(article, R.id.new_date) + " "
                + text(article, R.id.new_user));
        // The article body goes into the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data must be the raw content.
        assertEquals("内容0", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        AdapterView<?> grid = article.findViewById(R.id.gridview);
        // Of the two photos only one appears in the grid. The editing test further down shows the
        // grid holding the photos after the first.
        assertEquals(1, grid.getAdapter().getCount());
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_url)).getDrawable());

        // Tapping the article's main image must open and show a DialogImage.
        click(article, R.id.info_image);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogImage);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void publishedNewsIsStoredWithPhotosAndPushesAndListed() throws IOException {
        MainActivity main = signIn("13800000001", "123456");
        // main_item and then linear6 reach the village news list. In the later tests linear2 opens
        // the add form directly.
        click(main, R.id.main_item);
        click(main, R.id.linear6);
        ActivityController<NewListActivity> listing = follow(main, NewListActivity.class);
        NewListActivity list = listing.get();
        click(list, R.id.toolbar_right_txt);
        // The list is paused before the add form is followed, as Android does when a new screen
        // covers it, so that back can bring it through resume afterwards.
        listing.pause();
        ActivityController<NewAddActivity> adding = follow(list, NewAddActivity.class);
        NewAddActivity add = adding.get();
        type(add, R.id.new_title, "修路通知");
        type(add, R.id.new_desc, "村道下周修整");
        // pick returns the picker's limit. With no photos in the form yet the limit is six, and
        // two photos are handed back.
        assertEquals(6, pick(add, 2));
        assertEquals(2, photos(add));
        click(add, R.id.toolbar_right_txt);
        Wait.until(() -> dialogWith("确定") != null);
        // The first confirmation runs inside failing. The two picked photos must still sit in the
        // static mDataList afterwards, so the retry inside commit can send them.
        failing(() -> tapInDialog("确定"));
        assertEquals(2, NewAddActivity.mDataList.size());
        // Only the villager box is ticked. The stored row must still carry both push_manage and
        // push_villager as 1, with news_status 1 for published.
        commit(add, "推送给村民");
        assertEquals("新闻发布成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> news = backend.table("news").get(0);
        assertEquals("修路通知", news.get("news_topic"));
        assertEquals("1", news.get("news_status"));
        assertEquals("1", news.get("push_manage"));
        assertEquals("1", news.get("push_villager"));
        assertEquals("张明", news.get("news_duty_user_name"));
        assertEquals(2, ((List<?>) news.get("files")).size());
        // The second stored file keeps the 40-pixel width that jpeg gave the picked photos.
        assertEquals("40", backend.files.get(((List<?>) news.get("files")).get(1)).get("file_width"));

        // The true flag is passed when returning to the list. The list must then show the new
        // title with the 已发布 status.
        back(adding, listing, true);
        Wait.until(() -> texts(list.findViewById(R.id.listView_label)).contains("修路通知\n已发布"));
    }

    @Test
    public void newsWithoutAPhotoAsksForOneAndSendsNothing() {
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear2);
        NewAddActivity add = follow(main, NewAddActivity.class).get();
        type(add, R.id.new_title, "修路通知");
        type(add, R.id.new_desc, "村道下周修整");
        // The file count is recorded before submitting. After a second of clock time it must be
        // unchanged and the news table empty, so nothing is uploaded or stored when the form has
        // no photo.
        int files = backend.files.size();
        click(add, R.id.toolbar_right_txt);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        clock(1000);
        assertEquals(files, backend.files.size());
        assertTrue(backend.table("news").isEmpty());
    }

    @Test
    public void editingNewsLeftWithoutPhotosAsksForOne() {
        // addNews without photo arguments stores an empty files list, so the loaded edit form has
        // no photos. The returned id is n0.
        String id = addNews(1, "2");
        signIn("13800000001", "123456");
        // The edit screen is built directly with the stored id rather than reached through the
        // list.
        NewLoadingActivity edit = Robolectric.buildActivity(NewLoadingActivity.class,
                new Intent().putExtra(NewLoadingActivity.KEY_ID, id)).setup().get();
        Wait.until(() -> "新闻0".equals(text(edit, R.id.new_title)));
        click(edit, R.id.toolbar_right_txt);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhotoListHoldsSixAndTheRemovalFreesASlot() throws IOException {
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear2);
        NewAddActivity add = follow(main, NewAddActivity.class).get();
        // Six picked photos fill the grid, and the add_Image button must be hidden.
        pick(add, 6);
        assertEquals(View.GONE, add.findViewById(R.id.add_Image).getVisibility());
        remove(add, 0);
        assertEquals(5, photos(add));
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_Image).getVisibility());
        // The picker's limit is six minus the photos present. After removing one of six, five
        // remain, so it offers exactly 1, and the form is full again.
        assertEquals(1, pick(add, 1));
        assertEquals(View.GONE, add.findViewById(R.id.add_Image).getVisibility());
        // mDataList is static and outlives the activity. The left toolbar image must empty it when
        // the form is left.
        add.findViewById(R.id.toolbar_left_img).performClick();
        assertEquals(0, NewAddActivity.mDataList.size());
    }

    @Test
    public void myVillagesListShowsEveryStatusPagedAndOpensTheArticle() {
        // n0 is unpublished, and the next call makes n1 to n11 published. The village list, unlike
        // the home feed, shows both statuses.
        addNews(1, "2", "appeal-1.jpg");
        addNews(11, "1", "appeal-1.jpg");
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear6);
        NewListActivity list = follow(main, NewListActivity.class).get();
        View rows = list.findViewById(R.id.listView_label);
        // count subtracts the pull indicator row of the wrapped list, so ten is a full first page
        // of the twelve items.
        Wait.until(() -> count(list, R.id.listView_label) == 10);
        // The newest item, 新闻11, heads the first page.
        assertTrue(texts(rows).startsWith("新闻11\n已发布\n"));
        // The second page adds the remaining two rows. A third pull-up must then say 没有更多数据, and
        // the unpublished 新闻0 with 未发布 must appear at the end.
        pull(rows, true);
        Wait.until(() -> count(list, R.id.listView_label) == 12);
        pull(rows, true);
        Wait.until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(rows).contains("新闻0\n未发布\n"));

        tapText(rows, "新闻0");
        NewsInfoActivity article = follow(list, NewsInfoActivity.class).get();
        // An article opened from this list offers 编辑 in its top bar. Waiting for that word also
        // waits for the article to load.
        Wait.until(() -> texts(article.findViewById(R.id.top)).contains("编辑"));
        assertEquals("新闻0", text(article, R.id.new_title));

        // The backend table is emptied and the list is pulled down. The rows must then drop to
        // zero rather than keep the stale pages.
        backend.table("news").clear();
        pull(rows, false);
        Wait.until(() -> count(list, R.id.listView_label) == 0);
    }

    @Test
    public void editingUnpublishedNewsReplacesAPhotoAndTheArticleShowsIt() throws IOException {
        addNews(1, "2", "appeal-1.jpg", "appeal-3.jpg");
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.main_item);
        click(main, R.id.linear6);
        NewListActivity list = follow(main, NewListActivity.class).get();
        Wait.until(() -> count(list, R.id.listView_label) == 1);
        tapText(list.findViewById(R.id.listView_label), "新闻0");
        ActivityController<NewsInfoActivity> reading = follow(list, NewsInfoActivity.class);
        NewsInfoActivity article = reading.get();
        Wait.until(() -> texts(article.findViewById(R.id.top)).contains("编辑"));
        click(article, R.id.toolbar_right_txt);
        reading.pause();
        ActivityController<NewLoadingActivity> editing = follow(article, NewLoadingActivity.class);
        NewLoadingActivity edit = editing.get();
        // The edit form loads its photos through the backend, so the wait lasts until both stored
        // photos fill the grid.
        Wait.until(() -> photos(edit) == 2);
        assertEquals("新闻0", text(edit, R.id.new_title));
        assertEquals("内容0", text(edit, R.id.new_desc));

        // Removing position 0 drops appeal-1.jpg. With one photo left the picker's limit is 5, and
        // the new file is stored after appeal-3.jpg.
        remove(edit, 0);
        assertEquals(5, pick(edit, 1));
        type(edit, R.id.new_title, "新闻0（改）");
        // Called with no box names, commit only confirms the push dialog.
        commit(edit);
        assertEquals("新闻修改成功", ShadowToast.getTextOfLatestToast());
        List<?> files = (List<?>) backend.table("news").get(0).get("files");
        assertEquals("appeal-3.jpg", files.get(0));
        assertEquals(2, files.size());

        back(editing, reading, false);
        Wait.until(() -> "新闻0（改）".equals(text(article, R.id.new_title)));
        AdapterView<?> more = article.findViewById(R.id.gridview);
        // The article grid holds the photos after the first, so its item 0 must be the newly
        // uploaded file, matched by the last part of its URL.
        assertTrue(((NewsInfoResult.DataBean.NewsThumbBean) more.getAdapter().getItem(0)).getFile_url().endsWith("/" + files.get(1)));
    }

    @Test
    public void postingACommentShowsItAndRaisesTheArticlesCount() {
        addNews(1, "1", "appeal-1.jpg");
        addComments(1, "2");
        ActivityController<NewsInfoActivity> reading = openArticle(signIn("13800000001", "123456"));
        Wait.until(() -> texts(reading.get().findViewById(R.id.top)).contains("1条评论"));
        ActivityController<CommentActivity> commenting = openComments(reading);
        CommentActivity comments = commenting.get();
        // A lone space counts as empty. The toast must appear, and the space must stay in the box
        // rather than being cleared.
        type(comments, R.id.m_edit, " ");
        click(comments, R.id.m_button);
        Wait.until(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(" ", text(comments, R.id.m_edit));
        type(comments, R.id.m_edit, "说得好");
        click(comments, R.id.m_button);
        // contents lists the newest comment first, so the new one precedes 评论0.
        Wait.until(() -> contents(comments).equals(Arrays.asList("说得好", "评论0")));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new row sits at index 1, after c0. comment_type 3 with ext_id n0 ties it to the news
        // item, user 1 is the signed-in author, and an empty parent_id marks a top-level comment.
        Map<String, Object> stored = backend.table("comments").get(1);
        assertEquals(Arrays.asList("3", "n0", "1", "", "说得好"), Arrays.asList(stored.get("comment_type"),
                stored.get("ext_id"), stored.get("user_id"), stored.get("parent_id"), stored.get("content")));

        back(commenting, reading, false);
        // Returning to the article must bring its count from 1条评论 to 2条评论.
        Wait.until(() -> texts(reading.get().findViewById(R.id.top)).contains("2条评论"));
    }

    @Test
    public void tappingAnotherUsersCommentRepliesToItButNotOnesOwn() {
        addNews(1, "1", "appeal-1.jpg");
        // c0 is stored for user 2 and c1 for user 1. The names tapped below expect these to show
        // as 李华 and as the signed-in 张明.
        addComments(1, "2");
        addComments(1, "1");
        CommentActivity comments = openComments(openArticle(signIn("13800000001", "123456"))).get();
        View rows = comments.findViewById(R.id.listView_log);
        tapText(rows, "李华");
        // Tapping another user's comment turns the input hint into a reply prompt naming that
        // user.
        assertEquals("回复李华:", ((TextView) comments.findViewById(R.id.m_edit)).getHint().toString());
        type(comments, R.id.m_edit, "同意");
        click(comments, R.id.m_button);
        Wait.until(() -> contents(comments).size() == 3);
        // The reply is stored third, with parent_id c0, the comment that was tapped. Its row must
        // read as 张明 replying to 李华.
        assertEquals("c0", backend.table("comments").get(2).get("parent_id"));
        assertTrue(texts(rows).startsWith("张明 回复 李华\n"));

        tapText(rows, "张明");
        // Tapping one's own comment must give the 不能回复自己 toast and leave the send button
        // unclickable.
        assertEquals("不能回复自己", ShadowToast.getTextOfLatestToast());
        assertFalse(comments.findViewById(R.id.m_button).isClickable());
    }

    @Test
    public void postingPastPageOneReloadsTheFirstPageOnce() {
        addNews(1, "1", "appeal-1.jpg");
        // Twelve comments make a first page of ten and a second page of two.
        addComments(12, "2");
        CommentActivity comments = openComments(openArticle(signIn("13800000001", "123456"))).get();
        pull(comments.findViewById(R.id.listView_log), true);
        Wait.until(() -> contents(comments).size() == 12);
        type(comments, R.id.m_edit, "新评论");
        click(comments, R.id.m_button);
        // Waiting for the thirteenth stored row and for the count to leave twelve catches the
        // reload that follows a post from past page one.
        Wait.until(() -> backend.table("comments").size() == 13 && contents(comments).size() != 12);
        // Another 500 ms of clock time must leave exactly one page of ten, with the new comment
        // first and no second page appended.
        clock(500);
        assertEquals(10, contents(comments).size());
        assertEquals("新评论", contents(comments).get(0));
    }

    @Test
    public void logAndProjectCommentsAreKeptApart() {
        signIn("13800000001", "123456");
        // Types 2 and 1 each get a fresh CommentActivity for ext id 7. Its list must hold only its
        // own comment, and the stored comment_type followed by ext_id must read 27, then 17.
        for (String type : new String[]{"2", "1"}) {
            Intent asked = new Intent().putExtra(CommentActivity.KEY_ID, "7").putExtra(CommentActivity.KEY_TYPE, type);
            CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, asked).setup().get();
            type(comments, R.id.m_edit, "评论" + type);
            click(comments, R.id.m_button);
            Wait.until(() -> contents(comments).equals(Arrays.asList("评论" + type)));
            Map<String, Object> stored = backend.table("comments").get(backend.table("comments").size() - 1);
            assertEquals(type + "7", "" + stored.get("comment_type") + stored.get("ext_id"));
        }
    }

    /** Opens the newest article from the home feed's banner. */
    private static ActivityController<NewsInfoActivity> openArticle(MainActivity main) {
        // The banner image only exists once the feed has loaded, so it is waited for before the
        // click.
        Wait.until(() -> main.findViewById(R.id.iv_banner) != null);
        main.findViewById(R.id.iv_banner).performClick();
        return follow(main, NewsInfoActivity.class);
    }

    /** Taps the article's "N条评论" and waits for the first page of comments. */
    private static ActivityController<CommentActivity> openComments(ActivityController<NewsInfoActivity> reading) {
        // The top bar text must first contain 条评论, which shows the article's count has loaded,
        // before it is tapped. The article is paused before the comment screen is followed.
        Wait.until(() -> texts(reading.get().findViewById(R.id.top)).contains("条评论"));
        click(reading.get(), R.id.toolbar_right_txt);
        reading.pause();
        ActivityController<CommentActivity> commenting = follow(reading.get(), CommentActivity.class);
        // The empty_value text 没有相关记录 is waited on even when comments exist, so it serves as the
        // marker that the first page has come back.
        Wait.until(() -> "没有相关记录".equals(text(commenting.get(), R.id.empty_value)));
        return commenting;
    }

    /** Stores n comments on news n0 by that user as com.official.comment.add does, the newest last. */
    private void addComments(int n, String user) {
        for (int i = 0; i < n; i++) {
            // k is the table size before each add, so ids and contents keep counting across calls.
            // Two calls of one each make c0 and c1.
            int k = backend.table("comments").size();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("comment_id", "c" + k);
            row.put("comment_type", "3");
            row.put("ext_id", "n0");
            row.put("parent_id", "");
            row.put("content", "评论" + k);
            row.put("user_id", user);
            backend.table("comments").add(row);
        }
    }

    /** The comment texts in the list's adapter, in order. */
    private static List<String> contents(CommentActivity comments) {
        // listView_log wraps the AdapterView as its first child. Adapter position 0, the pull
        // indicator, is skipped, so an empty list yields an empty result.
        AdapterView<?> rows = (AdapterView<?>) ((ViewGroup) comments.findViewById(R.id.listView_log)).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            out.add(((CommentResult.DataBean) rows.getAdapter().getItem(i)).getComment_content());
        }
        return out;
    }

    /** Stores n news items as com.official.news.add does, and returns the last one's id. */
    private String addNews(int n, String status, String... photos) {
        String id = "";
        for (int i = 0; i < n; i++) {
            // k comes from the table before each add, so ids, titles and dates continue across
            // calls. For example, k = 4 gives n4, 新闻4 and 2024-05-05.
            int k = backend.table("news").size();
            id = "n" + k;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("news_id", id);
            row.put("user_id", "1");
            row.put("news_addtime", String.format("2024-05-%02d", k + 1));
            row.put("news_village_name", "幸福村");
            row.put("news_duty_user_name", "张明");
            row.put("news_topic", "新闻" + k);
            row.put("news_content", "内容" + k);
            row.put("news_status", status);
            row.put("news_status_name", status.equals("1") ? "已发布" : "未发布");
            // Each row gets its own list of photo names, so changing one row's files leaves the
            // other rows alone.
            row.put("files", new ArrayList<>(Arrays.asList(photos)));
            backend.table("news").add(row);
        }
        // With n of zero no row is added and the initial empty id is returned.
        return id;
    }

    private static int rows(MainActivity main) {
        return count(main, R.id.listView_news);
    }

    private static int count(Activity screen, int list) {
        View v = screen.findViewById(list);
        // A bare AdapterView is counted as is. A wrapper is unwrapped to its first child, and its
        // pull indicator row at position 0 is subtracted.
        AdapterView<?> rows = v instanceof AdapterView ? (AdapterView<?>) v : (AdapterView<?>) ((ViewGroup) v).getChildAt(0);
        // The result is -1 before any adapter is set, so waits on an exact count, even zero, never
        // pass early.
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getCount() - (rows == v ? 0 : 1);
    }

    private static int photos(Activity form) {
        return ((GridView) form.findViewById(R.id.gridView)).getAdapter().getCount();
    }

    /** Taps "添加图片", checks the picker asked for, and hands back n small JPEGs as it would; returns its limit. */
    private static int pick(Activity form, int n) throws IOException {
        click(form, R.id.add_Image);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaChoseActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The add button must start MediaChoseActivity for a result, using this request code.
        assertEquals(10607, asked.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each photo is a fresh 40 by 30 JPEG in the activity's files dir. The absolute paths
            // come back under the data extra, as the picker would return them.
            paths.add(jpeg(File.createTempFile("IMG_", ".jpg", form.getFilesDir()), 40, 30).getAbsolutePath());
        }
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        // The picker's limit is read from the intent that asked for it, or -1 if the extra is
        // absent.
        return asked.intent.getIntExtra(MediaChoseActivity.EXTRA_MAX, -1);
    }

    /** Long-presses a photo and confirms "删除". */
    private static void remove(Activity form, int position) {
        GridView grid = form.findViewById(R.id.gridView);
        // The long-click listener is called directly with no view and the position repeated as the
        // id, then 删除 is confirmed in the dialog it opens.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        tapInDialog("删除");
    }

    /** Taps "提交", waits for the upload and the push choice, ticks the given boxes and confirms. */
    private static void commit(Activity form, String... boxes) {
        click(form, R.id.toolbar_right_txt);
        // The push choice appears only after the upload, so the wait lasts until a DialogNew is
        // the latest dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof DialogNew);
        for (String box : boxes) {
            tapInDialog(box);
        }
        tapInDialog("确定");
        // A successful commit finishes the form, so the helper returns only after that.
        Wait.until(form::isFinishing);
    }
}
