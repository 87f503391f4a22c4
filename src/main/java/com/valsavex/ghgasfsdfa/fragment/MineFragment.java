/*
 * Settings page with a title bar, a toggle for personalised ads, links to the two privacy pages
 * and the ICP page, and a feedback panel that slides in from the bottom. initView sets the toggle
 * icon from AdSdk's current state, and each click flips the icon and the stored setting together.
 * MineFragment_ViewBinding routes every clickable view to viewClick, which switches on the view
 * id.
 */
package com.valsavex.ghgasfsdfa.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.valsavex.ghgasfsdfa.activity.IcpActivity;
import com.valsavex.ghgasfsdfa.activity.PrivacyActivity;
import com.valsavex.ghgasfsdfa.ad.AdFragment;
import com.valsavex.ghgasfsdfa.ad.AdSdk;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;

public class MineFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;  // 个性化广告开关按钮

    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;
    @BindView(R.id.et_des)
    EditText etDes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的").setTextColor(Color.BLACK);

        // ⭐ 根据当前广告状态设置图标
        if (AdSdk.isPersonalAdsAllowed()) {
            // 显示“已开启”图标
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            // 显示“已关闭”图标
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user:
                // qib_user passes 1 and qib_private passes 0 to PrivacyActivity.
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.qib_advice:
                //弹出意见反馈面板
                showAdvicePanel(clAdvice);
                break;
            case R.id.qib_close:
                //关闭意见反馈面板
                etDes.setText("");
                // The draft is cleared first, so the panel opens empty the next time.
                hideAdvicePanel(clAdvice);
                break;
            case R.id.qib_submit:
                //提交意见反馈
                if (etDes.getText().toString().trim().isEmpty()) {
                    // The text is trimmed, so a reply of only spaces counts as empty; it only asks
                    // for more text and leaves the panel open.
                    new QMUIDialog.MessageDialogBuilder(activity).setMessage("请多写几个字呗~").addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                    }).show();
                } else {
                    // A filled reply gets a confirmation, and its button runs onFeedbackConfirm.
                    new QMUIDialog.MessageDialogBuilder(activity).setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！").addAction("确定", (dialog, index) -> {
                        onFeedbackConfirm(dialog, index);
                    }).show();
                }
                break;
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
            case R.id.qib_user_notice:
                // 个性化广告开关
                if (AdSdk.isPersonalAdsAllowed()) {
                    // 当前是开启的 → 点击后关闭
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    // The current state is read from AdSdk on each click, not from a local field,
                    // so the icon and the setting always flip together.
                    AdSdk.setPersonalAds(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    // 当前是关闭的 → 点击后打开
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdk.setPersonalAds(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Slides the panel up over 500 ms and sets it to VISIBLE only when the animation ends.
     */
    private void showAdvicePanel(View view) {
        QMUIViewHelper.slideIn(view, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    /**
     * Slides the panel down over 200 ms; the listener does nothing, so the view's visibility is
     * left to QMUIViewHelper.
     */
    private void hideAdvicePanel(View view) {
        QMUIViewHelper.slideOut(view,200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }

    /**
     * The same closing steps as qib_close, plus dismissing the confirmation dialog.
     */
    private void onFeedbackConfirm(QMUIDialog dialog, int index) {
        hideAdvicePanel(clAdvice);
        etDes.setText("");
        dialog.dismiss();
    }
}
