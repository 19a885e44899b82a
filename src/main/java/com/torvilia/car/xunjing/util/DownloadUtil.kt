/*
 * Downloads a url with OkHttp on a background thread into the app's music folder, naming the file
 * after the given title plus the url's extension. The saved path or a failure is reported to the
 * listener on the UI thread.
 */
package com.torvilia.car.xunjing.util

import android.app.Activity
import android.net.Uri
import android.os.Environment
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

class DownloadUtil {
    companion object {
        /**
         * 下载 url 到应用的音频目录, 文件以 title 命名;
         * 结果在主线程回调
         */
        fun downloadFile(activity: Activity, url: String, title: String, listener: DownloadListener) {
            // 扩展名取自 url 路径的最后一段, 不含查询参数
            val ext = Uri.parse(url).lastPathSegment.orEmpty().substringAfterLast('.', "")
            // Example: a url path ending in tone.mp3 with title Bell gives Bell.mp3; a last
            // segment without a dot gives just Bell.
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), if (ext.isEmpty()) title else "$title.$ext")
            val request = Request.Builder().url(url).build()
            RxHttpManager.simpleClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    activity.runOnUiThread { listener.fail() }
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path. A status outside 200-299 skips the
                    // copy through the && and counts as a failure.
                    val ok = response.use {
                        it.isSuccessful && try {
                            file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                            true
                        } catch (e: IOException) {
                            // A write error deletes the partial file, so no truncated audio is
                            // left behind.
                            file.delete()
                            false
                        }
                    }
                    // Results are posted to the UI thread because OkHttp calls this callback on
                    // its own worker thread.
                    activity.runOnUiThread { if (ok) listener.success(file.absolutePath) else listener.fail() }
                }
            })
        }
    }
}
