/*
 * Main screen with a bottom tab bar over a non-swipeable two-page pager holding a FunctionFragment
 * and a MineFragment, plus ad setup. initView builds the tabs first, then the pager, then links
 * the two by position, so tab i selects page i and tab order must match fragment order. Ads are
 * started last, and only when they are not disabled in AdConfig.
 */
package com.valsavex.ghgasfsdfa;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.valsavex.ghgasfsdfa.ad.AdBaseActivity;
import com.valsavex.ghgasfsdfa.ad.AdConfig;
import com.valsavex.ghgasfsdfa.ad.AdLoader;
import com.valsavex.ghgasfsdfa.base.BaseFragment;
import com.valsavex.ghgasfsdfa.fragment.FunctionFragment;
import com.valsavex.ghgasfsdfa.fragment.MineFragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdBaseActivity {
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;


    private Map<String, Object> mTableStylePayload = new HashMap<>();

    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Applies the fade_in/fade_out pair as the transition into this screen.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        initTabSegment();
        initViewPager();
        initBanner();
    }

    private void initViewPager(){
        fragments=new ArrayList<>();
        fragments.add(new FunctionFragment());
        fragments.add(new MineFragment());

        // Swiping is turned off, so pages change only through the tab bar.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabSegment instead of titles from the adapter,
        // which defines none.
        tabSegment.setupWithViewPager(viewPager, false);

    }

    private void initTabSegment() {

        // One shared builder: every tab gets a bold selected font, the 1.0 setting, and 12 dp for
        // both values passed to setTextSize().
        QMUITabBuilder tBuilder =  tabSegment.tabBuilder().setTypeface(null, Typeface.DEFAULT_BOLD)
                .setSelectedIconScale(1.0f)
                .setTextSize(
                    QMUIDisplayHelper.dp2px(this, 12),
                    QMUIDisplayHelper.dp2px(this, 12))
                .setDynamicChangeIconColor(false);


        // The builder is shared and mutable: each chain overwrites the drawables and text before
        // build, so each build call captures only the values set just before it.
        QMUITab homeTab = tBuilder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // Built but not added to the tab segment
        tBuilder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab2_sel))
                .setText("壁纸")

                .setDynamicChangeIconColor(false)

                .skinChangeWithTintColor(false)
                .build(this);


        tBuilder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab3_sel))
                .setText("表情")

                .setDynamicChangeIconColor(false)

                .skinChangeWithTintColor(false)
                .build(this);

        tBuilder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab4_sel))
                .setText("工具")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);


        // Uses the tab5 icons and becomes the second tab, which pairs with MineFragment at pager
        // index 1.
        QMUITab mineTab = tBuilder.setNormalDrawable(ContextCompat.getDrawable(this,R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab5_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);


        // Add order sets tab positions: home is 0 (FunctionFragment) and mine is 1 (MineFragment).
        tabSegment.addTab(homeTab);
        tabSegment.addTab(mineTab);

        // The added tabs are not shown until the segment is told its data changed.
        tabSegment.notifyDataChanged();
    }



    private void initBanner() {
        // 检查是否需要显示广告
        if (AdConfig.adsDisabled) {
            return;
        }

        // 根据广告样式初始化主页预加载广告
        if (AdConfig.adStyle == 2) {
            // The loader is a shared singleton, so this activity is attached to it before the
            // full-screen ad is requested.
            AdLoader adLoader = AdLoader.getInstance();
            adLoader.setActivity(this);
            adLoader.loadFullScreenAd(false);
        }

        // 初始化Banner广告
        showBannerThrottled(bannerView);
    }

    /**
     * Serves pages straight from the list it is given, by index, so the list order is the page
     * order and the count follows the list size.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
