/*
 * Two singleton outcomes of an account deletion attempt: success or failure.
 */
package com.britefen.user.data.model

sealed class DeleteAccountEvent {
    object Success : DeleteAccountEvent()
    object Failed : DeleteAccountEvent()
}
