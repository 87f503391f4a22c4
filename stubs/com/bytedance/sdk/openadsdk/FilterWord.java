package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ad SDK (an ad service: not rebuilt, contacts nothing): one dislike reason, with its
 * second-level options if it has any.
 */
public class FilterWord {
    private final String name;
    private final List<FilterWord> options;

    public FilterWord(String name, FilterWord... options) {
        this.name = name;
        this.options = Arrays.asList(options);
    }

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }
}
