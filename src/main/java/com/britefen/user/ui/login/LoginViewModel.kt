/*
 * Hilt-provided view model for the login screen with no logic of its own; all behaviour comes from
 * BaseLoginPayViewModel.
 */
package com.britefen.user.ui.login

import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.WechatRepository
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Each parameter is declared as val, so every dependency is also a public property; api moves from
 * fourth place here to last in the base call.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    val alipayRepository: AlipayRepository,
    val userPreference: UserPreference,
    val wechatRepository: WechatRepository,
    val api: IWXAPI,
    val userEventRepository: UserEventRepository,
    val unFinishedOrderPreference: UnFinishedOrderPreference
) : BaseLoginPayViewModel(
    alipayRepository,
    userPreference,
    wechatRepository,
    userEventRepository,
    unFinishedOrderPreference,
    api
)
