package com.lorradex.processor;

import java.util.List;

/**
 * A processor of one request type: the ad SDK hands it the caller's callback with each result and
 * asks it for the request ids of a result.
 */
public abstract class BaseProcessor {

    /**
     * cb arrives untyped and may be null; RequestIdParser then drops the result.
     */
    public abstract void onError(Object cb, int ec, String em);

    public abstract void onSuccess(Object cb, Object item);

    public abstract String toRequestId(Object t);

    public abstract List toRequestIds(Object t);

    /**
     * RequestIdParser answers 5.
     */
    public abstract int getType();
}
