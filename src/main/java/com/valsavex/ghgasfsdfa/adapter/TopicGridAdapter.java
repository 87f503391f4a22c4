package com.valsavex.ghgasfsdfa.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lhyan.hsuxnwue.R;

import java.util.List;

public class TopicGridAdapter extends e.b.a.c.a.a<String, BaseViewHolder> implements e.b.a.c.a.f.d_2 {

    /**
     * -1 means unset: the layout's own background is kept.
     */
    private int selectedBackground = -1;

    public TopicGridAdapter(List<String> data) {
        super(R.layout.item_chat_type, data);
    }

    @Override
    protected void g(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(com.youth.banner.R.id.title);
        textView.setText(item);

        // 设置背景
        if (selectedBackground != -1) {
            // Applies to every cell alike, not only a selected one.
            textView.setBackgroundResource(selectedBackground);
        }
    }

    public void setSelectedBackground(int background) {
        this.selectedBackground = background;
    }
}
