/*
 * View model with no logic of its own: everything comes from BaseLoginPayViewModel, which Hilt
 * supplies with the same six dependencies as the login view model.
 */
package com.britefen.zip.wxapi

import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.ui.login.BaseLoginPayViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Code that uses this class must also opt in to experimental coroutine APIs. Unlike the login view
 * model, it does not keep its parameters as properties.
 */
@ExperimentalCoroutinesApi
@HiltViewModel
class WechatViewModel @Inject constructor(
    alipayRepository: AlipayRepository,
    userPreference: UserPreference,
    wechatRepository: WechatRepository,
    api: IWXAPI,
    userEventRepository: UserEventRepository,
    unFinishedOrderPreference: UnFinishedOrderPreference
) : BaseLoginPayViewModel(
    alipayRepository,
    userPreference,
    wechatRepository,
    userEventRepository,
    unFinishedOrderPreference,
    api
)
