/*
 * Drives a picture-editing screen built on a shared bitmap history in ThisUtils.PICTURE_EDIT.
 * Index 0 holds the loaded original, and currentStep marks the version on display. init clears the
 * history, loads the image off the UI thread and wires up the buttons. The graffiti, text and
 * sticker screens are launched with currentStep and, on success, leave a new bitmap at the end of
 * the list, which editLauncher then shows. Back and forward only move currentStep within the list;
 * saving waits for the video ad to close, and splicing mode instead returns a saved file path to
 * the caller.
 */
package com.torvilia.car.xunjing.activity.picture.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.ad.AdActivity
import com.torvilia.car.xunjing.util.ImageUtils
import com.torvilia.car.xunjing.util.ThisUtils
import com.muzhi.camerasdk.library.utils.PhotoUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/*
* 图片编辑
* */
@Suppress("NAME_SHADOWING")
class PictureEditActivity : AdActivity() {

    /**
     * Index into ThisUtils.PICTURE_EDIT of the version shown; 0 is the unedited original.
     */
    private var currentStep = 0 //当前的编辑进度
    private lateinit var imagePath: String //编辑的图片

    override fun init() {
        // A missing or empty "path" extra closes the screen; otherwise the value is kept in
        // imagePath, which is used both for loading and for the size lookup in getBitmap.
        if (intent.getStringExtra("path")
                ?.also { imagePath = it }.isNullOrEmpty()
        ) {
            finish()
        } else {
            // The history is static, so entries left by an earlier session are dropped before the
            // new original becomes entry 0.
            ThisUtils.PICTURE_EDIT.clear()

            showLoading("")
            Thread {
                ThisUtils.PICTURE_EDIT.addLast(PhotoUtils.getBitmap(imagePath))
                runOnUiThread {
                    hideLoading()
                    findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT.last)
                    // The second view receives the original only here and is never updated
                    // afterwards, which is what the contrast button relies on.
                    findViewById<ImageView>(R.id.iv_picture_edit1).setImageBitmap(ThisUtils.PICTURE_EDIT.last)
                }
            }.start()

            // In splicing mode only the confirm button is shown, and it hands a saved path back to
            // the caller instead of offering the save button.
            if (intent.getBooleanExtra("isSplicing", false)) {
                findViewById<TextView>(R.id.tv_picture_edit_sure).apply {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_picture_edit_sure).setOnClickListener { sure() }
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_save).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.tv_picture_edit_save).visibility = View.VISIBLE

                // Types 1 to 3 open the graffiti, text or sticker editor straight away by clicking
                // its button; any other value leaves the screen waiting for input.
                when (intent.getIntExtra("type", 0)) {
                    1 -> {
                        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit1).callOnClick()
                    }
                    2 -> {
                        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit2).callOnClick()
                    }
                    3 -> {
                        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit3).callOnClick()
                    }
                }
            }

            contrast()

            showSecondPage_SmallBanner(findViewById<FrameLayout>(R.id.bannerView))
        }
    }

    private fun contrast() {
        // While pressed, the edited view is hidden so the second view, which holds the original,
        // can be seen; returning true consumes every event of the gesture.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_contrast).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<ImageView>(R.id.iv_picture_edit).visibility = View.GONE
                }
                MotionEvent.ACTION_UP -> {
                    findViewById<ImageView>(R.id.iv_picture_edit).visibility = View.VISIBLE
                }
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Dispatches by comparing the clicked view with each button looked up by id; views that match
     * none of them do nothing.
     */
    fun imageBtnClick(view: View) {
        when (view) {
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_finish) -> {
                finish()
            }
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_back) -> {
                editBack()
            }
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_reback) -> {
                editReback()
            }
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_save) -> {
                // Saving is deferred until adCloseCallBack runs.
                showVideoAd()
            }

            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit1) -> {
                doEdit(GraffitiActivity::class.java)
            }
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit2) -> {
                doEdit(WrittenActivity::class.java)
            }
            findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit3) -> {
                doEdit(StickersActivity::class.java)
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // post queues save to run after the current UI work finishes.
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_finish).post {
            save()
        }
    }

    private fun editBack() {
        // Undo stops at the original, and no entries are removed, so editReback can step forward
        // again.
        if (currentStep <= 0) return
        currentStep--
        findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
    }

    private fun editReback() {
        if (ThisUtils.PICTURE_EDIT.isEmpty()) return

        // Redo stops at the newest entry.
        if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
            currentStep++
            findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
        }
    }

    private fun save() {
        // Step 0 is the original, so undoing every edit also counts as unchanged and nothing is
        // written.
        if (currentStep == 0) {
            Toast.makeText(
                this@PictureEditActivity,
                "没有做任何改变，无需保存！",
                Toast.LENGTH_SHORT
            )
                .show()
            ThisUtils.PICTURE_EDIT.clear()
            finish()
        } else {
            showLoading("")
            Thread {
                // Encoding and writing happen on a worker thread; the toast, history clear and
                // finish run back on the UI thread.
                ImageUtils.saveBitmapJPG(this@PictureEditActivity, getBitmap())
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(
                        this@PictureEditActivity,
                        "保存成功！",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    ThisUtils.PICTURE_EDIT.clear()
                    finish()
                }
            }.start()
        }
    }

    private fun sure() {
        showLoading("")
        Thread {
            // The saved path is put into the "path" extra of this screen's own intent, which is
            // then returned as the result.
            val path = ImageUtils.saveBitmapJPG(this@PictureEditActivity, getBitmap())
            runOnUiThread {
                hideLoading()
                intent.putExtra("path", path)
                setResult(RESULT_OK, intent)
                finish()
            }
        }.start()
    }

    /**
     * 获取编辑图片当前进度的bitmap（按照原本大小）
     *
     * @return 编辑后的bitmap
     */
    fun getBitmap(): Bitmap {
        val bitmap = ThisUtils.PICTURE_EDIT[currentStep]
        val imageSize = ImageUtils.getImageSize(imagePath)

        // Scales the current version back to the file's own pixel size, reading imageSize as width
        // then height: a 1000x750 bitmap from a 4000x3000 file gets factors 4 and 4 and comes back
        // at 4000x3000.
        val matrix = Matrix()
        matrix.postScale(
            imageSize[0].toFloat() / bitmap.width.toFloat(),
            imageSize[1].toFloat() / bitmap.height.toFloat()
        )
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    /*
    * 进入二级编辑界面
    * */
    private fun doEdit(aClass: Class<*>) {
        val intent = Intent(this@PictureEditActivity, aClass)
        // The editor starts from this step and discards any later entries.
        intent.putExtra("currentStep", currentStep)
        editLauncher.launch(intent)
    }

    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK && ThisUtils.PICTURE_EDIT.isNotEmpty()) {
                // The editor appended its result as the last entry, so the display jumps to it; a
                // cancel leaves currentStep unchanged.
                currentStep = ThisUtils.PICTURE_EDIT.size - 1
                findViewById<ImageView>(R.id.iv_picture_edit).setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
            }
        }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit
    }
}
