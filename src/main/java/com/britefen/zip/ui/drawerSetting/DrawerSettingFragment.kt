/*
 * Builds the navigation drawer's settings screen as a Compose view inside a fragment and turns
 * each tap into an action. Setting items come from the fragment-scoped DrawerViewModel as
 * LiveData, are converted to a Flow and collected as Compose state, and DrawerScreen renders them.
 * Taps are dispatched by the item's title resource: most go to the activity-scoped MainViewModel
 * (pages, file mode, invitation codes, recycle bin) or to activity helpers, while others open
 * dialogs or bottom sheets on the child fragment manager. The recycle-bin toggle always asks for
 * confirmation in a bottom sheet before anything changes.
 */
package com.britefen.zip.ui.drawerSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.britefen.user.ui.buyProduct.startVipActivity
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.zip.R
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.ui.main.ContactDialogItem
import com.britefen.zip.ui.main.DisableRecycleBinItem
import com.britefen.zip.ui.main.EnableRecycleBinItem
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.britefen.zip.ui.widget.dialog.InvitationDialog
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint
import helper.AboutHelper
import utils.showToast
import app.logging.LogManager
import state.DrawerPage
import state.FileMode
import app.feedback.sendFeedbackEmail
import app.support.joinQQGroup
import app.support.openPrivacyPolicy
import app.support.openUserService
import util2.openFeedback
import util2.openWebsite

@AndroidEntryPoint
class DrawerSettingFragment : Hilt_DrawerSettingFragment() {

    /**
     * Scoped to this fragment, so its settings list lives only as long as the fragment does.
     */
    private val mDrawerViewModel: DrawerViewModel by viewModels()
    /**
     * Shared with the hosting activity, so page and mode changes made here are seen by the
     * activity and by its other fragments.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Makes the whole Compose view act as one unit in fragment transitions instead of
            // animating its children separately.
            isTransitionGroup = true
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even if the fragment instance survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Starts with an empty list, so the drawer shows no items until the LiveData first
                // emits; each later emission recomposes DrawerScreen with the new list.
                val settingItems by mDrawerViewModel.settingItems.asFlow().collectAsState(listOf())
                MdcTheme {
                    DrawerScreen(settingItems, { settingItem ->
                        // Items are matched by their title resource id
                        when (settingItem.title) {
                            // A title with no branch below falls through the when and does
                            // nothing, so a new drawer item needs its own case here.
                            R.string.trash -> {
                                mainViewModel.showPage(DrawerPage.RECYCLE_BIN)
                            }
                            R.string.drawer_my_files -> {
                                mainViewModel.showPage(DrawerPage.FILES)
                            }
                            R.string.membership -> {
                                requireActivity().startVipActivity("")
                            }
                            R.string.privacy_policy -> {
                                requireActivity().openPrivacyPolicy()
                            }
                            R.string.user_service -> {
                                requireActivity().openUserService()
                            }
                            R.string.drawer_website -> {
                                openWebsite(requireActivity())
                            }
                            R.string.about_us_title -> {
                                AboutHelper.openAboutUs(requireActivity())
                            }
                            R.string.feedback -> {
                                openFeedback(requireActivity())
                            }
                            R.string.my_invitation -> {
                                // A new dialog is created on every tap, and the submit callback
                                // captures this instance so it can dismiss it later.
                                val invitationDialog = InvitationDialog()
                                invitationDialog.onSubmit = { code ->
                                    LogManager.tag("InvitationDialog")
                                    LogManager.d("confirm click $code")
                                    mainViewModel.activeInvitationCode(code) {
                                        // Dismissal and the toast run only when
                                        // activeInvitationCode invokes its callback, so the dialog
                                        // stays open until then.
                                        invitationDialog.dismiss()
                                        this@DrawerSettingFragment.showToast(R.string.invitation_code_activated)
                                    }
                                }
                                // Shown on the child fragment manager so the dialog belongs to
                                // this fragment rather than to the activity.
                                invitationDialog.show(
                                    childFragmentManager,
                                    "InvitationDialog"
                                )
                            }
                            R.string.drawer_private_storage -> {
                                // The current file is cleared to null first, then the shared view
                                // model switches to protected mode.
                                mainViewModel.setCurrentFile(null)
                                mainViewModel.setFileMode(FileMode.PROTECTED)
                            }
                            R.string.article_text -> {
                                mainViewModel.showPage(DrawerPage.TUTORIALS)
                            }
                            // The cast requires the host activity to be MainActivity; any other
                            // host throws ClassCastException here.
                            R.string.comment -> {
                                (requireActivity() as MainActivity).showRateDialog()
                            }
                            // Same MainActivity requirement as the rating branch; this title opens
                            // the private storage settings dialog.
                            R.string.setting -> {
                                (requireActivity() as MainActivity).showPrivateStorageSettingDialog()
                            }
                            R.string.contact -> {
                                // The sheet is the receiver for the contact helpers, and each of
                                // its three actions ends by dismissing it, the last doing nothing
                                // else.
                                val composeBottomSheet = ComposeBottomSheet()
                                composeBottomSheet.setContent {
                                    ContactDialogItem(
                                        {
                                            // The email action runs before the sheet is dismissed.
                                            composeBottomSheet.sendFeedbackEmail()
                                            composeBottomSheet.dismiss()
                                        },
                                        {
                                            composeBottomSheet.joinQQGroup(
                                                "YOUR_QQ_GROUP_KEY"
                                            )
                                            composeBottomSheet.dismiss()
                                        },
                                        {
                                            composeBottomSheet.dismiss()
                                        })
                                }
                                composeBottomSheet.show(
                                    childFragmentManager,
                                    "ComposeBottomSheet"
                                )
                            }
                        }
                    }, {
                        // Opens the login dialog, again owned by this fragment's child fragment
                        // manager.
                        LoginDialogFragment.showDialog(childFragmentManager)
                    }, {
                    }, { settingItem, check ->
                        if (!settingItem.isChecked) {
                            // The branch follows the item's current isChecked, not the check
                            // argument: for example, isChecked false shows the enable sheet and
                            // isChecked true shows the disable sheet.
                            LogManager.tag("DrawerSettingFragment")
                            LogManager.d("enableRecycleBin")
                            val composeBottomSheet = ComposeBottomSheet()
                            composeBottomSheet.setContent {
                                EnableRecycleBinItem({
                                    composeBottomSheet.dismiss()
                                    // The recycle bin is enabled only from the confirm action,
                                    // after the sheet is closed; the other action just dismisses
                                    // and changes nothing.
                                    mainViewModel.enableRecycleBin()
                                }, {
                                    composeBottomSheet.dismiss()
                                })
                            }
                            composeBottomSheet.show(
                                childFragmentManager,
                                "ComposeBottomSheet"
                            )
                        } else {
                            // Mirrors the enable path, using DisableRecycleBinItem for the
                            // confirmation.
                            val composeBottomSheet = ComposeBottomSheet()
                            composeBottomSheet.setContent {
                                DisableRecycleBinItem({
                                    composeBottomSheet.dismiss()
                                    // Only confirming disables the recycle bin; cancelling leaves
                                    // the view model untouched.
                                    mainViewModel.disableRecycleBin()
                                }, {
                                    composeBottomSheet.dismiss()
                                })
                            }
                            composeBottomSheet.show(
                                childFragmentManager,
                                "ComposeBottomSheet"
                            )
                        }
                    }, Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .background(Color(0xFFF5F6F6)))
                }
            }
        }
    }
}
