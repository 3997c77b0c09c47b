package com.britefen.user.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by User and User.Builder, so code can read the fields from either one
 * without building. Builder getters read its current instance, so they reflect every set or clear
 * made so far.
 */
public interface UserOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The id.
     */
    long getId();

    /**
     * <code>string nick_name = 2;</code>
     * @return The nickName.
     */
    String getNickName();
    /**
     * <code>string nick_name = 2;</code>
     * @return The bytes for nickName.
     */
    ByteString
            getNickNameBytes();

    /**
     * <code>string wechat_user_id = 3;</code>
     * @return The wechatUserId.
     */
    String getWechatUserId();
    /**
     * <code>string wechat_user_id = 3;</code>
     * @return The bytes for wechatUserId.
     */
    ByteString
            getWechatUserIdBytes();

    /**
     * <code>string wechat_union_id = 4;</code>
     * @return The wechatUnionId.
     */
    String getWechatUnionId();
    /**
     * <code>string wechat_union_id = 4;</code>
     * @return The bytes for wechatUnionId.
     */
    ByteString
            getWechatUnionIdBytes();

    /**
     * <code>string alipay_user_id = 5;</code>
     * @return The alipayUserId.
     */
    String getAlipayUserId();
    /**
     * <code>string alipay_user_id = 5;</code>
     * @return The bytes for alipayUserId.
     */
    ByteString
            getAlipayUserIdBytes();

    /**
     * <code>string sex = 6;</code>
     * @return The sex.
     */
    String getSex();
    /**
     * <code>string sex = 6;</code>
     * @return The bytes for sex.
     */
    ByteString
            getSexBytes();

    /**
     * <code>string headimgurl = 7;</code>
     * @return The headimgurl.
     */
    String getHeadimgurl();
    /**
     * <code>string headimgurl = 7;</code>
     * @return The bytes for headimgurl.
     */
    ByteString
            getHeadimgurlBytes();

    /**
     * <code>string scope = 8;</code>
     * @return The scope.
     */
    String getScope();
    /**
     * <code>string scope = 8;</code>
     * @return The bytes for scope.
     */
    ByteString
            getScopeBytes();

    /**
     * @return The expirationTime.
     */
    long getExpirationTime();

    /**
     * Returns the shared default User, in which every string field is empty and id and
     * expirationTime are 0.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * For User this is always true, because the memoized initialized state is fixed at 1.
     */
    boolean isInitialized();

}
