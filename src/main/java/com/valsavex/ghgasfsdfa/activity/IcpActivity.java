/*
 * Shows the ICP filing management site in a WebView under a title bar with a back button. initView
 * hooks up the back button and turns on whole-document drawing on Lollipop and newer. It then
 * titles the bar, stores the WebView's settings in a field and configures them before the page is
 * loaded. configureWebSettings reads that field, so it must run after webSettings is assigned.
 * Back presses step through the WebView history and finish the activity once there is none left.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valsavex.ghgasfsdfa.ad.AdBaseActivity;
import com.valsavex.ghgasfsdfa.view.ProgressWebView;

public class IcpActivity extends AdBaseActivity {
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private WebSettings webSettings;


    /**
     * Works on the webSettings field, so it must only be called after initView has assigned it;
     * called earlier it would dereference null.
     */
    private void configureWebSettings() {
        // 设置默认的文本编码名称
        webSettings.setDefaultTextEncodingName("UTF-8");

        // 设置用户代理字符串
        webSettings.setUserAgentString("User-Agent:Android");
        // 支持 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 允许通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 以下是一些重要且有用的配置选项
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);               // 支持 HTML5 的本地存储
        webSettings.setDatabaseEnabled(true);               // 支持 HTML5 的数据库
        webSettings.setAppCacheEnabled(true);                // 支持 HTML5 离线存储
        webSettings.setAllowFileAccess(true);                // 支持文件读取
        webSettings.setSavePassword(true);                   // 提供保存密码对话框
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);            // 支持缩放功能
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);         // 支持多窗口
        webSettings.setLoadWithOverviewMode(true);           // 设置WebView是否以概览模式加载页面，即按宽度缩放整个页面以适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        //支持获取手势焦点
        webView.requestFocus();
        // Making the view focusable in touch mode lets taps move focus into the page, so text
        // fields in the site can take keyboard input.
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
    }

    private void onBackClick(View view) {
        goBack();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the privacy screen's layout, which supplies the topBar and webView ids bound for
        // this class.
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // The back arrow goes through goBack, so it steps back in page history first instead of
        // closing the screen outright.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // 允许绘制整个网页文档，而不仅是可见部分
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);
        // The settings must be fetched into the field before configureWebSettings runs, and both
        // must finish before loadUrl so the first load already uses them.
        webSettings = webView.getSettings();
        configureWebSettings();
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://beian.miit.gov.cn/#/home");
    }

    /**
     * Runs the base goBack first, then moves one page back if the WebView has history, otherwise
     * finishes; the null check covers a call before the view is bound.
     */
    @Override
    protected void goBack() {
        super.goBack();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
