/*
 * Robolectric tests for the party-study tab: each of its tiles opens a list of one article
 * category, a category pages on pull-up, and a row opens the article in a WebView. openTile signs
 * in once per test, caching the main screen in a field, then taps a tile and waits for its first
 * page. rows and topics read the list while skipping its first adapter entry.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelvolin.fupin_sd.JobTestBase;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.bean.PartyResult;
import com.pelvolin.fupin_sd.personalenter.activity.MainActivity;
import com.pelvolin.fupin_sd.personalenter.activity.PartyInfoActivity;
import com.pelvolin.fupin_sd.personalenter.activity.PartyListActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PartyTest extends JobTestBase {

    /**
     * Set by the first openTile call in a test, so later tiles in the same test reuse the
     * signed-in main screen.
     */
    private MainActivity main;

    /** Opens tab 两学一做, taps the tile showing {@code tile} and waits for its first page. */
    private PartyListActivity openTile(String tile) {
        if (main == null) {
            main = signIn("13800000001", "123456");
            click(main, R.id.main_party);
        }
        tapText(main.findViewById(R.id.content), tile);
        PartyListActivity list = follow(main, PartyListActivity.class).get();
        Wait.until(() -> rows(list) > 0);
        return list;
    }

    private static ListView list(PartyListActivity screen) {
        return (ListView) ((ViewGroup) screen.findViewById(R.id.listView_label)).getChildAt(0);
    }

    private static int rows(PartyListActivity screen) {
        // The adapter's first entry is not an article, so it is subtracted from the count.
        return list(screen).getAdapter().getCount() - 1;
    }

    private static String topics(PartyListActivity screen) {
        ListView lv = list(screen);
        StringBuilder out = new StringBuilder();
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            out.append(((PartyResult.DataBean) lv.getAdapter().getItem(i)).getArticle_topic()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void eachTileListsTheArticlesOfItsCategory() {
        // Each pair holds the tile label and the category id the list screen must receive under
        // KEY_TYPE.
        String[][] tiles = {{"学党章党规", "41"}, {"学系列讲话", "1"}, {"做合格党员", "39"}, {"学习动态", "40"}};
        for (String[] tile : tiles) {
            PartyListActivity list = openTile(tile[0]);
            assertEquals(tile[1], list.getIntent().getStringExtra(PartyListActivity.KEY_TYPE));
            StringBuilder expected = new StringBuilder();
            // The expected order walks the articles table from its end, so the most recently added
            // article of the category comes first.
            for (int i = backend.table("articles").size() - 1; i >= 0; i--) {
                Map<String, Object> a = backend.table("articles").get(i);
                if (a.get("type").equals(tile[1])) {
                    expected.append(a.get("article_topic")).append('\n');
                }
            }
            assertEquals(expected.toString(), topics(list));
        }
    }

    @Test
    public void aCategoryIsPagedByPullingUp() {
        // Ten more articles are added to category 41. A first page of ten plus the two seeded
        // articles of that category gives twelve after one pull, and the seeded two come last.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> a = new HashMap<>();
            a.put("article_id", "9" + i);
            a.put("type", "41");
            a.put("article_topic", "第" + i + "讲");
            a.put("article_addtime", "2017-05-0" + i + " 09:00:00");
            a.put("article_content", "<p>内容" + i + "</p>");
            backend.table("articles").add(a);
        }
        PartyListActivity list = openTile("学党章党规");
        assertEquals(10, rows(list));
        // A pull wrapped in failing comes first; the next plain pull must still load the remaining
        // two.
        failing(() -> pull(list.findViewById(R.id.listView_label), true));
        pull(list.findViewById(R.id.listView_label), true);
        Wait.until(() -> rows(list) == 12);
        assertTrue(topics(list).endsWith("学党规党纪\n学党章党规\n"));
    }

    @Test
    public void aRowOpensTheArticleInTheWebView() {
        PartyListActivity list = openTile("学习动态");
        // Each row's text is the topic line followed by its summary line.
        assertTrue(texts(list.findViewById(R.id.listView_label)).contains("学习心得：扶贫路上\n在结对帮扶中体会到，扶贫先扶志，扶贫必扶智。\n"));
        tapText(list.getWindow().getDecorView(), "学习心得：扶贫路上");
        PartyInfoActivity info = follow(list, PartyInfoActivity.class).get();
        WebView web = info.findViewById(R.id.webView);
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h3>学习心得：扶贫路上</h3><p style=\"font-size:10px;color:#999999\">2017-04-18 09:00:00</p>"
                + "<p>在结对帮扶中体会到，扶贫先扶志，扶贫必扶智。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
