/*
 * Hosts the VIP subscription fragment. It forwards the caller's tag to the fragment, makes the
 * status bar transparent, and delays its enter transition until the view model signals pending
 * state. Scroll offsets from onScrollChange become a 0 to 1 progress value in the view model, and
 * that value drives the option card's background. Any user event finishes the activity. onDestroy
 * reports the tag and a subscription flag to the configured listener.
 */
package com.britefen.user.ui.buyProduct

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import com.solveno.common.exts.collectWhenStarted
import com.britefen.user.R
import com.britefen.user.databinding.ActivityVipSubscriptionBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.common.setupSharedAxisTransitions

/**
 * VIP Subscription Activity
 *
 */
@AndroidEntryPoint
class VIPSubscriptionActivity : Hilt_VIPSubscriptionActivity(),
    NestedScrollView.OnScrollChangeListener {
    private val viewModel: SubscriptionViewModel by viewModels()
    var hasExited = false
    private var vipTag: String? = null

    private lateinit var binding: ActivityVipSubscriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transitions and the theme must be set before super.onCreate to take effect, and the
        // enter transition is held until pendingState emits.
        setupSharedAxisTransitions()
        setTheme(R.style.VIPActivityTheme)
        super.onCreate(savedInstanceState)
        postponeEnterTransition()

        binding = ActivityVipSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val newFragment = NewVIPSubscriptionFragment()
        // The tag is passed on as a fragment argument only when the launching intent supplied one.
        vipTag = intent?.extras?.getString("VIP_TAG")
        vipTag?.let { tag ->
            Bundle().also { bundle ->
                bundle.putString("VIP_TAG", tag)
                newFragment.arguments = bundle
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, newFragment)
            .commit()

        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // 全局透明状态栏
        window.statusBarColor = Color.TRANSPARENT
        // 内容视图适配系统窗口
        val content = findViewById<ViewGroup>(android.R.id.content)
        val childCount = content.childCount
        // Each ViewGroup child of the content frame fits the system windows, so with a transparent
        // status bar its content is padded below the bars.
        for (index in 0 until childCount) {
            val childAt = content.getChildAt(index)
            (childAt as? ViewGroup)?.let {
                it.fitsSystemWindows = true
                it.clipToPadding = true
            }
        }

        viewModel.pendingStateLive.observe(this) {
            startPostponedEnterTransition()
        }

        viewModel.scrollProgressLive.observe(this) {
            // Any nonzero progress counts as scrolled and turns on card drawing.
            val isScrollDown = it != 0f

            binding.subscriptionOption.bgAlpha = it
            binding.subscriptionOption.isDrawCard = isScrollDown
        }

        // 仅用于保持用户数据流处于活跃状态
        viewModel.userLiveData.observe(this) { }

        // Every event on the repository's flow closes the screen with its exit transition, and
        // events are collected only while the activity is started.
        viewModel.userEventRepository
            .eventFlow
            .collectWhenStarted(this) {
                finishAfterTransition()
            }
    }

    override fun onDestroy() {
        // hasSub is true only when the user was not VIP at view model load and hasExited has been
        // set to true.
        val hasSub = viewModel.isVip.not().and(hasExited)
        viewModel.buyConfig.vipEventListener?.onExitVipFragment(
            vipTag.orEmpty(),
            hasSub
        )
        super.onDestroy()
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The background moves up by exactly the scroll distance.
        binding.subscriptionOption.bgTranslateY = -scrollY.toFloat()
        val height = binding.subscriptionOption.bgRectF.height()

        // A zero height before layout would make the division below meaningless, so progress is
        // left unchanged.
        if (height <= 0f) return

        // Example: a background 300 tall gives an autoScrollHeight of 100. A scrollY of 50 then
        // yields 0.5, 150 clamps to 1, and a negative scrollY gives 0.
        val autoScrollHeight = height / 3f

        val newProgress =
            if (scrollY < 0) {
                0f
            } else if (scrollY.toFloat() > autoScrollHeight) {
                1f
            } else {
                scrollY / autoScrollHeight
            }
        viewModel.scrollProgress.value = newProgress
    }
}
