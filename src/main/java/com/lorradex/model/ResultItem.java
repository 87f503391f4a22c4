package com.lorradex.model;

import java.util.Map;

/**
 * One item of a result, as the ad SDK hands it over: its id and its extras.
 */
public interface ResultItem {
    String getId();

    /**
     * May be null; the request id lookup then gives null instead of throwing.
     */
    Map<String, Object> getExtra();
}
