/*
 * Returns true for pro users, or when CommonUtils reports the user as not expired.
 */
package com.britefen.zip.ui

import com.britefen.user.datastore.User
import util2.CommonUtils

fun isProOrNotExpired(
    isProVersion: Boolean,
    user: User?,
): Boolean {
    return isProVersion || CommonUtils.isNotExpired(user)
}
