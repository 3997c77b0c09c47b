/*
 * Uploads a crash report by POSTing it to a collector host read from the AGConnect options, which
 * are chosen by route policy. The upload entry point reloads the comma-separated host list and
 * starts at the first host. It moves on to the next host only when the host cannot be resolved,
 * and it settles one shared TaskCompletionSource. Requests go through a cached client whose
 * interceptors point the URL at the current host over https. They also deflate the body and buffer
 * it, so its length is known. One instance is held in the companion, and its listeners run on one
 * shared single-thread executor.
 */
package com.huawei.agconnect.crash.internal.b

import android.content.Context
import android.text.TextUtils
import app.http.stream.DeflaterSink
import app.support.DrawableUtils
import app.tasks.Task
import app.tasks.TaskCompletionSource
import app.util2.StorageUtils
import com.huawei.agconnect.AGCRoutePolicy
import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.common.api.Client
import com.huawei.agconnect.common.api.Logger
import com.huawei.agconnect.exception.AGCException
import com.huawei.agconnect.exception.AGCNetworkException
import com.huawei.agconnect.exception.AGCServerException
import com.huawei.agconnect.https.HttpsException
import com.huawei.agconnect.https.HttpsKit
import com.huawei.agconnect.https.HttpsResult
import com.huawei.agconnect.https.Method
import com.huawei.agconnect.https.adapter.JsonBodyAdapterFactory
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import httpclient.HttpClient
import httpclient.HttpUrl
import httpclient.MediaType
import httpclient.Request
import httpclient.RequestBody
import httpclient.Response
import iobuffer.Buffer
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.zip.Deflater
import okhttp3.Interceptor
import okio.BufferedSink

/**
 * The constructor is private, so the only instance is the one returned by the companion's a().
 */
class a_2 private constructor() {
    /**
     * e is the cached client, and f is the host it was built for.
     */
    private var e: HttpClient? = null
    private var f: String? = null
    /**
     * d is replaced on every upload call, and the retry path reads it by index.
     */
    private var d = emptyList<String>()

    /**
     * Only lists of 1 to 10 hosts are sent. For example, "h1,h2" gives size 2 and the upload
     * starts at index 0, while an empty setting fails the task with an IOException before any
     * network call.
     */
    fun a(context: Context, crashReport: com.huawei.agconnect.crash.internal.b.b_2): Task<HttpsResult> {
        d = b()
        val taskCompletionSource = TaskCompletionSource<HttpsResult>()
        val size = d.size
        if (size != 0 && size <= 10) {
            return a(0, context, crashReport, taskCompletionSource)
        }
        Logger.e("CrashBackend", "the collector_url is empty or large than 10, please check the json")
        val iOException = IOException("the collector_url is empty or large than 10, please check the json")
        taskCompletionSource.setException(iOException)
        return taskCompletionSource.task
    }

    /**
     * Every retry gets the same completion source, so the caller's task settles once. A success
     * sets a null result instead of passing on the HttpsResult.
     */
    private fun a(
        collectorUrlIndex: Int, context: Context, crashReport: com.huawei.agconnect.crash.internal.b.b_2,
        taskCompletionSource: TaskCompletionSource<HttpsResult>
    ): Task<HttpsResult> {
        val collectorUrl: String = d[collectorUrlIndex]
        // This only logs which region markers appear in the host; it does not change the request.
        a(collectorUrl, "drcn", "drru", "dra", "dre", "habackupde")
        val method: Method<com.huawei.agconnect.crash.internal.b.b_2, HttpsResult> = Method.Post(crashReport, a)
        val task = HttpsKit.Builder().client(a(context, collectorUrl)).build().create(context).execute(method)
        // Both listeners run on the companion's single-thread executor b.
        task.addOnSuccessListener(b, object : OnSuccessListener<HttpsResult?> {
            override fun onSuccess(result: HttpsResult?) {
                taskCompletionSource.setResult(null)
            }
        })
        task.addOnFailureListener(b, object : OnFailureListener {
            override fun onFailure(exception: Exception) {
                val agcException: AGCException
                if (exception is HttpsException) {
                    if (!exception.hasRequest()) {
                        // A failure with no request gets error code 0 and is not retried.
                        taskCompletionSource.setException(AGCNetworkException(exception.message, 0))
                        return
                    } else if (exception.exception is UnknownHostException && collectorUrlIndex + 1 < d.size) {
                        Logger.e("CrashBackend", "UnknownHostException:$collectorUrl")
                        // A retry happens only when hosts remain. With 3 hosts, an unknown host at
                        // index 2 gives 3 < 3, which is false, so the code ends with error 1.
                        a(collectorUrlIndex + 1, context, crashReport, taskCompletionSource)
                        return
                    }
                    agcException = AGCNetworkException(exception.message, 1)
                    Logger.e("CrashBackend", "AGCNetworkException:$collectorUrl")
                } else {
                    // Non-https failures are reported as server errors with code 2.
                    agcException = AGCServerException(exception.message, 2)
                }
                taskCompletionSource.setException(agcException)
            }
        })
        return taskCompletionSource.task
    }

    private fun a(context: Context, host: String): HttpClient {
        // The client is built on the first call and reused while the host stays the same. A new
        // host builds a new client with that host bound into the rewriting interceptor.
        if (e == null || f != host) {
            val interceptorList = java.util.ArrayList<Interceptor>()
            // The interceptors are added in this order, so the URL is rewritten in the same chain
            // that compresses the body.
            interceptorList.add(c_2(host))
            interceptorList.add(a_3())
            e = Client.build(context, interceptorList)
            f = host
        }
        return e!!
    }

    private fun b(): List<String> {
        val options = AGConnectInstance.getInstance().options
        var collectorUrl: String?
        collectorUrl = if (options.routePolicy == AGCRoutePolicy.CHINA) {
            options.getString("service/analytics/collector_url_cn")
        } else if (options.routePolicy == AGCRoutePolicy.RUSSIA) {
            options.getString("service/analytics/collector_url_ru")
        } else if (options.routePolicy == AGCRoutePolicy.GERMANY) {
            options.getString("service/analytics/collector_url_de")
        } else if (options.routePolicy != AGCRoutePolicy.SINGAPORE) {
            options.getString("service/analytics/collector_url")
        } else {
            options.getString("service/analytics/collector_url_sg")
        }
        // An empty regional value falls back to the plain key. If that is also empty, the empty
        // list makes the upload fail at the size check.
        if (TextUtils.isEmpty(collectorUrl)) {
            collectorUrl = options.getString("service/analytics/collector_url")
            if (TextUtils.isEmpty(collectorUrl)) {
                return emptyList<String>()
            }
        }
        // Trailing empty parts are dropped, as String.split does in Java
        return collectorUrl!!.split(",").dropLastWhile { it.isEmpty() }
    }

    private fun a(collectorUrl: String?, vararg regions: String) {
        if (TextUtils.isEmpty(collectorUrl)) {
            return
        }
        // Every matching marker is logged, so a host that contains more than one marker gives more
        // than one log line.
        for (region in regions) {
            if (collectorUrl!!.contains(region)) {
                Logger.d("CrashBackend", "upload data collector region is $region")
            }
        }
    }

    class c_2(private val a: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val url: HttpUrl = request.url
            val oldUrl = url.scheme + "://" + url.host
            val newUrl = "https://$a"
            val s: String = url.url.replace(oldUrl, newUrl)
            val builder = request.newBuilder()
            builder.url(s)
            return chain.proceed(builder.build())
        }

    }

    /**
     * Keeps the request method, adds the Content-Encoding header and replaces the body with
     * c(d(body)): first it is deflated, then it is buffered.
     */
    class a_3 : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val requestBuilder = request.newBuilder()
            requestBuilder.header("Content-Encoding", "deflater")
            val body: RequestBody = request.body
            requestBuilder.method(request.method, c(d(body)))
            return chain.proceed(requestBuilder.build())
        }

    }

    /**
     * d_2 writes the wrapped body into memory when it is built, so contentLength returns the exact
     * byte count instead of an unknown length.
     */
    class d_2(private val a: RequestBody) : RequestBody() {
        private val b: Buffer = Buffer()

        init {
            a.writeTo(b)
        }

        override fun contentType(): MediaType? {
            return a.contentType()
        }

        override fun contentLength(): Long {
            return b.size
        }

        override fun writeTo(bufferSink: BufferedSink) {
            bufferSink.write(b.readByteString())
        }

    }

    /**
     * b_2 streams the wrapped body through its own Deflater and reports length -1, because the
     * compressed size is only known after writing. Closing the deflating sink finishes the
     * compressed stream.
     */
    class b_2(private val a: RequestBody) : RequestBody() {
        private val b: Deflater = Deflater()

        override fun contentType(): MediaType? {
            return StorageUtils.toMediaType("application/json")
        }

        override fun writeTo(bufferedSink: BufferedSink) {
            val bufferedOutput = DrawableUtils.buffer(bufferedSink)
            val deflaterBufferedSink = DrawableUtils.buffer(DeflaterSink(bufferedOutput, b))
            a.writeTo(deflaterBufferedSink)
            deflaterBufferedSink.close()
        }

        override fun contentLength(): Long {
            return -1L
        }
    }

    /**
     * The companion holds the JSON adapter used by Method.Post, the listener executor and the
     * singleton instance.
     */
    companion object {
        private val a = JsonBodyAdapterFactory()
        private val b: Executor = Executors.newSingleThreadExecutor()
        private var c = a_2()

        @JvmStatic
        fun a(): a_2 {
            return c
        }

        /**
         * c wraps a body in d_2 so its full size is measured before sending.
         */
        private fun c(body: RequestBody): RequestBody {
            return d_2(body)
        }

        /**
         * d wraps a body in b_2, so each request gets a new Deflater.
         */
        private fun d(body: RequestBody): RequestBody {
            return b_2(body)
        }
    }
}
