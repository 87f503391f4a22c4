package com.valsavex.ghgasfsdfa;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Binds the pager, tab bar and banner container by id; every field named in the string must be
   * present in the layout.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.viewPager = c_2.c(source,R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = c_2.c(source,R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.bannerView = c_2.c(source,R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }
}
