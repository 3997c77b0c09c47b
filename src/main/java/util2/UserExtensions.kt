/*
 * Two checks on a stored User: whether it has a valid id, and whether its expiry time has not yet
 * passed.
 */
package util2

import com.britefen.user.datastore.User

/**
 * Only positive ids count, so zero and negative ids give false.
 */
fun User.hasValidId() = id > 0

/**
 * An expirationTime of -1 never expires; any other value counts as epoch milliseconds and is still
 * valid at that exact millisecond.
 */
fun User.isNotExpired() = expirationTime == -1L || System.currentTimeMillis() <= expirationTime
