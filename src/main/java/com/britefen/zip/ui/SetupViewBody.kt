/*
 * Builds the main activity's view, then connects the view model's event streams to it. It inflates
 * and stores the binding, paints the window background, registers the back callback, starts the
 * nav graph setup and places the drawer settings fragment. Flows are collected only while the
 * activity is started, through collectWhenStarted or through a separate coroutine for each
 * repeatOnLifecycle collector, and LiveData is observed with the activity as owner. Last, it
 * handles the launch intent and starts data setup off the main thread, returning that job.
 */
package com.britefen.zip.ui

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import app.events.LaunchDocumentTreeCollector
import app.events.ZipConfigDialog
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
import state.DrawerPage
import utils.showToast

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

    // Committing now runs the transaction synchronously, so the drawer fragment is attached before
    // the drawer listener is added; allowing state loss avoids an exception if state was already
    // saved.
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
    // is destroyed, so a shared coroutine would never reach the next one.
    lifecycleScope.launch {
        collectLoginEvents(eventViewModel)
    }

    lifecycleScope.launch {
        collectUnzipEvents(eventViewModel)
    }

    eventViewModel.eventFlow.collectWhenStarted(
        this,
        MainActivityEventCollector(this, MainActivityEventCollector.EVENT_TYPE_ACTION)
    )

    // An option picks the save place first; none opens the zip settings for the current folder.
    eventViewModel.zipConfigEvents.collectWhenStarted(this) { option ->
        if (option != null) {
            OnZipOptionSelected1(option, viewModel).invoke(lifecycleScope)
        } else {
            // With no current file, the event is dropped.
            viewModel.getCurrentFile()?.let { viewModel.dispatchAction(ZipConfigDialog(Uri.fromFile(it), null)) }
        }
    }

    lifecycleScope.launch {
        collectMessageEvents(eventViewModel)
    }

    eventViewModel.dialogEvent.observe(this, EventObserver { receiveEvent(it) })
    // The view model's toasts (showToast, import messages) are shown here.
    eventViewModel.snackbarMessage.observe(this) { showToast(it) }
    eventViewModel.pageEvents.collectWhenStarted(this) { page ->
        when (page) {
            DrawerPage.RECYCLE_BIN -> navController.navigate(R.id.trashFragment)
            // Pops back to the existing file list, keeping it, instead of pushing another copy.
            DrawerPage.FILES -> navController.popBackStack(R.id.mainFragment, false)
            DrawerPage.TUTORIALS -> navController.navigate(R.id.tutorialListFragment)
        }
    }
    eventViewModel.fileLiveData.observe(this) {
        supportActionBar?.subtitle = viewModel.currentDocumentPageDescription()
    }

    eventViewModel.messageEvents.collectWhenStarted(this, LaunchDocumentTreeCollector(this, 0))

    lifecycleScope.launch {
        collectDismissEvents(eventViewModel)
    }

    lifecycleScope.launch {
        collectImportEvents(eventViewModel)
    }

    // The migrate sheet follows the private-storage migration (MigrateFiles.kt, HandleMigrateError.kt).
    eventViewModel.migrateEvents.collectWhenStarted(this, MainActivityEventCollector(this, MainActivityEventCollector.EVENT_TYPE_MIGRATE))

    handleIntent(intent)
    // Runs in the view model's scope on Dispatchers.Default, so it is not cancelled with the
    // activity's lifecycle scope; the caller gets the Job.
    return viewModel.viewModelScope.launch(Dispatchers.Default) {
        eventViewModel.setupData()
    }
}
