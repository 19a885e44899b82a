/*
 * Shows one of three bundled HTML pages in a WebView: the privacy policy, the purchase notes or
 * the user agreement, chosen by the integer "type" extra. showRule is the entry point that starts
 * it with that extra. Each time a page finishes loading, the page's setCompany, textModify and
 * setQQ JavaScript functions are called with the company name, the app name and a contact value.
 */
package com.torvilia.car.xunjing.activity

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

class PrivacyActivity : BaseActivity() {

    override fun getContentViewId(): Int = R.layout.activity_privacy

    /**
     * Type codes passed to showRule; each is read back in init from the "type" extra.
     */
    companion object {

        // 显示隐私政策
        const val ShowPolicy = 0

        // 显示用户协议
        const val ShowUserAgreement = 1

        // 显示购买须知
        const val VIPRULE = 2

        @JvmStatic
        fun showRule(context: Context?, type: Int) {
            // A null context is silently ignored, and nothing is started.
            context ?: return
            context.startActivity<PrivacyActivity>("type" to type)
        }

    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar)
                .addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftTextButton("返回", R.id.top_bar_left_text).setOnClickListener { finish() }
        // A missing extra defaults to 0, which is ShowPolicy.
        var type = intent.getIntExtra("type", 0)
        findViewById<WebView>(R.id.webView).settings.apply {
            // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run.
            javaScriptEnabled = true
        }
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The string resource is placed inside single quotes in the script; the result
                // callbacks are left empty, so any return value is ignored.
                findViewById<WebView>(R.id.webView)
                        .evaluateJavascript("setCompany('${getString(R.string.companyname)}')") {

                        }
                findViewById<WebView>(R.id.webView)
                        .evaluateJavascript("textModify('${getString(R.string.app_name)}')") {

                        }
                findViewById<WebView>(R.id.webView)
                        .evaluateJavascript("setQQ('support@contact.example')") {

                        }
            }

        }
        // ShowUserAgreement has no branch of its own; it and any unrecognised code fall to else.
        when (type) {
            ShowPolicy -> {
                findViewById<QMUITopBarLayout>(R.id.topBar)
                        .setTitle("隐私政策")
                findViewById<WebView>(R.id.webView)
                        .loadUrl("file:///android_asset/privacy_policy.html")
            }
            VIPRULE -> {
                findViewById<QMUITopBarLayout>(R.id.topBar)
                        .setTitle("购买须知")
                findViewById<WebView>(R.id.webView)
                        .loadUrl("file:///android_asset/vip.html")
            }
            else -> {
                findViewById<QMUITopBarLayout>(R.id.topBar)
                        .setTitle("用户协议")
                findViewById<WebView>(R.id.webView)
                        .loadUrl("file:///android_asset/user_agreement.html")
            }
        }
    }

}
