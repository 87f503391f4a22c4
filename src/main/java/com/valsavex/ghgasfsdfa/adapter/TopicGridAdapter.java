/*
 * Adapter that puts each string into the title view of an item_chat_type row, with the library's
 * load-more module attached.
 */
package com.valsavex.ghgasfsdfa.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lhyan.hsuxnwue.R;

import java.util.List;

public class TopicGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    /**
     * -1 means no background is applied and rows keep the layout's own background.
     */
    private int selectedBackground = -1;

    public TopicGridAdapter(List<String> data) {
        super(R.layout.item_chat_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.title);
        textView.setText(item);

        // 设置背景
        if (selectedBackground != -1) {
            textView.setBackgroundResource(selectedBackground);
        }
    }

    /**
     * Only rows bound after this call get the new background; existing rows are not refreshed
     * here.
     */
    public void setSelectedBackground(int background) {
        this.selectedBackground = background;
    }
}
