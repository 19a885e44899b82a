package com.torvilia.car.xunjing.util

import android.app.Activity
import android.os.Environment
import com.torvilia.car.xunjing.entity.ApiConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

class DownloadUtil {
    companion object {
        private val client = OkHttpClient()

        /**
         * 下载 url (相对地址按 ApiConfig.baseUrl 解析) 到应用的音频目录, 文件以 title 命名;
         * 结果在主线程回调
         */
        fun downloadFile(activity: Activity, url: String, title: String, listener: DownloadListener) {
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), title + "." + url.substringAfterLast('.'))
            val request = Request.Builder().url(ApiConfig.baseUrl.toHttpUrl().resolve(url)!!).build()
            client.newCall(request).enqueue(object : Callback {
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
