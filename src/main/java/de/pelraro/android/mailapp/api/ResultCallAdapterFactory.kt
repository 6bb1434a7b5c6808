package de.pelraro.android.mailapp.api

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets the APIs declare `suspend fun ...: Result<T>`. A 2xx answer gives a success with the body,
 * whatever error the body carries; any other answer gives a failure with an HttpException and an
 * I/O error a failure with the IOException. Calls of other return types are left to Retrofit.
 *
 * Result is an inline class, and the Kotlin code calling these (Retrofit proxy) functions expects
 * it boxed when the coroutine was suspended and resumed, but unwrapped when the call returned
 * without suspending. So the path is made certain: called on a looper thread (the main thread),
 * the call runs in the background and its answer is posted back to that looper, which runs it
 * only after the caller has suspended; on any other thread the call runs at once, before the caller
 * could suspend, and hands over the unwrapped value (the body, or Result's failure holder).
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != Result::class.java || callType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, callType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Any> = ResultCall(call)
        }
    }

    private class ResultCall(private val delegate: Call<Any>) : Call<Any> {
        override fun enqueue(callback: Callback<Any>) {
            val looper = Looper.myLooper()
            if (looper == null) {
                callback.onResponse(this, Response.success(resultValue { delegate.execute() }))
                return
            }
            val handler = Handler(looper)
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val result = Result.success(response).mapCatching(::bodyOrThrow)
                    handler.post { callback.onResponse(this@ResultCall, Response.success(result)) }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    handler.post { callback.onResponse(this@ResultCall, Response.success(Result.failure<Any>(t))) }
                }
            })
        }

        override fun execute(): Response<Any> = Response.success(resultValue { delegate.execute() })

        /** The unwrapped Result of the call: the body, or Result's failure holder. */
        private fun resultValue(call: () -> Response<Any>): Any = try {
            bodyOrThrow(call())
        } catch (e: IOException) {
            failure(e)
        } catch (e: HttpException) {
            failure(e)
        }

        private fun bodyOrThrow(response: Response<Any>): Any {
            val body = response.body()
            if (response.isSuccessful && body != null) return body
            throw HttpException(response)
        }

        override fun clone(): Call<Any> = ResultCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    private companion object {
        private val failureHolder = Class.forName("kotlin.Result\$Failure")
            .getDeclaredConstructor(Throwable::class.java).apply { isAccessible = true }

        /** The value inside Result.failure(e). */
        fun failure(e: Throwable): Any = failureHolder.newInstance(e)
    }
}
