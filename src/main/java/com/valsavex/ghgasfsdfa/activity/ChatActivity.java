/*
 * Lists the chats of one topic. start() puts the topic into the intent under "topic". initView()
 * keeps the chats from ChatItem.getAll() whose topic equals it, in their stored order. showChats()
 * builds the top bar and a vertical list from them, and tapping a line's content hands its text to
 * copy(). ChatSearchActivity overrides initView() but reuses showChats() and copy() unchanged.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lhyan.hsuxnwue.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valsavex.ghgasfsdfa.adapter.TopicListAdapter;
import com.valsavex.ghgasfsdfa.base.BaseActivity;
import com.valsavex.ghgasfsdfa.entity.ChatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The chats of one topic; a line's copy action puts it on the clipboard.
 */
public class ChatActivity extends BaseActivity {

    public static void start(Context context, String topic) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("topic", topic);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // Null when the activity was not started through start(); equals() on a chat's topic then
        // gives false for every chat, and the list stays empty.
        String topic = getIntent().getStringExtra("topic");
        List<ChatItem> items = new ArrayList<>();
        for (ChatItem item : ChatItem.getAll()) {
            if (item.getTopic().equals(topic)) {
                items.add(item);
            }
        }
        showChats(topic, items);
    }

    /**
     * Shared with ChatSearchActivity: the top bar with title and back, and the chats below it.
     */
    protected void showChats(String title, List<ChatItem> items) {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TopicListAdapter adapter = new TopicListAdapter(items);
        // The adapter passes the tapped text itself, so copy() needs no position or item.
        adapter.setOnContentClickListener(this::copy);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    private void copy(String content) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "chat" is only the clip's label; what is pasted is the content alone.
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", content));
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }
}
