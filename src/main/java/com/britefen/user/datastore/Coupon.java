package com.britefen.user.datastore;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * 优惠券
 **/
public final class Coupon extends GeneratedMessageLite<Coupon, Coupon.Builder> implements CouponOrBuilder {
    public static final int CURRENCY_FIELD_NUMBER = 3;
    /**
     * 优惠券描述
     *
     * <code>string description = 1;</code>
     */
    public static final int DESCRIPTION_FIELD_NUMBER = 1;
    public static final int IS_ACTIVE_FIELD_NUMBER = 5;
    public static final int PRICE_FIELD_NUMBER = 2;
    public static final int VALID_TIME_FIELD_NUMBER = 4;
    private static final Coupon DEFAULT_INSTANCE;
    private static volatile Parser<Coupon> PARSER;
    private int bitField0_;
    private int currency_;
    private boolean isActive_;
    private double price_;
    private long validTime_;

    private String description_ = "";

    private Coupon() {
    }

    static {
        Coupon defaultInstance;
        DEFAULT_INSTANCE = defaultInstance = new Coupon();
        GeneratedMessageLite.registerDefaultInstance(Coupon.class, defaultInstance);
    }

    private void clearCurrency() {
        this.currency_ = 0;
    }

    private void clearDescription() {
        this.description_ = Coupon.getDefaultInstance().getDescription();
    }

    private void clearIsActive() {
        this.bitField0_ &= -2;
        this.isActive_ = false;
    }

    private void clearPrice() {
        this.price_ = 0.0;
    }

    private void clearValidTime() {
        this.validTime_ = 0L;
    }

    public static Coupon getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Coupon.Builder newBuilder() {
        return (Coupon.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Coupon.Builder newBuilder(Coupon coupon) {
        return ((Coupon.Builder) DEFAULT_INSTANCE.createBuilder(coupon));
    }

    public static Coupon parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Coupon) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Coupon parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Coupon) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Coupon parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Coupon parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Coupon parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Coupon parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Coupon parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Coupon parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Coupon parseFrom(InputStream inputStream) throws IOException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Coupon parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Coupon parseFrom(CodedInputStream input) throws IOException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Coupon parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Coupon) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<Coupon> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCurrency(int i) {
        this.currency_ = i;
    }

    private void setDescription(String s) {
        Objects.requireNonNull(s);
        this.description_ = s;
    }

    private void setDescriptionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.description_ = byteString.toStringUtf8();
    }

    private void setIsActive(boolean z) {
        this.bitField0_ |= 1;
        this.isActive_ = z;
    }

    private void setPrice(double d) {
        this.price_ = d;
    }

    private void setValidTime(long j) {
        this.validTime_ = j;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\0\u0003\u0004\u0004\u0002\u0005\u1007\0", new Object[]{"bitField0_", "description_", "price_", "currency_", "validTime_", "isActive_"});
            case 3:
                return new Coupon();
            case 4:
                return new Coupon.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Coupon.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Coupon>(DEFAULT_INSTANCE);
                            PARSER = (Parser) parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getCurrency() {
        return this.currency_;
    }

    @Override
    public String getDescription() {
        return this.description_;
    }

    @Override
    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    @Override
    public boolean getIsActive() {
        return this.isActive_;
    }

    @Override
    public double getPrice() {
        return this.price_;
    }

    @Override
    public long getValidTime() {
        return this.validTime_;
    }

    @Override
    public boolean hasIsActive() {
        return (bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Coupon, Coupon.Builder> implements CouponOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Coupon.Builder clearCurrency() {
            this.copyOnWrite();
            ((Coupon) this.instance).clearCurrency();
            return (Coupon.Builder) this;
        }

        public Coupon.Builder clearDescription() {
            this.copyOnWrite();
            ((Coupon) this.instance).clearDescription();
            return (Coupon.Builder) this;
        }

        public Coupon.Builder clearIsActive() {
            this.copyOnWrite();
            ((Coupon) this.instance).clearIsActive();
            return (Coupon.Builder) this;
        }

        public Coupon.Builder clearPrice() {
            this.copyOnWrite();
            ((Coupon) this.instance).clearPrice();
            return (Coupon.Builder) this;
        }

        public Coupon.Builder clearValidTime() {
            this.copyOnWrite();
            ((Coupon) this.instance).clearValidTime();
            return (Coupon.Builder) this;
        }

        @Override
        public int getCurrency() {
            return ((Coupon) this.instance).getCurrency();
        }

        @Override
        public String getDescription() {
            return ((Coupon) this.instance).getDescription();
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ((Coupon) this.instance).getDescriptionBytes();
        }

        @Override
        public boolean getIsActive() {
            return ((Coupon) this.instance).getIsActive();
        }

        @Override
        public double getPrice() {
            return ((Coupon) this.instance).getPrice();
        }

        @Override
        public long getValidTime() {
            return ((Coupon) this.instance).getValidTime();
        }

        @Override
        public boolean hasIsActive() {
            return ((Coupon) this.instance).hasIsActive();
        }

        public Coupon.Builder setCurrency(int i) {
            this.copyOnWrite();
            ((Coupon) this.instance).setCurrency(i);
            return (Coupon.Builder) this;
        }

        public Coupon.Builder setDescription(String s) {
            this.copyOnWrite();
            ((Coupon) this.instance).setDescription(s);
            return (Coupon.Builder) this;
        }

        public Coupon.Builder setDescriptionBytes(ByteString byteString) {
            this.copyOnWrite();
            ((Coupon) this.instance).setDescriptionBytes(byteString);
            return (Coupon.Builder) this;
        }

        public Coupon.Builder setIsActive(boolean z) {
            this.copyOnWrite();
            ((Coupon) this.instance).setIsActive(z);
            return (Coupon.Builder) this;
        }

        public Coupon.Builder setPrice(double d) {
            this.copyOnWrite();
            ((Coupon) this.instance).setPrice(d);
            return (Coupon.Builder) this;
        }

        public Coupon.Builder setValidTime(long j) {
            this.copyOnWrite();
            ((Coupon) this.instance).setValidTime(j);
            return (Coupon.Builder) this;
        }
    }
}
