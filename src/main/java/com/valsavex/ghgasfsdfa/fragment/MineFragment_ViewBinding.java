package com.valsavex.ghgasfsdfa.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds fields and sends clicks from seven views to viewClick, which tells them apart by id. A new
 * clickable id needs both a binding here and a case there.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewNoticeBtn;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // 顶部标题栏
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

    // 个性化广告开关按钮
    viewNoticeBtn = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(viewNoticeBtn, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    viewNoticeBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    // 反馈面板
    target.clAdvice = Utils.findRequiredViewAsType(source, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);

    // ---------------- 按钮点击绑定 ----------------
    view1 = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    view2 = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    view3 = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    view4 = Utils.findRequiredView(source, R.id.tv_icp, "method 'viewClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    view5 = Utils.findRequiredView(source, R.id.qib_close, "method 'viewClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view6 = Utils.findRequiredView(source, R.id.qib_submit, "method 'viewClick'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  /**
   * Clears the fields and click listeners, so the fragment and its destroyed views let go of each
   * other.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;
    target.clAdvice = null;
    target.etDes = null;

    viewNoticeBtn.setOnClickListener(null);
    viewNoticeBtn = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
