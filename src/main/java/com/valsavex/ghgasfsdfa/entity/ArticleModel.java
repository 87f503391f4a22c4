/*
 * An immutable title and url pair. getData() builds a new list on every call, so a caller may
 * change the list it gets without affecting any other caller.
 */
package com.valsavex.ghgasfsdfa.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An article: its title and its page in the assets.
 */
public class ArticleModel {
    private final String title;
    private final String url;

    public ArticleModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static List<ArticleModel> getData() {
        List<ArticleModel> data = new ArrayList<>();
        data.add(new ArticleModel("聊天的三个小技巧", "file:///android_asset/article1.html"));
        data.add(new ArticleModel("如何让话题不冷场", "file:///android_asset/article2.html"));
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
