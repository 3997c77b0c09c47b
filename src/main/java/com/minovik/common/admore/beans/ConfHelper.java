/*
 * Parses a JSON string into an AdSourceConf when e.a_2.a.b accepts it, and otherwise returns null.
 */
package com.minovik.common.admore.beans;

import y6.e;

public class ConfHelper {

    public static AdSourceConf getAdSourceConfig(String json) {
        e helper = e.a_2.a;
        return helper.b(json) ?
                helper.a(json, AdSourceConf.class) : null;
    }
}
