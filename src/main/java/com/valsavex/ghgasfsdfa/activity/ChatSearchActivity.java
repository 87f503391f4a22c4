/*
 * Searches all chats for a keyword. initView() keeps, in ChatItem.getAll() order, each chat with
 * at least one line containing the keyword, and shows them through the inherited showChats() under
 * "搜索：" plus the keyword.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.content.Context;
import android.content.Intent;

import com.valsavex.ghgasfsdfa.entity.ChatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The chats that have a line containing the keyword.
 */
public class ChatSearchActivity extends ChatActivity {

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, ChatSearchActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        String keyword = getIntent().getStringExtra("keyword");
        List<ChatItem> items = new ArrayList<>();
        for (ChatItem item : ChatItem.getAll()) {
            for (String line : item.getContentList()) {
                if (line.contains(keyword)) {
                    items.add(item);
                    // Stopping at the first matching line adds a chat once, however many of its
                    // lines match; an empty keyword matches every line.
                    break;
                }
            }
        }
        showChats("搜索：" + keyword, items);
    }
}
