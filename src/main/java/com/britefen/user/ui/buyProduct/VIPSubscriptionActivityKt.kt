/*
 * Launch helpers for VIPSubscriptionActivity. They put the tag under "VIP_TAG", which the activity
 * reads back, and start it with a scene transition.
 */
@file:JvmName("VIPSubscriptionActivityKt")

package com.britefen.user.ui.buyProduct

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
fun Fragment.startVipActivity(tag: String) {
    // requireActivity throws if the fragment is not attached.
    val context = requireActivity()
    context.startVipActivity(tag)
}

@Keep
fun Activity.startVipActivity(tag: String) {
    val intent = Intent(this, VIPSubscriptionActivity::class.java)
    val bundle: Bundle? = Bundle().apply {
        putString("VIP_TAG", tag)
    }
    intent.putExtras(bundle as Bundle)
    val option = ActivityOptions.makeSceneTransitionAnimation(this)
    // The options bundle carries the scene transition, which the activity postpones until it is
    // ready.
    startActivity(intent, option.toBundle())
}
