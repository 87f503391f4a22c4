/*
 * Looks up the eight views FunctionFragment uses and writes them into its package-private fields,
 * then sets those fields back to null on unbind. stopAnimations and clearFloatTags in the fragment
 * check the fields for null before they use them.
 */
package com.valsavex.ghgasfsdfa.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Binds the fragment fields to views by id; a missing id fails inside Utils.findRequiredViewAsType.
 */
public class FunctionFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment; unbind sets it to null.
     */
    private FunctionFragment target;

    /**
     * source is the inflated layout root, and every id listed here has to be found in it.
     */
    public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
        this.target = target;

        // 功能列表
        target.rvFun = Utils.findRequiredViewAsType(source, R.id.rv_fun, "field 'rvFun'", RecyclerView.class);

        // 广告容器
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);

        // 输入框
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);

        // 搜索按钮
        target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        target.qibSearch1 = Utils.findRequiredViewAsType(source, R.id.qib_search1, "field 'qibSearch1'", QMUIAlphaImageButton.class);

        // 三个图标
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
        target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2, "field 'qib2'", ImageView.class);
        target.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3, "field 'qib3'", ImageView.class);
    }

    /**
     * Clears the bound fields, so the fragment lets go of its destroyed view tree.
     */
    @Override
    public void unbind() {
        // Copied to a local first, so the fields can still be cleared after the reference is
        // dropped.
        FunctionFragment target = this.target;
        this.target = null;

        target.rvFun = null;
        target.flFeed = null;
        target.search = null;
        target.qibSearch = null;
        target.qibSearch1 = null;
        target.qib1 = null;
        target.qib2 = null;
        target.qib3 = null;
    }
}
