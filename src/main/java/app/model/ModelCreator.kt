/*
 * Rebuilds app model objects from a Parcel, using a numeric type tag fixed at construction, so one
 * creator instance serves one model class. createFromParcel reads fields in a fixed sequence,
 * which must match the order in which they were written into the parcel. newArray returns a typed
 * array for the same tag. Any tag outside 0 to 13 falls through to SelectMode in both methods.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.britefen.user.data.model.TimeType
import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.data.model.ArchiverType
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import com.britefen.zip.data.remoteConfig.ActivityType
import com.britefen.zip.data.remoteConfig.AdConfig
import com.britefen.zip.data.remoteConfig.CommentPrizeConfig
import com.britefen.zip.data.remoteConfig.InterstitialAdConfig
import com.britefen.zip.data.remoteConfig.LoginActivityConfig
import com.britefen.zip.data.remoteConfig.RateConfig
import com.britefen.zip.data.remoteConfig.RewardAdConfig
import com.britefen.zip.data.remoteConfig.SplashConfig
import com.britefen.zip.data.remoteConfig.SplashType
import com.britefen.zip.data.remoteConfig.UseLimit
import com.britefen.zip.ui.adapter.UpdateFileSystemItemEvent
import com.britefen.zip.ui.fileBrowser.UnzipOption
import com.britefen.zip.ui.fileBrowser.ZipOption
import com.britefen.zip.ui.fileSystem.SelectMode

// 根据 type 从 Parcel 中创建对应类型的对象
class ModelCreator(private val type: Int) : Parcelable.Creator<Any> {
    /**
     * The parcel position advances with every read, so each branch must consume exactly the values
     * its type wrote, in the same order; reordering one read shifts every later field.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            // Tag 0: a string, a Uri, another string, then the archiver type stored by its enum
            // name.
            0 -> ArchiveConfig(
                parcel.readString(),
                parcel.readParcelable<Uri>(ArchiveConfig::class.java.classLoader),
                parcel.readString(),
                ArchiverType.valueOf(parcel.readString()!!)
            )

            // Tag 1 makes nine reads in this exact order: Uri, string, long, long, string,
            // FileType name, string, int, Uri.
            1 -> FileEntity(
                parcel.readParcelable<Uri>(FileEntity::class.java.classLoader),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                FileType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable<Uri>(FileEntity::class.java.classLoader)
            )

            // Enums are stored by name; a null name fails at !!, and an unknown name makes valueOf
            // throw IllegalArgumentException.
            2 -> ActivityType.valueOf(parcel.readString()!!)
            // Nested configs are read inline by their own CREATORs, so their fields follow one
            // another in the parcel in splash, interstitial, reward order.
            3 -> AdConfig(
                SplashConfig.CREATOR.createFromParcel(parcel),
                InterstitialAdConfig.CREATOR.createFromParcel(parcel),
                RewardAdConfig.CREATOR.createFromParcel(parcel)
            )

            // Booleans are stored as ints; any nonzero value reads as true, so 0 gives false and 1
            // gives true.
            4 -> CommentPrizeConfig(
                parcel.readInt() != 0,
                parcel.readLong(),
                TimeType.valueOf(parcel.readString()!!)
            )

            5 -> InterstitialAdConfig(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readLong()
            )

            // The last two strings use !!, so a null written in either slot throws
            // NullPointerException on read.
            6 -> LoginActivityConfig(
                parcel.readInt() != 0,
                parcel.readLong(),
                TimeType.valueOf(parcel.readString()!!),
                ActivityType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )

            7 -> RateConfig(
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong()
            )

            8 -> RewardAdConfig(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )

            // The enum name comes first, followed by two int-encoded booleans.
            9 -> SplashConfig(
                SplashType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            10 -> UseLimit(
                parcel.readInt(),
                parcel.readInt()
            )

            11 -> UpdateFileSystemItemEvent(
                parcel.readInt(),
                parcel.readInt(),
            )

            12 -> UnzipOption.valueOf(parcel.readString()!!)
            13 -> ZipOption.valueOf(parcel.readString()!!)
            else -> SelectMode.valueOf(parcel.readString()!!)
        }
    }

    /**
     * Tags map to types as in createFromParcel; an unknown tag yields a SelectMode array, matching
     * the else branch there.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<ArchiveConfig>(size)
            1 -> arrayOfNulls<FileEntity>(size)
            2 -> arrayOfNulls<ActivityType>(size)
            3 -> arrayOfNulls<AdConfig>(size)
            4 -> arrayOfNulls<CommentPrizeConfig>(size)
            5 -> arrayOfNulls<InterstitialAdConfig>(size)
            6 -> arrayOfNulls<LoginActivityConfig>(size)
            7 -> arrayOfNulls<RateConfig>(size)
            8 -> arrayOfNulls<RewardAdConfig>(size)
            9 -> arrayOfNulls<SplashConfig>(size)
            10 -> arrayOfNulls<UseLimit>(size)
            11 -> arrayOfNulls<UpdateFileSystemItemEvent>(size)
            12 -> arrayOfNulls<UnzipOption>(size)
            13 -> arrayOfNulls<ZipOption>(size)
            else -> arrayOfNulls<SelectMode>(size)
        }
    }
}
