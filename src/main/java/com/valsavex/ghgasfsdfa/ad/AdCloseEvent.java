/*
 * Empty EventBus marker that AdLoader posts when a full-screen ad closes or is refused.
 */
package com.valsavex.ghgasfsdfa.ad;

public class AdCloseEvent {
    public AdCloseEvent() {
    }
}
