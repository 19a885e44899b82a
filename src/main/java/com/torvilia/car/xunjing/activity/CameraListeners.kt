/*
 * Listeners for the camera screen. Touching the preview, or running the delayed task, asks
 * CameraEngine to autofocus. The two size listeners switch CameraActivity between 4:3 and 1:1
 * through its sizeType field and its animation methods. The photo listener makes the shutter
 * clickable again and reports where the picture was saved.
 */
package com.torvilia.car.xunjing.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.torvilia.car.xunjing.R
import com.zero.magicshow.core.camera.CameraEngine
import com.zero.magicshow.core.widget.MagicCameraView
import java.io.File

/*
* 相机界面用到的监听
* */

/** 点击预览时对焦 */
class InitCameraTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the initial press triggers focus. Moves and releases do not.
        if (event.action == MotionEvent.ACTION_DOWN) {
            CameraEngine.autoFocus()
        }
        // Returning true consumes every touch, so the view keeps getting the gesture and no other
        // handler sees it.
        return true
    }
}

/** 相机打开后对焦一次 */
class InitCameraDelayedTask : Runnable {
    override fun run() {
        CameraEngine.autoFocus()
    }
}

/** 比例 4:3 */
class UpdateSizeListener2(private val activity: CameraActivity) : QMUIQuickAction.OnClickListener {
    override fun onClick(quickAction: QMUIQuickAction?, action: QMUIQuickAction.Action?, position: Int) {
        // The menu closes even when the chosen ratio is already active. A null quickAction from
        // QMUI would throw here.
        quickAction!!.dismiss()
        // sizeType 2 marks 4:3. Leaving early avoids replaying the animation and resetting the
        // icon when 4:3 is already on.
        if (activity.sizeType == 2) {
            return
        }
        activity.findViewById<QMUIAlphaImageButton>(R.id.qib_size).setImageResource(R.mipmap.ic_main_size2)
        activity.w3h4Anim()
        activity.sizeType = 2
    }
}

/** 比例 1:1 */
class UpdateSizeListener3(private val activity: CameraActivity) : QMUIQuickAction.OnClickListener {
    override fun onClick(quickAction: QMUIQuickAction?, action: QMUIQuickAction.Action?, position: Int) {
        quickAction!!.dismiss()
        // sizeType 3 marks 1:1, with the same early exit as the 4:3 listener.
        if (activity.sizeType == 3) {
            return
        }
        activity.findViewById<QMUIAlphaImageButton>(R.id.qib_size).setImageResource(R.mipmap.ic_main_size3)
        activity.w1h1Anim()
        activity.sizeType = 3
    }
}

/** 拍照保存后：恢复快门，提示保存位置 */
class PhotographTakePhotoListener(private val activity: CameraActivity) : MagicCameraView.TakePhotoListener {
    override fun onTakePhoto(file: File?) {
        // The view and Toast work is posted to the UI thread because views and toasts must be
        // touched on the main thread. A null file means the save failed.
        activity.runOnUiThread {
            activity.findViewById<QMUIAlphaImageButton>(R.id.qib_photograph).isClickable = true
            val tip = if (file == null) "保存失败！" else "照片已保存至：" + file.absolutePath
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show()
        }
    }
}
