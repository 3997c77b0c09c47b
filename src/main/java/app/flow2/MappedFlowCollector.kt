/*
 * Routes values from many upstream flows through one FlowCollector, where a fixed case index picks
 * a cast and a transformation for each value before it is emitted downstream. Most cases read one
 * preferences key and substitute a default when the key is absent. Others unwrap limit fields,
 * convert a Compose Size or Constraints into a SizeResolution, or pass on only completed states.
 * The collector keeps no state besides its two constructor values, so each emit is independent.
 * The caller must pair the index with a flow whose element type matches that case's cast, or emit
 * throws ClassCastException.
 */
package app.flow2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import app.datastore.UserPrefsKeys
import com.britefen.user.datastore.User
import com.britefen.zip.data.preferenceStore.AppPreferenceKeys
import com.britefen.zip.data.remoteConfig.UseLimit
import kotlinx.coroutines.flow.FlowCollector
import milevo.CompleteState
import milevo.ImportCompleted
import milevo.ImportState
import imagesize.DimensionDefaults
import imagesize.PixelDimension
import imagesize.SizeResolution
import util.CommonUtils as RoundingUtils
import util2.CommonUtils

/**
 * Collector shared by several mapped or filtered flows; [caseIndex] selects
 * how each upstream value is transformed before it reaches [downstream].
 */
class MappedFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Each call emits at most once; cases 17, 18, 20 and 21 can emit nothing, which filters that
     * value out of the downstream flow.
     */
    override suspend fun emit(value: Any?) {
        // Read on every call, though only cases 17 and 18 use it, for an axis with no usable
        // finite size.
        val defaultDimension = DimensionDefaults.undefined
        when (caseIndex) {
            // A missing key falls back to a per-case default: false for flags, 0 or 0L for
            // counters and times, and true only for case 9.
            0 -> downstream.emit((value as Preferences)[AppPreferenceKeys.showContinueMigrateFilesButtonKey] ?: false)
            1 -> downstream.emit((value as Preferences)[AppPreferenceKeys.isAgreePrivacyKey] ?: false)
            // Cases 2 and 3 expect a UseLimit rather than Preferences.
            2 -> downstream.emit((value as UseLimit).zipLimit)
            3 -> downstream.emit((value as UseLimit).unzipLimit)
            4 -> downstream.emit((value as Preferences)[AppPreferenceKeys.rewardUseLimitWhenUnzipKey] ?: 0)
            5 -> downstream.emit((value as Preferences)[AppPreferenceKeys.rewardUseLimitWhenZipKey] ?: 0)
            6 -> downstream.emit((value as Preferences)[AppPreferenceKeys.totalZipTimesKey] ?: 0L)
            7 -> downstream.emit((value as Preferences)[AppPreferenceKeys.totalUnzipTimesKey] ?: 0L)
            8 -> downstream.emit((value as Preferences)[AppPreferenceKeys.hasShowRateDialogKey] ?: false)
            9 -> downstream.emit((value as Preferences)[AppPreferenceKeys.enableRecycleBinKey] ?: true)
            10 -> downstream.emit((value as Preferences)[AppPreferenceKeys.hasSetSavedInPrivateStorageFieldKey] ?: false)
            11 -> downstream.emit((value as Preferences)[AppPreferenceKeys.hasSaveInPrivateStorageKey] ?: false)
            12 -> downstream.emit((value as Preferences)[AppPreferenceKeys.hasShowLoginActivityBannerKey] ?: false)
            13 -> downstream.emit((value as Preferences)[AppPreferenceKeys.hasShowCommentPrizeBannerKey] ?: false)
            14 -> downstream.emit((value as Preferences)[AppPreferenceKeys.hasShowTrashEntranceGuideKey] ?: false)
            15 -> downstream.emit((value as Preferences)[AppPreferenceKeys.hasCopyTutorialFilesKey] ?: false)
            16 -> downstream.emit((value as Preferences)[AppPreferenceKeys.useLimitUpdateTimeKey] ?: 0L)
            17 -> {
                val size = value as Size
                val mapped = when {
                    // Size.Unspecified holds NaN components, which would fail both comparisons
                    // below, so it is matched first to emit the unspecified resolution instead of
                    // being dropped.
                    size == Size.Unspecified -> SizeResolution.unspecified
                    // Both sides must be at least 0.5. For example, Size(0.4f, 100f) maps to null
                    // and nothing is emitted. An infinite side passes this test and is replaced by
                    // the default dimension below.
                    size.width >= 0.5f && size.height >= 0.5f -> {
                        val w = if (size.width.isInfinite() || size.width.isNaN()) {
                            defaultDimension
                        } else {
                            PixelDimension(RoundingUtils.roundFloatToInt(size.width))
                        }
                        val h = if (size.height.isInfinite() || size.height.isNaN()) {
                            defaultDimension
                        } else {
                            PixelDimension(RoundingUtils.roundFloatToInt(size.height))
                        }
                        SizeResolution(w, h)
                    }
                    else -> null
                }
                if (mapped != null) {
                    downstream.emit(mapped)
                }
            }
            18 -> {
                val c = value as Constraints
                // Constraints whose max width and max height are both zero emit nothing. Otherwise
                // a bounded axis uses its max value and an unbounded one uses the default. For
                // example, maxWidth 300 with an infinite maxHeight gives
                // SizeResolution(PixelDimension(300), default).
                val mapped = if (c.isZero) {
                    null
                } else {
                    val w = if (c.hasBoundedWidth) {
                        PixelDimension(c.maxWidth)
                    } else {
                        defaultDimension
                    }
                    val h = if (c.hasBoundedHeight) {
                        PixelDimension(c.maxHeight)
                    } else {
                        defaultDimension
                    }
                    SizeResolution(w, h)
                }
                if (mapped != null) {
                    downstream.emit(mapped)
                }
            }
            // Emits the boolean that CommonUtils.isNotExpired returns for the User.
            19 -> downstream.emit(CommonUtils.isNotExpired(value as User))
            20 -> {
                // Any value that is not a CompleteState is dropped, so downstream sees only
                // completed states; case 21 behaves the same.
                if (value is CompleteState) {
                    downstream.emit(value)
                }
            }
            21 -> {
                if (value is CompleteState) {
                    downstream.emit(value)
                }
            }
            // Emits true only for ImportCompleted and false for every other import state; case 24
            // is identical.
            22 -> downstream.emit((value as ImportState) is ImportCompleted)
            // Assumes the upstream holds only CompleteState values, such as the output of cases 20
            // or 21; any other type throws. Case 25 is the same.
            23 -> downstream.emit((value as CompleteState).data)
            24 -> downstream.emit((value as ImportState) is ImportCompleted)
            25 -> downstream.emit((value as CompleteState).data)
            // Cases 26 to 28 and the fallback read UserPrefsKeys. Any index outside 0 to 28,
            // including a negative one, emits the token string, or an empty string when it is
            // absent.
            26 -> downstream.emit((value as Preferences)[UserPrefsKeys.enterVipScreenTimesKey] ?: 0)
            27 -> downstream.emit((value as Preferences)[UserPrefsKeys.firstInstallTimeKey] ?: 0L)
            28 -> downstream.emit((value as Preferences)[UserPrefsKeys.timesOfAppUsedKey] ?: 0L)
            else -> downstream.emit((value as Preferences)[UserPrefsKeys.tokenKey] ?: "")
        }
    }
}
