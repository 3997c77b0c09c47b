/*
 * A single class plays several unrelated library roles, and the constructor used picks the role.
 * Each role keeps its state in the untyped fields target and extra, and each method casts them to
 * the types it needs. Calling a method on an instance built for a different role therefore fails
 * with ClassCastException. The roles include a bucketed class registry, a strong bitmap memory
 * cache that spills to a weak cache, a disk cache directory getter, an OkHttp callback that parses
 * responses for a Retrofit Callback, and a log trimmer.
 */
package retrofit2

import android.content.Context
import android.graphics.Bitmap

import coil.memory.MemoryCache
import coil.memory.`RealStrongMemoryCache$cache$1`
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache

import com.alipay.sdk.m.g0.a_2
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import com.bumptech.glide.load.resource.bitmap.y
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.LoadMoreListenerImp
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.play.core.splitinstall.testing.b_2
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor

import common.util.CacheEntry
import common.util.CacheValue
import network.RawCall
import registry.BundleInfo
import stream.ErrorHolder
import util.BitmapUtils
import util.FileUtils
import okhttp3.Response

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Executor

import org.json.JSONException
import org.json.JSONObject

/**
 * In the shown code, type changes behaviour only in toString. Type 0 marks a parsed response,
 * where target holds the raw Response and extra holds the body.
 */
class m0(
    val type: Int,
    var extra: Any?,
    flag: Boolean,
    var target: Any?,
) : ObjectConstructor<Any>, CacheDirectoryGetter, DecodeCallbacks,
    LoadMoreListenerImp, StrongMemoryCache, CallAdapter<Any?, Any?>, okhttp3.Callback {

    constructor(target: Any?, i: Any?, type: Int) : this(type, i, false, target)

    constructor(type: Int, target: Boolean) : this(type, null, target, null)

    /**
     * Registry form: target is the ordered list of bucket names. extra must be the HashMap for
     * findMatchingTypes and getOrCreateList to work, so type 13 produces an instance those methods
     * reject.
     */
    constructor(type: Int) : this(type, null, false, ArrayList<Any?>()) {
        extra = if (type == 13) ArrayList<Any?>() else HashMap<Any?, Any?>()
    }

    /**
     * The cache is created after the primary constructor has run, so it can be handed this.
     * Oversized bitmaps go to target, the weak cache.
     */
    constructor(i: Int, memory: WeakMemoryCache) : this(10, null, false, memory) {
        extra = `RealStrongMemoryCache$cache$1`(i, this)
    }

    /**
     * extra is the subdirectory name that getCacheDirectory appends under the app cache directory.
     */
    constructor(c: Context) : this(4, "image_manager_disk_cache", false, c)

    constructor(adapter: BaseQuickAdapter<*, *>) : this(9, adapter, false, LoadMoreStatus.Complete)

    override fun d(): Type {
        return target as Type
    }

    @Synchronized
    fun findMatchingTypes(c: Class<*>?, c1: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()

        for (type: String in (target as ArrayList<String>)) {
            val obj = (extra as HashMap<String, MutableList<BundleInfo>>)[type]
            if (obj != null) {
                for (current in obj) {
                    val `is` = current.dataClass
                    // The entry matches when its data class is c or a supertype of c, and c1 is
                    // its resource class or a supertype of it.
                    if (`is`.isAssignableFrom(c as Class<*>)) {
                        if (c1.isAssignableFrom(current.resourceClass!!)) {
                            if (!list.contains(current.resourceClass)) {
                                list.add(current.resourceClass!!)
                            }
                        }
                    }
                }
            }
        }

        return list
    }

    @Synchronized
    fun getOrCreateList(type: String): MutableList<BundleInfo> {
        if (!(target as ArrayList<String>).contains(type)) {
            (target as ArrayList<String>).add(type)
        }

        var list = (extra as HashMap<String, MutableList<BundleInfo>>)[type]
        if (list == null) {
            list = ArrayList()
            (extra as HashMap<String, MutableList<BundleInfo>>)[type] = list
        }

        return list
    }

    /**
     * extra must already hold the error-code map. It is replaced by an unmodifiable view, so later
     * build calls wrap that view again. target may be a null Int.
     */
    fun build(): b_2 {
        val errorCodes = extra as Map<*, *>?
            ?: throw IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set")
        val map = Collections.unmodifiableMap(errorCodes)
            ?: throw NullPointerException("Null splitInstallErrorCodeByModule")
        extra = map
        return b_2(target as Int?, extra as Map<*, *>)
    }

    override fun construct(): Any? {
        return (target as InstanceCreator<*>).a()
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(key: MemoryCache.Key): CacheValue? {
        val cacheEntry = (extra as `RealStrongMemoryCache$cache$1`).get(key) as CacheEntry?
        return cacheEntry?.let { CacheValue(it.bitmap, it.extras) }
    }

    override fun e(
        key: MemoryCache.Key, bitmap: Bitmap?,
        extras: MutableMap<String, Any>?,
    ) {
        val cacheValueSize = BitmapUtils.getBitmapByteCount(bitmap)
        val memoryCache = extra as `RealStrongMemoryCache$cache$1`
        // Worked example: with a max size of 100 bytes, a 400-byte bitmap skips the strong cache.
        // The stale strong entry is removed first so that get cannot return the old bitmap.
        if (cacheValueSize <= memoryCache.maxSize()) {
            memoryCache.put(key, CacheEntry(bitmap, extras, cacheValueSize))
        } else {
            memoryCache.remove(key) // Remove any existing entry for this key.
            (target as WeakMemoryCache).d(key, bitmap, extras, cacheValueSize)
        }
    }

    override fun getCacheDirectory(): File? {
        // Returns null when the app has no cache directory. With no subdirectory name set, the
        // cache root itself is used.
        val cacheDirectory: File = (target as Context).cacheDir ?: return null
        val immutable = extra as String?
        return if (immutable != null) File(cacheDirectory, immutable) else cacheDirectory
    }

    override fun trimMemory(level: Int) {
        val memoryCache = extra as `RealStrongMemoryCache$cache$1`
        // Levels of 40 and above clear everything. Levels 10 to 19 halve the cache: a size of 80
        // at level 15 trims to 40. All other levels leave the cache unchanged.
        when {
            level >= 40 -> memoryCache.evictAll()
            level in 10 until 20 -> memoryCache.trimToSize(memoryCache.size() / 2)
        }
    }

    override fun f() {
        val o = target as y

        // The target's monitor is held while its a size is copied into its c.
        synchronized(o) {
            o.c = o.a.size
        }
    }

    @Throws(Throwable::class)
    override fun b(bitmap: Bitmap?, pool: BitmapPool) {
        (extra as ErrorHolder).exception?.run {
            if (bitmap != null) {
                pool.c(bitmap)
            }

            throw this
        }
    }

    /**
     * When extra holds an Executor, the call is wrapped with it. Otherwise the same call is
     * returned.
     */
    override fun j(call: OkHttpCall<Any?>): Any {
        (extra as Executor?)?.let { executor ->
            return i_2(executor, call)
        }

        return call
    }

    override fun g(call: RawCall, e: IOException) {
        // The callback receives the OkHttpCall held in extra, not the raw call. Anything the
        // callback throws is passed to q_2.o and printed instead of propagating into OkHttp.
        try {
            (target as Callback<Any?>).onFailure(extra as OkHttpCall<Any?>, e)
        } catch (t: Throwable) {
            q_2.o(t)
            t.printStackTrace()
        }

    }

    override fun i(response: Response) {
        val callback = target as Callback<Any?>?
        val call = extra as OkHttpCall<Any?>?

        var parsed: m0?
        try {
            // If parsing fails, only onFailure runs, and the early return keeps onResponse from
            // also running.
            parsed = call!!.c(response)
        } catch (e: Throwable) {
            q_2.o(e)

            try {
                callback!!.onFailure(call, e)
            } catch (t: Throwable) {
                q_2.o(t)
                t.printStackTrace()
            }

            return
        }

        try {
            callback!!.onResponse(call!!, parsed)
        } catch (e: Throwable) {
            q_2.o(e)
            e.printStackTrace()
        }

    }

    override fun toString(): String {
        return when (type) {
            0 -> (target as Response).toString()

            else -> super.toString()
        }
    }

    companion object {
        // Reports the latest log file other than today's and deletes the older ones.
        @JvmStatic
        @Throws(JSONException::class)
        fun trimLogs(m: m0) {
            // Locking on m stops two trims of the same folder from racing. Names sort
            // chronologically because they follow the yyyyMMdd pattern.
            synchronized(m) {
                if ((m.target as File?)?.run {
                        exists() && isDirectory && list().isNotEmpty()
                    } == true
                ) {
                    val arrayList = ArrayList<String>()

                    (m.target as File).list().forEach {
                        arrayList.add(it)
                    }

                    arrayList.sort()
                    var filename = arrayList[arrayList.size - 1]
                    var total = arrayList.size
                    val isToday = filename == SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time) + ".log"
                    // The only case skipped is a folder whose single file is today's, so today's
                    // log is never deleted.
                    if (!isToday || arrayList.size >= 2) {
                        if (isToday) {
                            filename = arrayList[arrayList.size - 2]
                            --total
                        }

                        val folder = (m.target as File).absolutePath
                        val errorId = FileUtils.readFile(folder, filename)
                        val jsonObject = JSONObject()

                        var content: String? = ""
                        try {
                            jsonObject.put("type", "id")
                            jsonObject.put("error", errorId)
                            content = jsonObject.toString()
                        } catch (e: Exception) {
                            // content stays empty
                        }

                        // The reported file is deleted only when collection succeeds. With three
                        // files, the newest being today's, index 1 is reported. On success indices
                        // 0 and 1 are deleted; on failure only index 0 is deleted.
                        if (!(m.extra as a_2).logCollect(content))
                            --total

                        for (i in 0 until total) {
                            File(m.target as File, arrayList[i]).delete()
                        }
                    }
                }
            }
        }
    }
}
