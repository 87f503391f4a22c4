/*
 * Connects MineFragment to its layout: four fields are looked up by id, and seven clickable views
 * get listeners that forward to viewClick. Each listener extends DebouncingOnClickListener, which
 * drops a second tap that arrives before the first has been handled. unbind removes all seven
 * listeners and clears the fields, so the destroyed views and the fragment no longer refer to each
 * other.
 */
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private MineFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewNoticeBtn;
  private View viewAdvice;
  private View viewPrivate;
  private View viewUser;
  private View viewIcp;
  private View viewClose;
  private View viewSubmit;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // 顶部标题栏
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

    // 个性化广告开关按钮
    viewNoticeBtn = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    // qib_user_notice is both a field and a click target, so it is found once as a plain View and
    // then cast to ImageView for the field.
    target.qib_user_notice = Utils.castView(viewNoticeBtn, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    viewNoticeBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click goes to the fragment's single viewClick, which tells the buttons apart by
        // id.
        target.viewClick(v);
      }
    });

    // 反馈面板
    target.clAdvice = Utils.findRequiredViewAsType(source, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);

    // ---------------- 按钮点击绑定 ----------------
    viewAdvice = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
    // The remaining six views are click targets only; they are found with findRequiredView and
    // never stored in the fragment.
    viewAdvice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    viewPrivate = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
    viewPrivate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    viewUser = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
    viewUser.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    viewIcp = Utils.findRequiredView(source, R.id.tv_icp, "method 'viewClick'");
    viewIcp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });

    viewClose = Utils.findRequiredView(source, R.id.qib_close, "method 'viewClick'");
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    viewSubmit = Utils.findRequiredView(source, R.id.qib_submit, "method 'viewClick'");
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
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
    // Copied to a local before the field is dropped, so clearing can go on through it.
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;
    target.clAdvice = null;
    target.etDes = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // fragment through their listeners.
    viewNoticeBtn.setOnClickListener(null);
    viewNoticeBtn = null;
    viewAdvice.setOnClickListener(null);
    viewAdvice = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewIcp.setOnClickListener(null);
    viewIcp = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
