// Stand-in for AnyThink ads (not served here): what is known about a shown ad (the stand-in shows none).
package com.anythink.core.api;

public class ATAdInfo {
    @Override
    public String toString() {
        return "ATAdInfo{}";
    }
}
