/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the type extra
 * that start puts into the intent. initView configures the WebView, then calls loadPrivacyPolicy
 * or loadUserAgreement. Each asks the server for a page path and loads it under a fixed host, or
 * loads a bundled asset page when the request fails or the reply code is not 200. After every page
 * finishes loading, two script calls push the company and app names into it. Asset names are read
 * once and cached in a static list that hasAsset consults.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;
import com.valsavex.ghgasfsdfa.App;
import com.valsavex.ghgasfsdfa.base.BaseActivity;
import com.valsavex.ghgasfsdfa.entity.ChannelIdConfig;
import com.valsavex.ghgasfsdfa.entity.PolicyInfoModel;

import i.f.i.o;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    //assets文件名列表
    private static List<String> assetFiles;

    /**
     * 获取Assets文件列表
     *
     * @return list
     */
    private List<String> listAssets() {
        // An IOException or a null listing caches an empty list, so hasAsset then reports false
        // for every name and the listing is never retried.
        if (assetFiles == null) {
            try {
                String[] strings = getAssets().list("");
                assetFiles = Arrays.asList(strings != null ? strings : new String[0]);
            } catch (IOException e) {
                e.printStackTrace();
                assetFiles = new ArrayList<>();
            }
        }
        return assetFiles;
    }

    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        o request = o.n("api/getPolicyInfo");
        request.d("umengid", "com.lhyan.hsuxnwue");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class).to(h_2.c(this))
                .a(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs in onError, onNext and onComplete, so the spinner goes
                        // away on every outcome, even if called twice.
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl(getPrivacyUrl());
                    }

                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        hideLoading();
                        if (policyInfoModel.getCode() == 200) {
                            // The remote URL is the fixed /m/ base plus the reply's page path; a
                            // pageUrl of "abc" loads that base followed by "abc".
                            webView.loadUrl("https://policy.example/m/" + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl(getPrivacyUrl());
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });

    }

    /**
     * Defaults to the bundled privacy_policy.html; only the oppo channel switches to
     * privacy_policy_oppo.html, and only when that asset exists, so a build without it still gets
     * the default page.
     */
    private String getPrivacyUrl() {
        String policyUrl = "file:///android_asset/privacy_policy.html";
        if ("oppo".equals(App.getContext().getString(R.string.channel))) {
            if (hasAsset("privacy_policy_oppo.html")) {
                policyUrl = "file:///android_asset/privacy_policy_oppo.html";
            }
        }

        return policyUrl;
    }

    /**
     * Same flow as loadPrivacyPolicy but with the UserRule key, and its fallback is always the
     * bundled user_agreement.html with no channel variant.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        o request = o.n("api/getPolicyInfo");
        request.d("umengid", "com.lhyan.hsuxnwue.UserRule");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class).to(h_2.c(this))
                .a(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        hideLoading();
                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl("https://policy.example/m/" + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }

                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Matches exact file names at the root of the assets only, because listAssets lists the ""
     * path.
     */
    private boolean hasAsset(String assetName) {
        List<String> assets = listAssets();
        return assets.contains(assetName);
    }

    /**
     * A type of 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, so the screen then shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Both scripts run after every finished page, fallback asset pages included; they only
        // take effect if the page defines setCompany and textModify, and their return values are
        // ignored.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Back closes the screen directly, without stepping through the WebView history.
     */
    private void onBackClick(View view) {
        finish();
    }
}
