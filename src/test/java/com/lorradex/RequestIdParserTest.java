/*
 * Checks RequestIdParser, the singleton processor of type 5. A result's request id is the
 * request_id extra of its first item. It is null when the list is null or empty, or when that item
 * has no extras or no such key. toRequestIds lists each item's id in order, null ids included, and
 * gives null for an empty or null list. onError and onSuccess reach a ResultCallback and do
 * nothing when it is null.
 */
package com.lorradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorradex.callback.ResultCallback;
import com.lorradex.model.ResultItem;
import com.lorradex.requestid.RequestIdParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestIdParserTest {
    private final RequestIdParser parser = RequestIdParser.getInstance();

    /**
     * Builds a ResultItem with a fixed id and extras, either of which may be null, so no ad SDK
     * object is needed.
     */
    private static ResultItem item(String id, Map<String, Object> extra) {
        return new ResultItem() {
            public String getId() {
                return id;
            }

            public Map<String, Object> getExtra() {
                return extra;
            }
        };
    }

    @Test
    public void requestIdComesFromTheFirstItemsExtras() {
        Map<String, Object> first = new HashMap<>();
        first.put("request_id", "r1");
        Map<String, Object> second = new HashMap<>();
        second.put("request_id", "r2");
        // Both items carry a request_id and r1 is returned, so only the first item is read.
        assertEquals("r1", parser.toRequestId(Arrays.asList(item("a", first), item("b", second))));
        assertEquals(5, parser.getType());
    }

    @Test
    public void noRequestIdWithoutExtrasKeyOrItems() {
        assertNull(parser.toRequestId(Collections.singletonList(item("a", null))));
        assertNull(parser.toRequestId(Collections.singletonList(item("a", new HashMap<>()))));
        assertNull(parser.toRequestId(new ArrayList<ResultItem>()));
        // The parameter is declared as Object, so null reaches the parser, and it must give null
        // instead of throwing.
        assertNull(parser.toRequestId(null));
    }

    @Test
    public void idsInListOrderWithNullsKept() {
        assertEquals(Arrays.asList("a", null, "c"),
                parser.toRequestIds(Arrays.asList(item("a", null), item(null, null), item("c", null))));
        // An empty list gives null, not an empty list, unlike the list with null ids above.
        assertNull(parser.toRequestIds(new ArrayList<ResultItem>()));
        assertNull(parser.toRequestIds(null));
    }

    @Test
    public void resultsReachTheCallbackAndANullCallbackIsIgnored() {
        List<Object> seen = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            public void onError(int code, String message) {
                seen.add(code + ":" + message);
            }

            public void onSuccess(List<ResultItem> items) {
                seen.add(items);
            }
        };
        List<ResultItem> items = Collections.singletonList(item("a", null));
        parser.onError(callback, 3, "bad");
        parser.onSuccess(callback, items);
        // The null-callback calls come after the real ones, so seen would show them if they got
        // through; it holds only the two results.
        parser.onError(null, 4, "none");
        parser.onSuccess(null, items);
        assertEquals(Arrays.asList("3:bad", items), seen);
    }
}
