/*
 * Renders each ChatItem as a card whose content container is rebuilt on every bind: one inflated
 * row per non-empty line of the item's content list, a boy or girl icon for lines starting with 男：
 * or 女：, and a thin divider between rows. Each row's copy button passes the displayed text to the
 * registered ContentClickListener.
 */
package com.valsavex.ghgasfsdfa.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.entity.ChatItem;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<ChatItem, BaseViewHolder> {

    /**
     * Receives the line as displayed: escapes already converted and any gender prefix removed.
     */
    public interface ContentClickListener {
        void onClick(String content);
    }

    private ContentClickListener clickListener;

    public TopicListAdapter(List<ChatItem> data) {
        super(R.layout.item_chat_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatItem item) {
        // 处理内容列表
        LinearLayout contentContainer = helper.getView(R.id.layout_content_container);
        // Holders are recycled, so without this the rows of a previously bound item would remain.
        contentContainer.removeAllViews(); // 清除之前的视图

        List<String> contentList = item.getContentList();
        if (contentList != null && !contentList.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(helper.itemView.getContext());
            // Index of the last line that gets a row; the divider goes after every row before it.
            int last = contentList.size() - 1;
            while (last >= 0 && TextUtils.isEmpty(contentList.get(last))) last--;

            // Example: lines "a", "", "b" give last 2; "a" gets a divider, "" gets no row, and "b"
            // gets none. Lines "a", "b", "" give last 1, so only "a" is followed by a divider.
            for (int i = 0; i < contentList.size(); i++) {
                String line = contentList.get(i);
                // Null or empty lines produce no row.
                if (line != null && !TextUtils.isEmpty(line)) {
                    // The row is inflated detached and added below once filled; its text first has
                    // the two-character sequences backslash-n and backslash-quote turned into a
                    // real newline and a quote, so shown and copied text match.
                    View lineView = inflater.inflate(R.layout.item_chat_content_line, contentContainer, false);

                    ImageView ivGender = lineView.findViewById(R.id.iv_gender);
                    TextView tvContent = lineView.findViewById(R.id.tv_content);
                    TextView tvCopy = lineView.findViewById(R.id.tv_copy);

                    // 处理转义字符
                    String processedLine = line.replace("\\n", "\n").replace("\\\"", "\"");

                    // 检查是否以"男："开头
                    if (processedLine.startsWith("男：")) {
                        // substring(2) drops the two prefix characters; "男：你好" shows "你好" with the
                        // boy icon.
                        ivGender.setImageResource(R.mipmap.chat_boy_icon);
                        ivGender.setVisibility(View.VISIBLE);
                        processedLine = processedLine.substring(2); // 移除"男："前缀
                    } else if (processedLine.startsWith("女：")) {
                        ivGender.setImageResource(R.mipmap.chat_girl_icon);
                        ivGender.setVisibility(View.VISIBLE);
                        processedLine = processedLine.substring(2); // 移除"女："前缀
                    } else {
                        // GONE leaves no empty gap where the icon would be.
                        ivGender.setVisibility(View.GONE);
                    }

                    tvContent.setText(processedLine);

                    // 设置复制监听
                    String finalProcessedLine = processedLine;
                    // The click hands over the processed text, not the raw stored line.
                    tvCopy.setOnClickListener(v -> onContentClicked(finalProcessedLine, v));

                    contentContainer.addView(lineView);

                    // 添加分割线（除了最后一个）
                    if (i < last) {
                        View divider = new View(helper.itemView.getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        // Height and margins are raw pixels, not dp, so the divider is 1 px with 8
                        // px above and below.
                        params.setMargins(0, 8, 0, 8);
                        divider.setLayoutParams(params);
                        divider.setBackgroundColor(0xFFE0E0E0);
                        contentContainer.addView(divider);
                    }
                }
            }
        }
    }

    /**
     * The clicked view is not used; with no listener registered the click does nothing.
     */
    private void onContentClicked(String content, View view) {
        if (clickListener != null) {
            clickListener.onClick(content);
        }
    }

    /**
     * Holds a single listener; a new call replaces the previous one and null disables copy
     * callbacks.
     */
    public void setOnContentClickListener(ContentClickListener listener) {
        this.clickListener = listener;
    }
}
