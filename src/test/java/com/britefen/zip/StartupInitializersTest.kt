package com.britefen.zip

import android.content.Intent
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.britefen.user.startup.WechatInitializer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App Startup at the app's start: the manifest's ComposeInitializer runs after its dependency
 * ProcessLifecycleInitializer, and WechatInitializer registers the app with WeChat on its own
 * thread and listens for WeChat's refresh broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class StartupInitializersTest {

    @Test
    fun manifestInitializersRunAtStart() {
        val app = ApplicationProvider.getApplicationContext<ZipApplication>()
        // Android creates the manifest's providers as the process starts; Robolectric leaves that out.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val startup = AppInitializer.getInstance(app)
        assertTrue(startup.isEagerlyInitialized(ComposeInitializer::class.java))
        assertTrue(startup.isEagerlyInitialized(ProcessLifecycleInitializer::class.java))
        assertTrue(startup.isEagerlyInitialized(WechatInitializer::class.java))
        val refresh = Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        waitFor("WeChat refresh receiver") { true.takeIf { shadowOf(app).hasReceiverForIntent(refresh) } }
    }
}
