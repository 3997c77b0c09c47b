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

public final class User extends GeneratedMessageLite<User, User.Builder>
        implements UserOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * @return The id.
     */
    @Override
    public long getId() {
        return id_;
    }
    /**
     * @param value The id to set.
     */
    private void setId(long value) {

        id_ = value;
    }
    private void clearId() {

        id_ = 0L;
    }

    public static final int NICK_NAME_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private String nickName_ = "";
    /**
     * <code>string nick_name = 2;</code>
     * @return The nickName.
     */
    @Override
    public String getNickName() {
        return nickName_;
    }
    /**
     * <code>string nick_name = 2;</code>
     * @return The bytes for nickName.
     */
    @Override
    public ByteString
            getNickNameBytes() {
        return ByteString.copyFromUtf8(nickName_);
    }
    /**
     * <code>string nick_name = 2;</code>
     * @param value The nickName to set.
     */
    private void setNickName(
            String value) {
        value.getClass();

        nickName_ = value;
    }
    /**
     * <code>string nick_name = 2;</code>
     */
    private void clearNickName() {

        nickName_ = getDefaultInstance().getNickName();
    }
    /**
     * <code>string nick_name = 2;</code>
     * @param value The bytes for nickName to set.
     */
    private void setNickNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        nickName_ = value.toStringUtf8();

    }

    public static final int WECHAT_USER_ID_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private String wechatUserId_ = "";
    /**
     * <code>string wechat_user_id = 3;</code>
     * @return The wechatUserId.
     */
    @Override
    public String getWechatUserId() {
        return wechatUserId_;
    }
    /**
     * <code>string wechat_user_id = 3;</code>
     * @return The bytes for wechatUserId.
     */
    @Override
    public ByteString
            getWechatUserIdBytes() {
        return ByteString.copyFromUtf8(wechatUserId_);
    }
    /**
     * <code>string wechat_user_id = 3;</code>
     * @param value The wechatUserId to set.
     */
    private void setWechatUserId(
            String value) {
        value.getClass();

        wechatUserId_ = value;
    }
    /**
     * <code>string wechat_user_id = 3;</code>
     */
    private void clearWechatUserId() {

        wechatUserId_ = getDefaultInstance().getWechatUserId();
    }
    /**
     * <code>string wechat_user_id = 3;</code>
     * @param value The bytes for wechatUserId to set.
     */
    private void setWechatUserIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        wechatUserId_ = value.toStringUtf8();

    }

    public static final int WECHAT_UNION_ID_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private String wechatUnionId_ = "";
    /**
     * <code>string wechat_union_id = 4;</code>
     * @return The wechatUnionId.
     */
    @Override
    public String getWechatUnionId() {
        return wechatUnionId_;
    }
    /**
     * <code>string wechat_union_id = 4;</code>
     * @return The bytes for wechatUnionId.
     */
    @Override
    public ByteString
            getWechatUnionIdBytes() {
        return ByteString.copyFromUtf8(wechatUnionId_);
    }
    /**
     * <code>string wechat_union_id = 4;</code>
     * @param value The wechatUnionId to set.
     */
    private void setWechatUnionId(
            String value) {
        value.getClass();

        wechatUnionId_ = value;
    }
    /**
     * <code>string wechat_union_id = 4;</code>
     */
    private void clearWechatUnionId() {

        wechatUnionId_ = getDefaultInstance().getWechatUnionId();
    }
    /**
     * <code>string wechat_union_id = 4;</code>
     * @param value The bytes for wechatUnionId to set.
     */
    private void setWechatUnionIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        wechatUnionId_ = value.toStringUtf8();

    }

    public static final int ALIPAY_USER_ID_FIELD_NUMBER = 5;
    @SuppressWarnings("serial")
    private String alipayUserId_ = "";
    /**
     * <code>string alipay_user_id = 5;</code>
     * @return The alipayUserId.
     */
    @Override
    public String getAlipayUserId() {
        return alipayUserId_;
    }
    /**
     * <code>string alipay_user_id = 5;</code>
     * @return The bytes for alipayUserId.
     */
    @Override
    public ByteString
            getAlipayUserIdBytes() {
        return ByteString.copyFromUtf8(alipayUserId_);
    }
    /**
     * <code>string alipay_user_id = 5;</code>
     * @param value The alipayUserId to set.
     */
    private void setAlipayUserId(
            String value) {
        value.getClass();

        alipayUserId_ = value;
    }
    /**
     * <code>string alipay_user_id = 5;</code>
     */
    private void clearAlipayUserId() {

        alipayUserId_ = getDefaultInstance().getAlipayUserId();
    }
    /**
     * <code>string alipay_user_id = 5;</code>
     * @param value The bytes for alipayUserId to set.
     */
    private void setAlipayUserIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        alipayUserId_ = value.toStringUtf8();

    }

    public static final int SEX_FIELD_NUMBER = 6;
    @SuppressWarnings("serial")
    private String sex_ = "";
    /**
     * <code>string sex = 6;</code>
     * @return The sex.
     */
    @Override
    public String getSex() {
        return sex_;
    }
    /**
     * <code>string sex = 6;</code>
     * @return The bytes for sex.
     */
    @Override
    public ByteString
            getSexBytes() {
        return ByteString.copyFromUtf8(sex_);
    }
    /**
     * <code>string sex = 6;</code>
     * @param value The sex to set.
     */
    private void setSex(
            String value) {
        value.getClass();

        sex_ = value;
    }
    /**
     * <code>string sex = 6;</code>
     */
    private void clearSex() {

        sex_ = getDefaultInstance().getSex();
    }
    /**
     * <code>string sex = 6;</code>
     * @param value The bytes for sex to set.
     */
    private void setSexBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        sex_ = value.toStringUtf8();

    }

    public static final int HEADIMGURL_FIELD_NUMBER = 7;
    @SuppressWarnings("serial")
    private String headimgurl_ = "";
    /**
     * <code>string headimgurl = 7;</code>
     * @return The headimgurl.
     */
    @Override
    public String getHeadimgurl() {
        return headimgurl_;
    }
    /**
     * <code>string headimgurl = 7;</code>
     * @return The bytes for headimgurl.
     */
    @Override
    public ByteString
            getHeadimgurlBytes() {
        return ByteString.copyFromUtf8(headimgurl_);
    }
    /**
     * <code>string headimgurl = 7;</code>
     * @param value The headimgurl to set.
     */
    private void setHeadimgurl(
            String value) {
        value.getClass();

        headimgurl_ = value;
    }
    /**
     * <code>string headimgurl = 7;</code>
     */
    private void clearHeadimgurl() {

        headimgurl_ = getDefaultInstance().getHeadimgurl();
    }
    /**
     * <code>string headimgurl = 7;</code>
     * @param value The bytes for headimgurl to set.
     */
    private void setHeadimgurlBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        headimgurl_ = value.toStringUtf8();

    }

    public static final int SCOPE_FIELD_NUMBER = 8;
    @SuppressWarnings("serial")
    private String scope_ = "";
    /**
     * <code>string scope = 8;</code>
     * @return The scope.
     */
    @Override
    public String getScope() {
        return scope_;
    }
    /**
     * <code>string scope = 8;</code>
     * @return The bytes for scope.
     */
    @Override
    public ByteString
            getScopeBytes() {
        return ByteString.copyFromUtf8(scope_);
    }
    /**
     * <code>string scope = 8;</code>
     * @param value The scope to set.
     */
    private void setScope(
            String value) {
        value.getClass();

        scope_ = value;
    }
    /**
     * <code>string scope = 8;</code>
     */
    private void clearScope() {

        scope_ = getDefaultInstance().getScope();
    }
    /**
     * <code>string scope = 8;</code>
     * @param value The bytes for scope to set.
     */
    private void setScopeBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        scope_ = value.toStringUtf8();

    }

    public static final int EXPIRATION_TIME_FIELD_NUMBER = 9;
    private long expirationTime_;
    /**
     * @return The expirationTime.
     */
    @Override
    public long getExpirationTime() {
        return expirationTime_;
    }
    /**
     * @param value The expirationTime to set.
     */
    private void setExpirationTime(long value) {

        expirationTime_ = value;
    }
    private void clearExpirationTime() {

        expirationTime_ = 0L;
    }

    public static User parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static User parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static User parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static User parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static User parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static User parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static User parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static User parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static User parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static User parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static User parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static User parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(User prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    User, Builder> implements UserOrBuilder {
        // Construct using com.britefen.user.datastore.User.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The id.
         */
        @Override
        public long getId() {
            return instance.getId();
        }
        /**
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(long value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>string nick_name = 2;</code>
         * @return The nickName.
         */
        @Override
        public String getNickName() {
            return instance.getNickName();
        }
        /**
         * <code>string nick_name = 2;</code>
         * @return The bytes for nickName.
         */
        @Override
        public ByteString
                getNickNameBytes() {
            return instance.getNickNameBytes();
        }
        /**
         * <code>string nick_name = 2;</code>
         * @param value The nickName to set.
         * @return This builder for chaining.
         */
        public Builder setNickName(
                String value) {
            copyOnWrite();
            instance.setNickName(value);
            return this;
        }
        /**
         * <code>string nick_name = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearNickName() {
            copyOnWrite();
            instance.clearNickName();
            return this;
        }
        /**
         * <code>string nick_name = 2;</code>
         * @param value The bytes for nickName to set.
         * @return This builder for chaining.
         */
        public Builder setNickNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNickNameBytes(value);
            return this;
        }

        /**
         * <code>string wechat_user_id = 3;</code>
         * @return The wechatUserId.
         */
        @Override
        public String getWechatUserId() {
            return instance.getWechatUserId();
        }
        /**
         * <code>string wechat_user_id = 3;</code>
         * @return The bytes for wechatUserId.
         */
        @Override
        public ByteString
                getWechatUserIdBytes() {
            return instance.getWechatUserIdBytes();
        }
        /**
         * <code>string wechat_user_id = 3;</code>
         * @param value The wechatUserId to set.
         * @return This builder for chaining.
         */
        public Builder setWechatUserId(
                String value) {
            copyOnWrite();
            instance.setWechatUserId(value);
            return this;
        }
        /**
         * <code>string wechat_user_id = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearWechatUserId() {
            copyOnWrite();
            instance.clearWechatUserId();
            return this;
        }
        /**
         * <code>string wechat_user_id = 3;</code>
         * @param value The bytes for wechatUserId to set.
         * @return This builder for chaining.
         */
        public Builder setWechatUserIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setWechatUserIdBytes(value);
            return this;
        }

        /**
         * <code>string wechat_union_id = 4;</code>
         * @return The wechatUnionId.
         */
        @Override
        public String getWechatUnionId() {
            return instance.getWechatUnionId();
        }
        /**
         * <code>string wechat_union_id = 4;</code>
         * @return The bytes for wechatUnionId.
         */
        @Override
        public ByteString
                getWechatUnionIdBytes() {
            return instance.getWechatUnionIdBytes();
        }
        /**
         * <code>string wechat_union_id = 4;</code>
         * @param value The wechatUnionId to set.
         * @return This builder for chaining.
         */
        public Builder setWechatUnionId(
                String value) {
            copyOnWrite();
            instance.setWechatUnionId(value);
            return this;
        }
        /**
         * <code>string wechat_union_id = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearWechatUnionId() {
            copyOnWrite();
            instance.clearWechatUnionId();
            return this;
        }
        /**
         * <code>string wechat_union_id = 4;</code>
         * @param value The bytes for wechatUnionId to set.
         * @return This builder for chaining.
         */
        public Builder setWechatUnionIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setWechatUnionIdBytes(value);
            return this;
        }

        /**
         * <code>string alipay_user_id = 5;</code>
         * @return The alipayUserId.
         */
        @Override
        public String getAlipayUserId() {
            return instance.getAlipayUserId();
        }
        /**
         * <code>string alipay_user_id = 5;</code>
         * @return The bytes for alipayUserId.
         */
        @Override
        public ByteString
                getAlipayUserIdBytes() {
            return instance.getAlipayUserIdBytes();
        }
        /**
         * <code>string alipay_user_id = 5;</code>
         * @param value The alipayUserId to set.
         * @return This builder for chaining.
         */
        public Builder setAlipayUserId(
                String value) {
            copyOnWrite();
            instance.setAlipayUserId(value);
            return this;
        }
        /**
         * <code>string alipay_user_id = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearAlipayUserId() {
            copyOnWrite();
            instance.clearAlipayUserId();
            return this;
        }
        /**
         * <code>string alipay_user_id = 5;</code>
         * @param value The bytes for alipayUserId to set.
         * @return This builder for chaining.
         */
        public Builder setAlipayUserIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAlipayUserIdBytes(value);
            return this;
        }

        /**
         * <code>string sex = 6;</code>
         * @return The sex.
         */
        @Override
        public String getSex() {
            return instance.getSex();
        }
        /**
         * <code>string sex = 6;</code>
         * @return The bytes for sex.
         */
        @Override
        public ByteString
                getSexBytes() {
            return instance.getSexBytes();
        }
        /**
         * <code>string sex = 6;</code>
         * @param value The sex to set.
         * @return This builder for chaining.
         */
        public Builder setSex(
                String value) {
            copyOnWrite();
            instance.setSex(value);
            return this;
        }
        /**
         * <code>string sex = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearSex() {
            copyOnWrite();
            instance.clearSex();
            return this;
        }
        /**
         * <code>string sex = 6;</code>
         * @param value The bytes for sex to set.
         * @return This builder for chaining.
         */
        public Builder setSexBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSexBytes(value);
            return this;
        }

        /**
         * <code>string headimgurl = 7;</code>
         * @return The headimgurl.
         */
        @Override
        public String getHeadimgurl() {
            return instance.getHeadimgurl();
        }
        /**
         * <code>string headimgurl = 7;</code>
         * @return The bytes for headimgurl.
         */
        @Override
        public ByteString
                getHeadimgurlBytes() {
            return instance.getHeadimgurlBytes();
        }
        /**
         * <code>string headimgurl = 7;</code>
         * @param value The headimgurl to set.
         * @return This builder for chaining.
         */
        public Builder setHeadimgurl(
                String value) {
            copyOnWrite();
            instance.setHeadimgurl(value);
            return this;
        }
        /**
         * <code>string headimgurl = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearHeadimgurl() {
            copyOnWrite();
            instance.clearHeadimgurl();
            return this;
        }
        /**
         * <code>string headimgurl = 7;</code>
         * @param value The bytes for headimgurl to set.
         * @return This builder for chaining.
         */
        public Builder setHeadimgurlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setHeadimgurlBytes(value);
            return this;
        }

        /**
         * <code>string scope = 8;</code>
         * @return The scope.
         */
        @Override
        public String getScope() {
            return instance.getScope();
        }
        /**
         * <code>string scope = 8;</code>
         * @return The bytes for scope.
         */
        @Override
        public ByteString
                getScopeBytes() {
            return instance.getScopeBytes();
        }
        /**
         * <code>string scope = 8;</code>
         * @param value The scope to set.
         * @return This builder for chaining.
         */
        public Builder setScope(
                String value) {
            copyOnWrite();
            instance.setScope(value);
            return this;
        }
        /**
         * <code>string scope = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearScope() {
            copyOnWrite();
            instance.clearScope();
            return this;
        }
        /**
         * <code>string scope = 8;</code>
         * @param value The bytes for scope to set.
         * @return This builder for chaining.
         */
        public Builder setScopeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setScopeBytes(value);
            return this;
        }

        /**
         * @return The expirationTime.
         */
        @Override
        public long getExpirationTime() {
            return instance.getExpirationTime();
        }
        /**
         * @param value The expirationTime to set.
         * @return This builder for chaining.
         */
        public Builder setExpirationTime(long value) {
            copyOnWrite();
            instance.setExpirationTime(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearExpirationTime() {
            copyOnWrite();
            instance.clearExpirationTime();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new User();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "id_",
                        "nickName_",
                        "wechatUserId_",
                        "wechatUnionId_",
                        "alipayUserId_",
                        "sex_",
                        "headimgurl_",
                        "scope_",
                        "expirationTime_",
                };
                String info =
                        "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0010\u0002\u0208"
                                + "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t"
                                + "\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<User> parser = PARSER;
                if (parser == null) {
                    synchronized (User.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<
                                            User>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final User DEFAULT_INSTANCE;
    static {
        User defaultInstance = new User();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.
                registerDefaultInstance(User.class, defaultInstance);
    }

    public static User getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<User> PARSER;

    public static Parser<User> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
