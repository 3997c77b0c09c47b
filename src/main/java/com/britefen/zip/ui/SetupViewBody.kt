package com.britefen.zip.ui

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.utils.EventObserver
import com.britefen.zip.R
import com.britefen.zip.databinding.ActivityMainBinding
import com.britefen.zip.ui.drawerSetting.DrawerSettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Returns the job running setupData, which belongs to the view model's scope rather than the
 * activity's lifecycle.
 */
internal fun MainActivity.setupViewBody(): Job {
    val binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    this.binding = binding

    val color = ContextCompat.getColor(
        this,
        R.color.collectBackground
    )
    window?.setBackgroundDrawable(
        ColorDrawable(color)
    )

    onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    lifecycleScope.launch {
        MainActivitySetupNavGraph1(this@setupViewBody).invoke()
    }

    // Committed synchronously so the drawer fragment exists before the drawer listener is set up;
    // allowing state loss avoids an exception if state was already saved.
    supportFragmentManager.beginTransaction()
        .replace(
            binding.leftContainer.id,
            DrawerSettingFragment(),
            "drawer_setting_fragment_tag"
        )
        .commitNowAllowingStateLoss()

    val drawerListener = MainActivitySetupLeftContainer1(this)
    binding.drawerLayout.addDrawerListener(drawerListener)

    val eventViewModel = viewModel

    // Each collector gets its own coroutine because repeatOnLifecycle suspends until the activity
    // is destroyed.
    lifecycleScope.launch {
        collectCompletionEvents(eventViewModel)
    }

    lifecycleScope.launch {
        collectLoginEvents(eventViewModel)
    }

    lifecycleScope.launch {
        setupViewModel(eventViewModel)
    }

    eventViewModel.eventFlow.collectWhenStarted(this) { event ->
        event.handle(viewModel)
    }

    eventViewModel.zipConfigEvents.collectWhenStarted(this) {
        viewModel.launchDocumentTree(it)
    }

    lifecycleScope.launch {
        setupViewModel(eventViewModel)
    }

    eventViewModel.dialogEvent.observe(this, EventObserver(showDialog()))
    eventViewModel.fileLiveData.observe(this) {
        supportActionBar?.subtitle = viewModel.currentDocumentPageDescription()
    }

    lifecycleScope.launch {
        setupViewModel(eventViewModel)
    }

    lifecycleScope.launch {
        collectDismissEvents(eventViewModel)
    }

    lifecycleScope.launch {
        collectImportEvents(eventViewModel)
    }

    // Handled after the observers and collectors are registered.
    handleIntent(intent)
    // Dispatchers.Default keeps setupData off the main thread.
    return viewModel.viewModelScope.launch(Dispatchers.Default) {
        eventViewModel.setupData()
    }
}
