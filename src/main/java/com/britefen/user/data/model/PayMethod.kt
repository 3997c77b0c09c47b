/*
 * Supported payment channels, Serializable so a value can be passed via Java serialization.
 */
package com.britefen.user.data.model

import java.io.Serializable

enum class PayMethod : Serializable {
    Wechat, Alipay
}
