/*
 * Shows a four-column grid of feature entries, a search box with two search buttons and three icon
 * shortcuts, and each of them opens another screen only after an interstitial ad. A click stores a
 * code in pendingAction and calls showInterstitial; onAdDismissed then posts handlePendingAction,
 * which starts the matching activity and clears the code. The buttons, the search box, the icons
 * and the visible grid cells also bob up and down in an endless animation loop.
 * scheduleFloatAnimation starts that loop after view creation and on resume, and stopAnimations
 * ends it on pause and when the view is destroyed. The destroyed flag and isAdded checks make
 * queued callbacks return early once the fragment is gone.
 */
package com.valsavex.ghgasfsdfa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.valsavex.ghgasfsdfa.adapter.FunctionAdapter;
import com.valsavex.ghgasfsdfa.activity.Chat1Activity;
import com.valsavex.ghgasfsdfa.activity.ChatActivity;
import com.valsavex.ghgasfsdfa.activity.ChatSearchActivity;
import com.valsavex.ghgasfsdfa.activity.DetailArticleActivity;
import com.valsavex.ghgasfsdfa.ad.AdFragment;
import com.valsavex.ghgasfsdfa.entity.ArticleModel;
import com.valsavex.ghgasfsdfa.entity.FunctionModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class FunctionFragment extends AdFragment {

    @BindView(R.id.rv_fun)
    RecyclerView rvFun;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.qib_search1)
    QMUIAlphaImageButton qibSearch1;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    ImageView qib2;
    @BindView(R.id.qib3)
    ImageView qib3;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed; // 广告容器

    /**
     * Built in initView from FunctionModel.getData(); item clicks pass the adapter position
     * straight into pendingAction.
     */
    private FunctionAdapter adapter;
    /**
     * Read at the moment of a search; case 100 of handlePendingAction passes it on, so it has to
     * keep its value until the ad is dismissed.
     */
    private String searchKeyword;
    /**
     * Carries the delayed and staggered animation starts, and stopAnimations removes all of them.
     */
    private Handler handler = new Handler();
    /**
     * Set when a delayed start is queued and cleared only by stopAnimations, so onViewCreated and
     * onResume calling scheduleFloatAnimation back to back queue one start, not two.
     */
    private boolean floatScheduled = false;
    /**
     * Set in onDestroyView and cleared in onResume; every animation step checks it, so a chain
     * still running after teardown stops at its next step.
     */
    private boolean destroyed = false;

    // -------------------- 广告延迟跳转 --------------------
    private int pendingAction = -1; // 列表位置或按钮编号, 100=搜索, -1=无

    /**
     * End step of pressView: animates scale and alpha back to 1 over 100 ms, unless the fragment
     * has gone.
     */
    private void resetViewScale(View view) {
        if (destroyed || !isAdded() || view == null) return;
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(100).start();
    }

    private void handlePendingAction() {
        if (pendingAction == -1) return;

        // Codes 0 to 3 open the chat screen with a fixed topic, 4 the second chat screen, 5 and 6
        // the first and second entries of ArticleModel.getData(), and 100 the search screen. A
        // grid tap at position 4 to 6 lands on the same cases as the three icons, and any other
        // value opens nothing.
        switch (pendingAction) {
            case 0: ChatActivity.start(context, "恋爱话题"); break;
            case 1: ChatActivity.start(context, "开场白"); break;
            case 2: ChatActivity.start(context, "话题不断"); break;
            case 3: ChatActivity.start(context, "趣味聊天"); break;
            case 4: startActivity(new Intent(context, Chat1Activity.class)); break;
            case 5: DetailArticleActivity.start(context, ArticleModel.getData().get(0)); break;
            case 6: DetailArticleActivity.start(context, ArticleModel.getData().get(1)); break;
            case 100: ChatSearchActivity.start(context, searchKeyword); break;
        }

        // Cleared after dispatch, so a later ad dismissal with no new click opens nothing.
        pendingAction = -1;
    }

    // ----------------- 搜索按钮 -----------------
    private void onSearchClick(View v) {
        pressView(v);

        // Read before the empty check, so an empty search still overwrites the earlier keyword;
        // the keyboard is hidden in both outcomes.
        searchKeyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);

        if (TextUtils.isEmpty(searchKeyword)) {
            showToast("未输入关键词");
            return;
        }

        // 延迟跳转，兼容广告
        pendingAction = 100;
        showInterstitial();
    }

    /**
     * Same steps as onSearchClick, for the second search button.
     */
    private void onSearchAltClick(View v) {
        pressView(v);

        searchKeyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);

        if (TextUtils.isEmpty(searchKeyword)) {
            showToast("未输入关键词");
            return;
        }

        // 延迟跳转，兼容广告
        pendingAction = 100;
        showInterstitial();
    }

    /**
     * Acts only on the Enter key's down event, so the up event of the same press does not run a
     * second search; returning false on every path leaves the key event unconsumed.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            pressView(search);

            searchKeyword = search.getText().toString();
            QMUIKeyboardHelper.hideKeyboard(search);

            if (TextUtils.isEmpty(searchKeyword)) {
                showToast("未输入关键词");
                return false;
            }

            // 延迟跳转，兼容广告
            pendingAction = 100;
            showInterstitial();
        }
        return false;
    }

    // ----------------- 功能列表 -----------------
    private void onFunctionItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        pressView(view);

        pendingAction = position; // 延迟执行
        showInterstitial();
    }

    private void onChat1Click(View v) {
        pressView(v);

        pendingAction = 4; // 延迟执行
        showInterstitial();
    }

    private void onArticle1Click(View v) {
        pressView(v);

        pendingAction = 5; // 延迟执行
        showInterstitial();
    }

    private void onArticle2Click(View v) {
        pressView(v);

        pendingAction = 6; // 延迟执行
        showInterstitial();
    }

    // -------------------- 安全悬浮动画 --------------------
    private boolean onHoverAnimate(View v, MotionEvent event) {
        // Returning false on every path leaves the hover event unconsumed, so other handling still
        // sees it.
        if (destroyed || !isAdded()) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                // On hover enter the view grows to 108% and dims to 95% opacity over 200 ms; hover
                // exit animates it back to full size and opacity.
                v.animate().scaleX(1.08f).scaleY(1.08f).alpha(0.95f)
                        .setDuration(200).start();
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                v.animate().scaleX(1f).scaleY(1f).alpha(1f)
                        .setDuration(200).start();
                break;
        }
        return false;
    }

    /**
     * Runs from a delayed post in startFloatingAnimations, so it checks again that the fragment is
     * still alive when it finally runs.
     */
    private void startFloat(View v) {
        if (destroyed || !isAdded() || v == null) return;

        floatUp(v, 10, 2000);
        bindHoverListener(v);
    }

    /**
     * Runs 200 ms after scheduleFloatAnimation. Each fixed view gets a float height (8 px for the
     * buttons, 6 for the search box, 10 for the icons) and a hover listener, and then the visible
     * grid cells are started one after another.
     */
    private void startFloatingAnimations() {
        if (destroyed || !isAdded()) return;
        if (getView() == null) return;

        if (qibSearch != null) {
            floatUp(qibSearch, 8, 2000);
            bindHoverListener(qibSearch);
        }

        if (qibSearch1 != null) {
            floatUp(qibSearch1, 8, 2000);
            bindHoverListener(qibSearch1);
        }

        if (search != null) {
            floatUp(search, 6, 2000);
            bindHoverListener(search);
        }

        if (qib1 != null) {
            floatUp(qib1, 10, 2000);
            bindHoverListener(qib1);
        }

        if (qib2 != null) {
            floatUp(qib2, 10, 2000);
            bindHoverListener(qib2);
        }

        if (qib3 != null) {
            floatUp(qib3, 10, 2000);
            bindHoverListener(qib3);
        }

        // 清 tag，防重复
        clearFloatTags();

        // 功能列表
        for (int i = 0; i < rvFun.getChildCount(); i++) {
            View v = rvFun.getChildAt(i);
            if (v == null) continue;

            if (v.getTag(R.id.tag_has_float_anim) == null) {
                v.setTag(R.id.tag_has_float_anim, Boolean.TRUE);
                // Starts are staggered 60 ms apart by child index: child 0 starts at once and
                // child 3 after 180 ms, which gives a ripple across the grid.
                handler.postDelayed(() -> startFloat(v), i * 60);
            }
        }
    }

    // -------------------- 在动画结束后才重新浮动 --------------------
    private void floatUp(View v, float height, long duration) {
        // One cycle: floatUp lifts the view by height pixels over half the duration,
        // resetThenFloat lowers it to 0 over the other half, and floatView then calls floatUp
        // again. With height 10 and duration 2000 the view rises 10 px in 1000 ms and falls back
        // in 1000 ms, repeating every 2 seconds until a guard fails.
        if (v == null || destroyed || !isAdded()) return;

        v.animate()
                .translationY(-height)
                .setDuration(duration / 2)
                .withEndAction(() -> resetThenFloat(v, duration, height))
                .start();
    }

    /**
     * Second half of the cycle; it is guarded like floatUp, so the chain ends once the fragment is
     * destroyed or detached.
     */
    private void resetThenFloat(View v, long duration, float height) {
        if (destroyed || !isAdded() || v == null) return;

        v.animate()
                .translationY(0f)
                .setDuration(duration / 2)
                .withEndAction(() -> floatView(v, height, duration))
                .start();
    }

    /**
     * Step between cycles that calls floatUp, which checks the same conditions again.
     */
    private void floatView(View v, float height, long duration) {
        if (destroyed || !isAdded() || v == null) return;

        floatUp(v, height, duration);
    }

    /**
     * Removes the marker that startFloatingAnimations and floatVisibleChildren use to skip cells
     * that are already floating; only children attached right now are cleared.
     */
    private void clearFloatTags() {
        if (rvFun == null) return;

        for (int i = 0; i < rvFun.getChildCount(); i++) {
            View v = rvFun.getChildAt(i);
            if (v != null) v.setTag(R.id.tag_has_float_anim, null);
        }
    }

    /**
     * Setting a listener replaces the earlier one, so a view bound twice still has a single hover
     * listener.
     */
    private void bindHoverListener(View v) {
        if (v == null) return;
        v.setOnHoverListener((view, event) -> onHoverAnimate(view, event));
    }

    // 防止重复调度
    private void scheduleFloatAnimation() {
        // Does nothing when the view is gone or a start is already queued.
        if (destroyed || !isAdded() || getView() == null) return;

        if (floatScheduled) return;

        floatScheduled = true;
        // Posted through handler, so stopAnimations can still remove the start before it runs.
        handler.postDelayed(() -> startFloatingAnimations(), 200);
    }

    private void stopAnimations() {
        // Clearing the flag lets the next onResume queue a fresh start.
        floatScheduled = false;

        // ViewPropertyAnimator runs withEndAction only when an animation ends normally, so
        // cancelling here breaks the floatUp and resetThenFloat loop for each view.
        if (qibSearch != null) qibSearch.animate().cancel();
        if (qibSearch1 != null) qibSearch1.animate().cancel();
        if (search != null) search.animate().cancel();
        if (qib1 != null) qib1.animate().cancel();
        if (qib2 != null) qib2.animate().cancel();
        if (qib3 != null) qib3.animate().cancel();

        if (rvFun != null) {
            for (int i = 0; i < rvFun.getChildCount(); i++) {
                View v = rvFun.getChildAt(i);
                if (v != null) v.animate().cancel();
            }
        }

        // Also drops queued starts: the 200 ms one and the staggered per-cell ones.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * Click feedback: the view shrinks to 85% at 70% opacity over 100 ms, then resetViewScale
     * restores it over another 100 ms. v is used without a null check.
     */
    private void pressView(View v) {
        v.animate()
                .scaleX(0.85f)
                .scaleY(0.85f)
                .alpha(0.7f)
                .setDuration(100)
                .withEndAction(() -> resetViewScale(v))
                .start();
    }

    /**
     * Called when scrolling settles; cells without the marker tag, such as ones that just scrolled
     * into view, start floating at once without the stagger.
     */
    private void floatVisibleChildren() {
        if (rvFun == null || destroyed || !isAdded()) return;

        for (int i = 0; i < rvFun.getChildCount(); i++) {
            View v = rvFun.getChildAt(i);
            if (v == null) continue;

            if (v.getTag(R.id.tag_has_float_anim) == null) {
                v.setTag(R.id.tag_has_float_anim, Boolean.TRUE);
                floatUp(v, 10, 2000);
                bindHoverListener(v);
            }
        }
    }

    // ----------------- 生命周期 -----------------
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_function;
    }

    @Override
    protected void initView() {

        // ---------------- 广告初始化 ----------------
        attachAdContainer(flFeed);

        // Both search buttons and Enter in the search box lead to action code 100.
        qibSearch.setOnClickListener(this::onSearchClick);
        qibSearch1.setOnClickListener(this::onSearchAltClick);
        search.setOnKeyListener(this::onSearchKey);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvFun.setLayoutManager(gridLayoutManager);

        adapter = new FunctionAdapter(FunctionModel.getData());
        rvFun.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onFunctionItemClick);

        qib1.setOnClickListener(this::onChat1Click);
        qib2.setOnClickListener(this::onArticle1Click);
        qib3.setOnClickListener(this::onArticle2Click);

        // The idle state means the list has stopped moving, so floatVisibleChildren picks up the
        // cells that are now shown.
        rvFun.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) floatVisibleChildren();
            }
        });
    }

    @Override
    protected void onAdDismissed() {
        // Posting to flFeed runs handlePendingAction after the current dismissal callback has
        // returned.
        flFeed.post(() -> handlePendingAction());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
        // Ends the animation loops and queued starts; with destroyed set, any callback that still
        // fires returns early.
        stopAnimations();

        if (rvFun != null) rvFun.clearOnChildAttachStateChangeListeners();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause stops the animations without setting destroyed, and onResume restarts them through
        // scheduleFloatAnimation.
        stopAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears destroyed so the animation guards let the loop run again when the fragment
        // returns.
        destroyed = false;
        scheduleFloatAnimation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Queues the first float start; when onResume follows, floatScheduled turns its call into
        // a no-op.
        scheduleFloatAnimation();
    }
}
