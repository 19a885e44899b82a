package com.torvilia.car.xunjing.util

import android.app.Activity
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
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), title + "." + url.substringAfterLast('.'))
            val request = Request.Builder().url(url).build()
            RxHttpManager.simpleClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    activity.runOnUiThread { listener.fail() }
                }

                override fun onResponse(call: Call, response: Response) {
                    val ok = response.use {
                        it.isSuccessful && try {
                            file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                            true
                        } catch (e: IOException) {
                            file.delete()
                            false
                        }
                    }
                    activity.runOnUiThread { if (ok) listener.success(file.absolutePath) else listener.fail() }
                }
            })
        }
    }
}
