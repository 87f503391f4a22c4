/*
 * Fills an IcpActivity's topBar and webView fields from the source view by resource id, each cast
 * to its declared type; a missing or mismatched view makes the lookup throw.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valsavex.ghgasfsdfa.view.ProgressWebView;

public class IcpActivity_ViewBinding implements Unbinder {
  public IcpActivity_ViewBinding(IcpActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  /**
   * Empty, so topBar and webView stay assigned after unbind.
   */
  @Override
  public void unbind() {
  }
}
