/*
 * Downloads one URL asynchronously on a fresh OkHttpClient. The bytes are saved to the given File
 * or, from Android Q on, to a new MediaStore Downloads entry named after it. A network interceptor
 * replaces the response body with ProgressResponseBody, so each read that onResponse makes passes
 * through a counting source that reports to the ProgressListener. At end of stream, that source
 * asks the media scanner to scan the file's path. The started Call is kept in call so that
 * cancelDownload can stop it.
 */
package com.hrm.yyzj.http

import android.content.ContentResolver
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import com.hrm.yyzj.SampleApplicationLike
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

open class DownloadOkHttp {


    /**
     * Holds only the Call from the most recent download(). It stays null until download() runs, so
     * calling cancelDownload() before that does nothing.
     */
    var call: Call? = null

    fun cancelDownload() {
        call?.cancel()
    }


    fun download(
        contentResolver: ContentResolver,
        url: String,
        file: File,
        progressListener: ProgressListener
    ) {
        // toServer keeps the URL unless the yyzj.server system property holds a base URL, in which
        // case it swaps in that scheme, host and port. toHttpUrl throws IllegalArgumentException
        // for a malformed url.
        val request = Request.Builder().url(MoreBaseUrlInterceptor.toServer(url.toHttpUrl())).build()
        // Each download gets a new client with a 20-second connect timeout and retry on connection
        // failure. Other timeouts keep OkHttp defaults.
        call = OkHttpClient().newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .addNetworkInterceptor(NetInterceptor())
            .addNetworkInterceptor {
                //直接构造一个新的body
                val originResponse = it.proceed(it.request())
                // Because the body is wrapped inside the interceptor, the byteStream that
                // onResponse reads is already the counting source.
                originResponse.newBuilder()
                    .body(ProgressResponseBody(originResponse.body!!, progressListener,file))
                    .build()
            }.retryOnConnectionFailure(true)
            .build()
            .newCall(request)
            .apply {
                // enqueue returns at once, and both callbacks run later on an OkHttp background
                // thread.
                enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // e.message may be null, which the listener's String? parameter accepts.
                        progressListener.failed(e.message)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            val inputStream: InputStream = response.body!!.byteStream()
                            // Below API 29 the bytes go straight to file through a 1 KiB buffer,
                            // flushed after every chunk. The finally block closes the output
                            // stream and both input streams even when a read or write throws.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                                val fileOutputStream = FileOutputStream(file)
                                val bis = BufferedInputStream(inputStream)
                                val bytes = ByteArray(1024)
                                var len: Int
                                try {
                                    while (bis.read(bytes).also { len = it } != -1) {
                                        fileOutputStream.write(bytes,0,len)
                                        fileOutputStream.flush()
                                    }
                                } finally {
                                    fileOutputStream.close()
                                    bis.close()
                                    inputStream.close()
                                }
                            }else{
                                val bufferedInputStream = BufferedInputStream(inputStream)
                                // From API 29 on, only file.name is used. A new row is inserted
                                // under the Downloads directory and written through the resolver,
                                // so the directory of file plays no part.
                                val contentValues = ContentValues().apply {
                                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name) // 文件名
                                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS) // 保存路径
                                }
                                // If insert returns null, nothing is written and failed is called
                                // with the fixed message.
                                val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                                if(uri != null){
                                    val outputStream = contentResolver.openOutputStream(uri)
                                    // If openOutputStream returns null, nothing is written and
                                    // failed is not called.
                                    if(outputStream != null){
                                        val bufferedOutputStream = BufferedOutputStream(outputStream)
                                        val buffer = ByteArray(1024)
                                        var bufferSize = -1
                                        try {
                                            while (bufferedInputStream.read(buffer)
                                                    .also { bufferSize = it } >= 0
                                            ) {
                                                bufferedOutputStream.write(buffer, 0, bufferSize)
                                                bufferedOutputStream.flush()
                                            }
                                        } finally {
                                            bufferedOutputStream.close()
                                        }
                                    }
                                }
                                else{
                                    progressListener.failed("下载失败")
                                }
                                bufferedInputStream.close()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            response.close()
                            progressListener.failed("下载失败")
                        }
                    }
                })
            }
    }


    /**
     * Asks the server to close the connection after this response instead of keeping it for reuse.
     */
    class NetInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            request = request.newBuilder().addHeader("Connection", "close").build()
            return chain.proceed(request)
        }
    }

    interface ProgressListener {
        /**
         * ProgressResponseBody passes the body's content length as the second argument, which is
         * -1 when the length is unknown. done is true only on the end-of-stream read.
         */
        fun onProgress(total: Long, speed: Long, done: Boolean)
        fun failed(msg: String?)
    }


    class ProgressResponseBody constructor(
        val responseBody: ResponseBody,
        val listener: ProgressListener,
        val file: File
    ) : ResponseBody() {


        private var bufferedSource: BufferedSource? = null

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        /**
         * The source is built once and cached, so every reader of this body shares one counting
         * wrapper and totalBytesRead keeps growing across calls.
         */
        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = source(responseBody.source()).buffer()
            }
            return bufferedSource!!
        }


        private fun source(source: Source): Source {
            return object : ForwardingSource(source) {
                var totalBytesRead = 0L
                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // End of stream (-1) adds nothing, so totals only grow. For example, reads of
                    // 8192, 8192 and 3000 bytes followed by -1 report 8192, 16384 and 19384 with
                    // done false, then 19384 with done true.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    if(bytesRead == -1L){
                        // Runs on every read that returns -1, using the application instance as
                        // Context and a no-op completion callback.
                        MediaScannerConnection.scanFile(
                            SampleApplicationLike.instance, arrayOf(file.absolutePath), null
                        ) { _, _ -> }
                    }
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                    return bytesRead
                }
            }
        }
    }

}
