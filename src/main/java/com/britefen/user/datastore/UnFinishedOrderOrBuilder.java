/*
 * Declares the read accessors that the two-string-field order message and its builder both
 * implement, so callers can read fields from either.
 */
package com.britefen.user.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UnFinishedOrderOrBuilder extends MessageLiteOrBuilder {
    String getAlipayOutTradeNo();

    /**
     * The shown implementations return the string field encoded as UTF-8 bytes.
     */
    ByteString getAlipayOutTradeNoBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    String getWechatOutTradeNo();

    ByteString getWechatOutTradeNoBytes();

    boolean isInitialized();
}
