package com.valsavex.ghgasfsdfa.entity;

import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.App;

/**
 * The channel this build is published on.
 */
public class ChannelIdConfig {
    public static String getValue() {
        // Read from resources on every call; nothing is cached.
        return App.getContext().getString(R.string.channel);
    }
}
