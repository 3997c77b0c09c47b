/*
 * Read-only view of the coupon fields, shared by the Coupon message and its builder so either can
 * supply description, price, currency, valid time and the active flag. hasIsActive reports whether
 * the active flag was explicitly set.
 */
package com.britefen.user.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CouponOrBuilder extends MessageLiteOrBuilder {
    @Override
    public abstract MessageLite getDefaultInstanceForType();

    public abstract int getCurrency();

    public abstract String getDescription();

    public abstract ByteString getDescriptionBytes();

    public abstract boolean getIsActive();

    public abstract double getPrice();

    public abstract long getValidTime();

    public abstract boolean hasIsActive();

    public abstract boolean isInitialized();
}
