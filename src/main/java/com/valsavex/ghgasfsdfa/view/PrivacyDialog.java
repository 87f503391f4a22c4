/*
 * Shows a first-launch consent dialog and records acceptance under the "first" key of the
 * "LuckyPrivacy" shared preferences. showPrivacy reads that flag and builds and shows the dialog
 * only while it is still true. Once the user agrees, the flag is cleared, so later calls show
 * nothing. On first show, onCreate inflates the layout, builds a message with two clickable
 * coloured spans that open PrivacyActivity, and wires the buttons. show then rebuilds the message
 * through refreshView. The caller learns the choice through OnClickBottomListener, which is called
 * after the dialog is dismissed.
 */
package com.valsavex.ghgasfsdfa.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.activity.PrivacyActivity;

public class PrivacyDialog extends Dialog {
    private Button disagree, agree;
    private TextView titleTv, messageTv;
    private String title, message;
    private String positive, negtive;
    /**
     * May be null; both button handlers check it before calling back.
     */
    public OnClickBottomListener onClickBottomListener;
    private int imageResId = -1;
    private View columnLineView;
    /**
     * When true, refreshView hides the disagree button and its divider line; it defaults to false,
     * so both buttons show.
     */
    private boolean isSingle = false;

    /**
     * The flag defaults to true when the key is absent, so the method returns true and shows the
     * dialog on every call until the user agrees; disagreeing leaves the flag true, so the dialog
     * appears again next time.
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener onClickBottomListener) {
        boolean first = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (first) {//首次启动
            PrivacyDialog simpleLuckyDialog = new PrivacyDialog(context);
            simpleLuckyDialog.setOnClickBottomListener(onClickBottomListener);
            simpleLuckyDialog.show();
        }
        return first;
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public interface OnClickBottomListener {
        public void onNoClick();

        public void onYesClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        // Together with the previous line, this ignores back presses and outside taps, so the user
        // has to pick one of the buttons.
        setCancelable(false);
        // initView must run first because refreshView and initEvent use the views it looks up;
        // refreshView then replaces the message text set by initView.
        initView();
        refreshView();
        initEvent();
    }


    private void initEvent() {
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the dialog already
                // closed.
                dismiss();
                // apply persists in the background, but the in-memory preferences change at once,
                // so a showPrivacy call made right afterwards already returns false.
                getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first",false).apply();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onYesClick();

                }
            }
        });

        disagree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored flag is left untouched here, unlike the agree path.
                dismiss();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNoClick();
                }
            }
        });
    }

    private void initView() {
        disagree = findViewById(R.id.disagree);
        agree = findViewById(R.id.agree);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        columnLineView = findViewById(R.id.column_line);
        // The spans placed on this builder at 9–13 and 16–20 are not what the user ends up seeing,
        // because refreshView runs right after in onCreate and sets a new text.
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder("请你务必审慎阅读、充分理解用户协议、隐私政策各条款，包括但不限于用户注意事项、用户行为规范以及为你提供服务而收集、使用、存储你个人信息的情况等。\n我们非常重视您的隐私和个人信息保护，您可以阅读我们完整的《用户协议》和《隐私政策》了解我们的承诺");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Opens PrivacyActivity with 1; the second span passes 0.
                PrivacyActivity.start(getContext(), 1);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                PrivacyActivity.start(getContext(), 0);

            }
        };
        //Click the start position and end position of the event
        spanableInfo.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的点击事件
        spanableInfo.setSpan(clickableSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的点击事件
        messageTv.setText(spanableInfo);
        //To set a different color for a segment of text
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#dd2476"));//设置文本的前景色

        // One span object can cover only one range, and setting the same instance again moves it,
        // so the first range gets a fresh ForegroundColorSpan and colorSpan goes to the second.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#dd2476")), 9, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Click the start position to end position display of the event text color
        spanableInfo.setSpan(colorSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //To set a different color for a segment of text
        // Without LinkMovementMethod, taps on the ClickableSpans do nothing.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());//After setting the click, the click event is loaded
        messageTv.setText(spanableInfo);
    }

    /**
     * Runs from onCreate and again from show, so on first show it runs twice; each run builds a
     * new builder and new spans, so spans do not pile up.
     */
    private void refreshView() {
        // Overwritten a few lines later by the spanned text.
        messageTv.setText(message);
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder("请你务必审慎阅读、充分理解用户协议、隐私政策各条款，包括但不限于用户注意事项、用户行为规范以及为你提供服务而收集、使用、存储你个人信息的情况等。\n我们非常重视您的隐私和个人信息保护，您可以阅读我们完整的《用户协议》和《隐私政策》了解我们的承诺");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                PrivacyActivity.start(getContext(), 1);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                PrivacyActivity.start(getContext(), 0);

            }
        };
        //Click the start position and end position of the event
        spanableInfo.setSpan(clickableSpan, 101, 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的点击事件
        spanableInfo.setSpan(clickableSpan2, 108, 114, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的点击事件
        messageTv.setText(spanableInfo);
        //To set a different color for a segment of text
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#dd2476"));//设置文本的前景色

        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#dd2476")), 101, 107,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Click the start position to end position display of the event text color
        spanableInfo.setSpan(colorSpan, 108, 114, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //To set a different color for a segment of text
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());//After setting the click, the click event is loaded
        messageTv.setText(spanableInfo);
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            disagree.setVisibility(View.GONE);
        } else {
            disagree.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);

        }

    }

    public PrivacyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    public void show() {
        // On the first call, super.show runs onCreate, so the views already exist when refreshView
        // touches them.
        super.show();
        refreshView();
    }
}
