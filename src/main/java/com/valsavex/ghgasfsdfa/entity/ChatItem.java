package com.valsavex.ghgasfsdfa.entity;

import com.google.gson.Gson;
import com.valsavex.ghgasfsdfa.App;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * One chat of a topic: its lines, "男：" or "女：" in front where a speaker is meant. All chats come
 * from assets/chat.json, read once.
 */
public class ChatItem {
    private static List<ChatItem> all;

    private String topic;
    private List<String> contentList;

    public ChatItem(String topic, List<String> contentList) {
        this.topic = topic;
        this.contentList = contentList;
    }

    /**
     * synchronized, so concurrent first calls read and parse the file only once.
     */
    public static synchronized List<ChatItem> getAll() {
        if (all == null) {
            try (Reader reader = new InputStreamReader(App.getContext().getAssets().open("chat.json"), StandardCharsets.UTF_8)) {
                // Arrays.asList gives a fixed-size list that callers cannot add to or remove from.
                all = Arrays.asList(new Gson().fromJson(reader, ChatItem[].class));
            } catch (IOException e) {
                // A missing asset fails here instead of giving an empty list.
                throw new IllegalStateException("chat.json is missing from the assets", e);
            }
        }
        return all;
    }

    public String getTopic() {
        return topic;
    }

    public List<String> getContentList() {
        return contentList;
    }
}
