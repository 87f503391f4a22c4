/*
 * Shows one article. start() copies the article's title and url into the intent, and initView()
 * reads them back into the top bar and the ProgressWebView. The two fields are bound by
 * ButterKnife in BaseActivity.onCreate(), which runs before initView(), so they are set when
 * initView() uses them.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valsavex.ghgasfsdfa.base.BaseActivity;
import com.valsavex.ghgasfsdfa.entity.ArticleModel;
import com.valsavex.ghgasfsdfa.view.ProgressWebView;

/**
 * One article: its title in the top bar, its page below.
 */
public class DetailArticleActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    public static void start(Context context, ArticleModel article) {
        Intent intent = new Intent(context, DetailArticleActivity.class);
        intent.putExtra("title", article.getTitle());
        intent.putExtra("url", article.getUrl());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain views with the ids topBar and webView, or the bindings above
        // fail.
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
