package com.lorradex.callback;

import com.lorradex.model.ResultItem;

import java.util.List;

/**
 * What the caller of a request is told: an error code and message, or the items that came back.
 */
public interface ResultCallback {
    void onError(int code, String message);

    /**
     * The first item's extras carry the result's request_id.
     */
    void onSuccess(List<ResultItem> items);
}
