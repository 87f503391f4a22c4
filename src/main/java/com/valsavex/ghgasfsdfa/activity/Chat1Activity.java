/*
 * Shows the topics as a two-column grid. The titles of FunctionModel.getData() are copied, in
 * order, into one list that both the adapter and the click handler read, so a tile's position
 * always opens the title it shows.
 */
package com.valsavex.ghgasfsdfa.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valsavex.ghgasfsdfa.adapter.TopicGridAdapter;
import com.valsavex.ghgasfsdfa.base.BaseActivity;
import com.valsavex.ghgasfsdfa.entity.FunctionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics as a grid; a tile opens the chats of its topic.
 */
public class Chat1Activity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        // The same layout as ChatActivity, so it must hold the topBar and rv_list views found
        // below.
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("聊天话题");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        List<String> topics = new ArrayList<>();
        for (FunctionModel model : FunctionModel.getData()) {
            topics.add(model.title);
        }
        TopicGridAdapter adapter = new TopicGridAdapter(topics);
        // The title becomes the topic that ChatActivity compares with equals() against each chat's
        // topic, so a title that no chat uses opens an empty list.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> ChatActivity.start(this, topics.get(position)));
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
    }
}
