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

public final class UnFinishedOrder extends GeneratedMessageLite<UnFinishedOrder, UnFinishedOrder.Builder> implements
        UnFinishedOrderOrBuilder {
    private static final UnFinishedOrder DEFAULT_INSTANCE;

    public static final int ALIPAYOUTTRADENO_FIELD_NUMBER = 1;

    public static final int WECHATOUTTRADENO_FIELD_NUMBER = 2;
    private static volatile Parser<UnFinishedOrder> PARSER;
    private String alipayOutTradeNo_ = "";
    private String wechatOutTradeNo_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<UnFinishedOrder, Builder> implements
            UnFinishedOrderOrBuilder {
        private Builder() {
            super(UnFinishedOrder.DEFAULT_INSTANCE);
        }

        public Builder clearAlipayOutTradeNo() {
            copyOnWrite();
            ((UnFinishedOrder) this.instance).clearAlipayOutTradeNo();
            return this;
        }

        public Builder clearWechatOutTradeNo() {
            copyOnWrite();
            ((UnFinishedOrder) this.instance).clearWechatOutTradeNo();
            return this;
        }

        @Override
        public String getAlipayOutTradeNo() {
            return ((UnFinishedOrder) this.instance).getAlipayOutTradeNo();
        }

        @Override
        public ByteString getAlipayOutTradeNoBytes() {
            return ((UnFinishedOrder) this.instance).getAlipayOutTradeNoBytes();
        }

        @Override
        public String getWechatOutTradeNo() {
            return ((UnFinishedOrder) this.instance).getWechatOutTradeNo();
        }

        @Override
        public ByteString getWechatOutTradeNoBytes() {
            return ((UnFinishedOrder) this.instance).getWechatOutTradeNoBytes();
        }

        public Builder setAlipayOutTradeNo(String value) {
            copyOnWrite();
            ((UnFinishedOrder) this.instance).setAlipayOutTradeNo(value);
            return this;
        }

        public Builder setAlipayOutTradeNoBytes(ByteString value) {
            copyOnWrite();
            ((UnFinishedOrder) this.instance).setAlipayOutTradeNoBytes(value);
            return this;
        }

        public Builder setWechatOutTradeNo(String value) {
            copyOnWrite();
            ((UnFinishedOrder) this.instance).setWechatOutTradeNo(value);
            return this;
        }

        public Builder setWechatOutTradeNoBytes(ByteString value) {
            copyOnWrite();
            ((UnFinishedOrder) this.instance).setWechatOutTradeNoBytes(value);
            return this;
        }
    }

    static {
        UnFinishedOrder defaultInstance = new UnFinishedOrder();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnFinishedOrder.class, defaultInstance);
    }

    private UnFinishedOrder() {
    }

    private void clearAlipayOutTradeNo() {
        this.alipayOutTradeNo_ = getDefaultInstance().getAlipayOutTradeNo();
    }

    private void clearWechatOutTradeNo() {
        this.wechatOutTradeNo_ = getDefaultInstance().getWechatOutTradeNo();
    }

    public static UnFinishedOrder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UnFinishedOrder parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UnFinishedOrder parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<UnFinishedOrder> parser() {
        return (Parser) DEFAULT_INSTANCE.getParserForType();
    }

    private void setAlipayOutTradeNo(String value) {
        if (value != null) {
            this.alipayOutTradeNo_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setAlipayOutTradeNoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.alipayOutTradeNo_ = value.toStringUtf8();
    }

    private void setWechatOutTradeNo(String value) {
        if (value != null) {
            this.wechatOutTradeNo_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setWechatOutTradeNoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.wechatOutTradeNo_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                // Two proto3 string fields (numbers 1 and 2) with UTF-8 validation
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"alipayOutTradeNo_", "wechatOutTradeNo_"});
            case NEW_MUTABLE_INSTANCE:
                return new UnFinishedOrder();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<UnFinishedOrder> parser = PARSER;
                if (parser == null) {
                    synchronized (UnFinishedOrder.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<UnFinishedOrder>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getAlipayOutTradeNo() {
        return this.alipayOutTradeNo_;
    }

    @Override
    public ByteString getAlipayOutTradeNoBytes() {
        return ByteString.copyFromUtf8(this.alipayOutTradeNo_);
    }

    @Override
    public String getWechatOutTradeNo() {
        return this.wechatOutTradeNo_;
    }

    @Override
    public ByteString getWechatOutTradeNoBytes() {
        return ByteString.copyFromUtf8(this.wechatOutTradeNo_);
    }

    public static Builder newBuilder(UnFinishedOrder prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UnFinishedOrder parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UnFinishedOrder parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UnFinishedOrder parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnFinishedOrder parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UnFinishedOrder parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnFinishedOrder parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UnFinishedOrder parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UnFinishedOrder parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UnFinishedOrder parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UnFinishedOrder parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
