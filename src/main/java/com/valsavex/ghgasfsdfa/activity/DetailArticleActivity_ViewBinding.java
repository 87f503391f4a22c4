/*
 * Binds a DetailArticleActivity's topBar and webView fields from the source view by resource id,
 * each cast to its declared type; a view that is missing or of another type makes the lookup throw
 * rather than leave a null field.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valsavex.ghgasfsdfa.view.ProgressWebView;

public class DetailArticleActivity_ViewBinding implements Unbinder {
  public DetailArticleActivity_ViewBinding(DetailArticleActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  /**
   * unbind does nothing, so both fields keep their views afterwards.
   */
  @Override
  public void unbind() {
  }
}
