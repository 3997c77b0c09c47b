/*
 * Bridges a Retrofit Callback to a suspended coroutine. Every failure resumes the continuation
 * with its exception. For kind 0, a successful response resumes with the non-null body and
 * anything else resumes with an exception. For any other kind, the whole parsed response wrapper
 * is resumed as is.
 */
package retrofit2

import kotlin.KotlinNullPointerException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Response

class p_2(
    val continuation: CancellableContinuation<*>,
    val kind: Int,
) :
    Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            0 -> (continuation as CancellableContinuation<Any>).resumeWithException(t)
            else -> (continuation as CancellableContinuation<Any>).resumeWithException(t)
        }
    }

    override fun onResponse(call: Call<Any?>, response: m0) {
        when (kind) {
            0 -> {
                if ((response.target as Response).isSuccessful) {
                    val body = response.extra
                    if (body == null) {
                        // The request must carry an Invocation tag. The error names the interface
                        // method that was declared to return a non-null body.
                        val invocation = call.request().tag(Invocation::class.java)!!
                        val method = invocation.method()
                        val e = KotlinNullPointerException(
                            "Response from " +
                                    method.declaringClass.name +
                                    '.' +
                                    method.name +
                                    " was null but response body type was declared as non-null"
                        )
                        (continuation as Continuation<Any>).resumeWithException(e)
                    } else {
                        (continuation as Continuation<Any>).resume(body)
                    }
                } else {
                    (continuation as Continuation<Any>).resumeWithException(HttpException(response))
                }
            }
            else -> (continuation as Continuation<m0>).resume(response)
        }
    }
}
