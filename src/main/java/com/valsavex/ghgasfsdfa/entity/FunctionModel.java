package com.valsavex.ghgasfsdfa.entity;

import com.lhyan.hsuxnwue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic tile of the home tab: its image and its title.
 */
public class FunctionModel {
    public int img;
    public String title;

    public FunctionModel(int img, String title) {
        this.img = img;
        this.title = title;
    }

    /**
     * The four topics, in the order that the tiles' positions open them.
     */
    public static List<FunctionModel> getData() {
        // The titles are also the topic keys that ChatActivity compares with chat.json, so they
        // must stay identical.
        List<FunctionModel> data = new ArrayList<>();
        data.add(new FunctionModel(R.mipmap.topic_love, "恋爱话题"));
        data.add(new FunctionModel(R.mipmap.topic_opening, "开场白"));
        data.add(new FunctionModel(R.mipmap.topic_endless, "话题不断"));
        data.add(new FunctionModel(R.mipmap.topic_fun, "趣味聊天"));
        return data;
    }
}
