/*
 * Builds the drawer's list of rows from four inputs: the user record, the review-version flag, the
 * trash item count and a pair of app preference flags. It republishes the whole list as LiveData
 * whenever any input changes. The init block starts this pipeline on the view model scope, so it
 * stops when the view model is cleared. The list is built off the main thread and handed over with
 * postValue, and observers see it only through settingItems.
 */
package com.britefen.zip.ui.drawerSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveno.common.utils.ResourceHandler
import com.britefen.user.data.prefs.ReviewPreferenceStore
import com.britefen.user.data.prefs.UserPreference
import com.britefen.zip.R
import com.britefen.zip.data.TrashDataSource
import com.britefen.zip.data.preferenceStore.AppPreference
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.AppDispatchers
import app.ui.model.DrawerItem
import app.ui.model.IdItem
import app.ui.model.LoginItem
import app.ui.model.SectionList
import app.ui.model.SimpleArrow
import app.ui.model.SimpleHeader
import app.ui.model.SimpleSwitch
import app.ui.model.VersionItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import util2.isNotExpired
import util2.hasValidId
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class DrawerViewModel @Inject constructor(
    private val resourceHandler: ResourceHandler,
    private val trashDataSource: TrashDataSource,
    private val userPreference: UserPreference,
    private val reviewPreference: ReviewPreferenceStore,
    private val appPreference: AppPreference
) :
    ViewModel() {

    private val mutableSettingItems = MutableLiveData<List<DrawerItem>>()
    val settingItems: LiveData<List<DrawerItem>> = mutableSettingItems

    init {
        // This runs on the Default dispatcher, which is why the result is posted rather than set;
        // setValue from this thread would throw.
        viewModelScope.launch(AppDispatchers.Default) {
            // combine emits nothing until all four flows have emitted once, then rebuilds the
            // whole list on every change of any of them; the nested combine pairs useLimitFlow
            // with hasShowCommentPrizeBannerFlow, because this lambda takes exactly four values.
            combine(
                userPreference.userFlow,
                reviewPreference.reviewVersionFlow,
                trashDataSource.trashFlow,
                appPreference.useLimitFlow.combine(appPreference.hasShowCommentPrizeBannerFlow) { isProUser, isMember -> Pair(isProUser, isMember) }
            ) { user, isNeedComment, trashItemCount, pair ->
                val (isProUser, isMember) = pair
                // Each emission's build runs here, one after another, so the last list posted is
                // built from the latest values (separate builds could post an older list last).
                run {
                    // Row 1 gets the main_filter2 entry only when isNeedComment is false, followed
                    // by five fixed entries, so it holds six or five arrows.
                    val list2Row1 = mutableListOf<SimpleArrow>()
                    if (!isNeedComment) {
                        list2Row1.add(SimpleArrow(R.string.main_filter2, R.drawable.star, null))
                    }
                    list2Row1.add(
                        SimpleArrow(
                            R.string.about_us_title,
                            R.drawable.drawer_about,
                            null
                        )
                    )
                    list2Row1.add(
                        SimpleArrow(
                            R.string.my_reward,
                            R.drawable.gradient,
                            null
                        )
                    )
                    list2Row1.add(
                        SimpleArrow(
                            R.string.article_text,
                            R.drawable.book_round,
                            null
                        )
                    )
                    list2Row1.add(
                        SimpleArrow(
                            R.string.my_invitation,
                            R.drawable.share,
                            null
                        )
                    )
                    list2Row1.add(
                        SimpleArrow(
                            R.string.recommend,
                            R.drawable.recommend_app,
                            null
                        )
                    )

                    val list2Row2 = mutableListOf<DrawerItem>()
                    // The switch's label, icon and checked state all follow isProUser.
                    list2Row2.add(
                        SimpleSwitch(
                            if (isProUser) R.string.encrypt_ordinary else R.string.encrypt,
                            if (isProUser) R.drawable.lock else R.drawable.exercise,
                            isChecked = isProUser
                        )
                    )
                    // The trash entry exists only when isProUser is true; a count of 0 gives no
                    // subtitle, while a count of 3, for example, is formatted into trash_count.
                    if (isProUser) {
                        val subtitle =
                            if (trashItemCount == 0) null else resourceHandler.formatString(
                                R.string.trash_count,
                                trashItemCount
                            )
                        list2Row2.add(
                            SimpleArrow(
                                R.string.trash,
                                R.drawable.exercise,
                                subtitle
                            )
                        )
                    }

                    val list2Row3 = mutableListOf<SimpleArrow>()
                    // The subtitle is resolved to text here, unlike the titles, which stay as
                    // string resource ids.
                    val subtitleShare =
                        resourceHandler.getString(if (isMember) R.string.pro_subtitle else R.string.non_pro_subtitle)
                    list2Row3.add(
                        SimpleArrow(
                            R.string.membership,
                            R.drawable.pay,
                            subtitleShare
                        )
                    )

                    val list2Row4 = mutableListOf<SimpleArrow>()
                    list2Row4.add(SimpleArrow(R.string.feedback, R.drawable.feed_back, null))
                    list2Row4.add(
                        SimpleArrow(
                            R.string.setting,
                            R.drawable.settings,
                            null
                        )
                    )

                    val list2Row5 = mutableListOf<SimpleArrow>()
                    list2Row5.add(SimpleArrow(R.string.comment, R.drawable.rating_star, null))

                    // One instance is reused as every section divider, so the list holds the same
                    // object several times.
                    val divideItem = IdItem(16)

                    val itemQueue = mutableListOf<DrawerItem>()
                    if (!isNeedComment) {
                        // The login subtitle is empty when isNotExpired is false; otherwise an
                        // expirationTime of -1 gives the forever text, and any other value is read
                        // as epoch milliseconds and formatted with the default locale's date
                        // style.
                        val loginItemSubtitle = if (user.isNotExpired()) {
                            if (user.expirationTime == -1L)
                                resourceHandler.getString(R.string.membership_subtitle_forever) else {
                                val expirationDate =
                                    DateFormat.getDateInstance().format(Date(user.expirationTime))
                                resourceHandler.formatString(
                                    R.string.membership_subtitle,
                                    expirationDate
                                )
                            }
                        } else {
                            ""
                        }
                        itemQueue.add(
                            LoginItem(
                                user.hasValidId(),
                                user.nickName,
                                user.headimgurl,
                                user.isNotExpired(),
                                loginItemSubtitle
                            )
                        )
                        itemQueue.add(IdItem(19))
                    } else {
                        // When isNeedComment is true there is no login row; a header with the
                        // register text takes its place between two spacer items.
                        itemQueue.add(IdItem(40))
                        val headerSubtitle = resourceHandler.getString(R.string.register_text)
                        itemQueue.add(SimpleHeader(headerSubtitle))
                        itemQueue.add(IdItem(12))
                    }
                    // A fixed tail follows: five sections split by dividers, a spacer, the version
                    // row and a last divider, giving 14 items in total when isNeedComment is false
                    // and 15 when it is true.
                    itemQueue.add(SectionList(list2Row1))
                    itemQueue.add(divideItem)
                    itemQueue.add(SectionList(list2Row2))
                    itemQueue.add(divideItem)
                    itemQueue.add(SectionList(list2Row3))
                    itemQueue.add(divideItem)
                    itemQueue.add(SectionList(list2Row4))
                    itemQueue.add(divideItem)
                    itemQueue.add(SectionList(list2Row5))
                    itemQueue.add(IdItem(45))
                    val version = resourceHandler.formatString(R.string.version, "1.6.1")
                    itemQueue.add(VersionItem(version))
                    itemQueue.add(divideItem)
                    // postValue keeps only the latest value if several are posted before the main
                    // thread runs, so observers may skip intermediate lists but always receive the
                    // last one.
                    mutableSettingItems.postValue(itemQueue)
                }
            }.collect()
        }
    }
}
