package com.britefen.user.data.model

import com.britefen.user.datastore.User

/**
 * The user as the backend returns it. A field the server leaves out is stored empty.
 */
data class UserResponse(
    val id: Long,
    val nickName: String?,
    val wechatUserId: String?,
    val wechatUnionId: String?,
    val alipayUserId: String?,
    val sex: String?,
    val headimgurl: String?,
    val scope: String?,
    // 会员到期时间, -1 为永久
    val expirationTime: Long
) {
    fun toUser(): User = User.newBuilder()
        .setId(id)
        .setNickName(nickName.orEmpty())
        .setWechatUserId(wechatUserId.orEmpty())
        .setWechatUnionId(wechatUnionId.orEmpty())
        .setAlipayUserId(alipayUserId.orEmpty())
        .setSex(sex.orEmpty())
        .setHeadimgurl(headimgurl.orEmpty())
        .setScope(scope.orEmpty())
        .setExpirationTime(expirationTime)
        .build()
}
