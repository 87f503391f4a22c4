/*
 * Tests the home tab, FunctionFragment, and the screens it opens: the two-tab pager, a topic tile
 * that waits for an ad, icons and search that navigate at once with ads off, the empty-search
 * toast, the chat list adapter, and the article web view with its progress bar. setUp opens
 * MainActivity through TestSupport and keeps the FunctionFragment it hosts in home. opened() gives
 * the looper a little time before reading the next started intent, so navigation that handlers
 * post has already run.
 */
package com.valsavex.ghgasfsdfa.fragment;

import static com.valsavex.ghgasfsdfa.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.valsavex.ghgasfsdfa.MainActivity;
import com.valsavex.ghgasfsdfa.TestSupport;
import com.valsavex.ghgasfsdfa.activity.Chat1Activity;
import com.valsavex.ghgasfsdfa.activity.ChatActivity;
import com.valsavex.ghgasfsdfa.activity.ChatSearchActivity;
import com.valsavex.ghgasfsdfa.activity.DetailArticleActivity;
import com.valsavex.ghgasfsdfa.ad.AdConfig;
import com.valsavex.ghgasfsdfa.adapter.TopicListAdapter;
import com.valsavex.ghgasfsdfa.entity.ArticleModel;
import com.valsavex.ghgasfsdfa.entity.ChatItem;
import com.valsavex.ghgasfsdfa.view.ProgressView;
import com.valsavex.ghgasfsdfa.view.ProgressWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;
    /**
     * Set in setUp from the fragment manager; if no FunctionFragment were hosted it would stay
     * null and every test using it would throw.
     */
    private FunctionFragment home;

    @Before
    public void setUp() {
        TestSupport.coldStart();
        main = TestSupport.main();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FunctionFragment) {
                home = (FunctionFragment) fragment;
            }
        }
    }

    private Intent opened() {
        // 100 ms of looper time lets click handlers that post their navigation finish before the
        // intent is read.
        TestSupport.idle(100);
        return nextStarted(main);
    }

    private static List<ChatItem> shown(ChatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Reads the adapter's data list rather than the laid-out rows, so every item counts
        // whether or not it is on screen.
        return ((TopicListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void twoTabsSelectTheirPages() {
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, pager.getAdapter().getCount());
        tabs.selectTab(1);
        TestSupport.idle(1000);
        assertEquals(1, pager.getCurrentItem());
        tabs.selectTab(0);
        TestSupport.idle(1000);
        assertEquals(0, pager.getCurrentItem());
        // getItem(1) supplies the fragment for page 1, which must be MineFragment.
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MineFragment);
    }

    @Test
    public void aTopicTileOpensItsChatsOnceTheAdCloses() {
        // Position 1 is the tile for the topic asserted below. With ads on nothing starts on the
        // click itself, so the first check is null and the test then waits for the intent.
        home.rvFun.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(nextStarted(main));
        TestSupport.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("开场白", intent.getStringExtra("topic"));
    }

    @Test
    public void withAdsOffTheIconsAndTheSearchOpenTheirScreensAtOnce() {
        AdConfig.adsDisabled = true;
        // With adsDisabled each icon navigates straight away; qib3 opens the url of the second
        // article.
        home.qib1.performClick();
        assertEquals(Chat1Activity.class.getName(), opened().getComponent().getClassName());
        home.qib2.performClick();
        assertEquals(DetailArticleActivity.class.getName(), opened().getComponent().getClassName());
        home.qib3.performClick();
        assertEquals(ArticleModel.getData().get(1).getUrl(), opened().getStringExtra("url"));

        home.search.setText("周末");
        // Three ways to search, both buttons and Enter in the field, must each start
        // ChatSearchActivity with the same keyword.
        for (Runnable search : Arrays.<Runnable>asList(home.qibSearch::performClick, home.qibSearch1::performClick,
                () -> home.search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))) {
            search.run();
            Intent intent = opened();
            assertEquals(ChatSearchActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("周末", intent.getStringExtra("keyword"));
        }
    }

    @Test
    public void anEmptySearchToastsAndOpensNothing() {
        // Empty text keeps the user on the screen and shows the toast checked below instead of
        // starting anything.
        home.search.setText("");
        home.qibSearch.performClick();
        assertNull(opened());
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatsOfATopicAndSearchResults() {
        ChatActivity chats = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("topic", "开场白")).setup().get();
        List<ChatItem> topic = shown(chats);
        // Two items come back for the topic, each carrying that topic.
        assertEquals(2, topic.size());
        for (ChatItem item : topic) {
            assertEquals("开场白", item.getTopic());
        }

        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class,
                new Intent().putExtra("keyword", "周末")).setup().get();
        List<ChatItem> found = shown(search);
        assertEquals(2, found.size());
        for (ChatItem item : found) {
            // Each hit must contain the keyword somewhere in its content lines joined together.
            assertTrue(String.join("", item.getContentList()).contains("周末"));
        }

        Chat1Activity grid = Robolectric.buildActivity(Chat1Activity.class).setup().get();
        // Tapping the tile at position 3 starts a chat screen whose topic extra is checked below.
        TestSupport.idle(100);
        ((RecyclerView) grid.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("趣味聊天", nextStarted(grid).getStringExtra("topic"));
    }

    @Test
    public void chatLinesLoseTheirSpeakerAndEscapesAndCopyHandsOnTheShownText() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("topic", "开场白")).setup().get();
        // Input lines carry a speaker prefix, literal backslash escapes, an empty line and a plain
        // line.
        TopicListAdapter adapter = new TopicListAdapter(Collections.singletonList(new ChatItem("t",
                Arrays.asList("男：a\\nb", "", "女：say \\\"hi\\\"", "plain"))));
        List<String> copied = new ArrayList<>();
        adapter.setOnContentClickListener(copied::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        LinearLayout lines = holder.getView(R.id.layout_content_container);

        // Four inputs give three shown lines, so the empty one is dropped; with five children the
        // shown lines sit at even indexes 0, 2 and 4.
        assertEquals(5, lines.getChildCount());
        // Expected after cleaning: prefix removed, a literal backslash-n turned into a newline and
        // a backslash-quote into a quote.
        String[] texts = {"a\nb", "say \"hi\"", "plain"};
        // The 男 prefix gets the boy icon, the 女 prefix the girl icon, and the unprefixed line
        // hides the icon, which 0 marks here.
        int[] icons = {R.mipmap.chat_boy_icon, R.mipmap.chat_girl_icon, 0};
        for (int i = 0; i < 3; i++) {
            View line = lines.getChildAt(2 * i);
            assertEquals(texts[i], ((TextView) line.findViewById(R.id.tv_content)).getText().toString());
            ImageView gender = line.findViewById(R.id.iv_gender);
            if (icons[i] == 0) {
                assertEquals(View.GONE, gender.getVisibility());
            } else {
                assertEquals(icons[i], shadowOf(gender.getDrawable()).getCreatedFromResId());
            }
            line.findViewById(R.id.tv_copy).performClick();
        }
        // The copy listener receives the cleaned text, not the raw input.
        assertEquals(Arrays.asList(texts), copied);

        TestSupport.idle(100);
        RecyclerView shown = activity.findViewById(R.id.rv_list);
        LinearLayout first = shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content_container);
        first.getChildAt(0).findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // On the real screen, copy puts the first line of the first item on the clipboard and
        // shows the toast.
        assertEquals("你好，看到你也喜欢爬山，最近去过哪里？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArticleShowsItsTitleAndPageAndTheBarFollowsTheProgress() {
        ArticleModel article = ArticleModel.getData().get(0);
        // start() builds the intent for this article; the screen built from it must load that
        // article's url.
        DetailArticleActivity.start(main, article);
        DetailArticleActivity activity = Robolectric.buildActivity(DetailArticleActivity.class, nextStarted(main)).setup().get();
        ProgressWebView web = activity.findViewById(R.id.webView);
        assertEquals(article.getUrl(), shadowOf(web).getLastLoadedUrl());

        List<Integer> seen = new ArrayList<>();
        // After a client is set, calls on the registered client both move the bar and reach this
        // client, as seen ends with both values.
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                seen.add(newProgress);
            }
        });
        ProgressView bar = (ProgressView) web.getChildAt(0);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        // Reads ProgressView's private progress field; at 40 the bar shows, and at 100 it is
        // hidden.
        assertEquals(40, TestSupport.get(ProgressView.class, bar, "progress"));
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(Arrays.asList(40, 100), seen);
    }
}
