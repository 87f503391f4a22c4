/*
 * Adapts a processor to lists of ResultItem results. One shared instance casts the untyped
 * callback and payload passed to the overridden hooks into ResultCallback and List<ResultItem>,
 * then forwards errors and successes only when a callback is present. It also derives request
 * identifiers: one from the first item's extras, or a list of every item's id.
 */
package com.lorradex.requestid;

import com.lorradex.annotation.Meta;
import com.lorradex.callback.ResultCallback;
import com.lorradex.processor.BaseProcessor;
import com.lorradex.model.ResultItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Meta(value = {0, 1, 326, 23})
public class RequestIdParser extends BaseProcessor {

    // The constructor is private, so this is the only instance.
    public static final RequestIdParser INSTANCE = new RequestIdParser();

    public static RequestIdParser getInstance() {
        return INSTANCE;
    }

    private RequestIdParser() {
    }

    @Override
    public void onError(Object cb, int ec, String em) {
        ResultCallback callback = (ResultCallback) cb;
        notifyError(callback, ec, em);
    }

    @Override
    public void onSuccess(Object cb, Object item) {
        // A payload that is not a List throws ClassCastException here, but element types are not
        // checked.
        List<ResultItem> resultItems = (List<ResultItem>) item;
        ResultCallback callback = (ResultCallback) cb;
        notifySuccess(callback, resultItems);
    }

    public void notifyError(ResultCallback callback, int ec, String em) {
        if (callback != null) {
            callback.onError(ec, em);
        }
    }

    public void notifySuccess(ResultCallback callback, List<ResultItem> resultItems) {
        if (callback != null) {
            callback.onSuccess(resultItems);
        }
    }

    @Override
    public String toRequestId(Object t) {
        List<ResultItem> resultItems = (List<ResultItem>) t;
        return extractRequestId(resultItems);
    }

    @Override
    public List toRequestIds(Object t) {
        List<ResultItem> resultItems = (List<ResultItem>) t;
        return extractRequestIds(resultItems);
    }

    @Override
    public int getType() {
        return 5;
    }

    // Reads "request_id" from the extras of the first item
    public String extractRequestId(List<ResultItem> resultItems) {
        if (resultItems == null || resultItems.isEmpty()) {
            return null;
        }
        ResultItem resultItem = resultItems.get(0);
        Map<String, Object> map = resultItem.getExtra();
        // A missing map or key yields null instead of throwing, though a non-String value would
        // fail the cast below.
        if (map == null || map.get("request_id") == null) {
            return null;
        }
        return (String) map.get("request_id");
    }

    public List<String> extractRequestIds(List<ResultItem> list) {
        // Null or empty input gives null, not an empty list.
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<String> res = new ArrayList<>();
        // Keeps input order with one entry per item, including null ids.
        for (ResultItem rt : list) {
            res.add(rt.getId());
        }
        return res;
    }

}
