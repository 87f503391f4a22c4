/*
 * Holds the code and a nested obj whose only value is pageUrl. getObj() may return null, and
 * toString() guards against that so an answer without obj can still be logged.
 */
package com.valsavex.ghgasfsdfa.entity;

/**
 * The server's answer to api/getPolicyInfo: the page of a policy.
 */
public class PolicyInfoModel {
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "PolicyInfoModel{code=" + code + ", pageUrl=" + (obj == null ? null : obj.pageUrl) + "}";
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
