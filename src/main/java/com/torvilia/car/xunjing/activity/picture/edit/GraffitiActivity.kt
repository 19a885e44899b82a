/*
 * Lets the user paint over one saved step of an image edit history and, on confirm, append the
 * result as the newest step. The history is the shared list ThisUtils.PICTURE_EDIT, and the step
 * to edit arrives as the "currentStep" intent extra. The eraser checkbox, the size seek bar and
 * the color palette all feed one paint color and size pair into the picture view. Cancel closes
 * without touching the history.
 */
package com.torvilia.car.xunjing.activity.picture.edit

import android.graphics.Color
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.ad.AdActivity
import com.torvilia.car.xunjing.adapter.PictureEdit1Adapter
import com.torvilia.car.xunjing.util.ThisUtils

import kotlinx.android.synthetic.main.activity_picture_edit_graffiti.*

class GraffitiActivity : AdActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_graffiti
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }

    // Current brush color; it starts white and is replaced whenever a palette item is tapped.
    private var paintColor = Color.WHITE

    // Starting brush width, equal to what seek bar progress 0 maps to below.
    private var paintSize = 5f

    override fun init() {
        // -1 marks a missing extra; with no valid step there is no image to edit, so the screen
        // closes at once.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        showSecondPage_SmallBanner(bannerView)

        biv_picture_edit.setImage(ThisUtils.PICTURE_EDIT[currentStep])
        biv_picture_edit.isPaint(true)
        // Sends the starting color and size so the first stroke uses them before any control is
        // touched.
        biv_picture_edit.updatePaintView(paintColor, paintSize)

        cb_picture_edit_item.setOnCheckedChangeListener { _, isChecked ->
            biv_picture_edit.setEraser(isChecked)
        }

        sb_picture_edit_item.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // nothing
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // nothing
            }

            // The new size is applied only once the drag ends, not on each progress change.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The offset keeps the width at least 5; for example, progress 20 gives a width of
                // 25.
                paintSize = sb_picture_edit_item.progress.toFloat() + 5f
                biv_picture_edit.updatePaintView(paintColor, paintSize)
            }
        })

        val adapter = PictureEdit1Adapter(ThisUtils.getColors())
        adapter.setOnItemClickListener { _, _, position ->
            paintColor = adapter.getItem(position)
            biv_picture_edit.updatePaintView(paintColor, paintSize)
            adapter.setCheckPosition(position)
        }

        recycler_picture_edit_item.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Change animations are turned off so that moving the checked highlight does not
        // cross-fade the palette items.
        recycler_picture_edit_item.adapter = adapter
        (recycler_picture_edit_item.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        ib_picture_edit_item_cancel.setOnClickListener {
            finish()
        }

        ib_picture_edit_item_sure.setOnClickListener {
            // Steps after currentStep are dropped before appending; for example, with size 5 and
            // currentStep 2, the loop runs for i = 1 and 2 and leaves indices 0 to 2.
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                for (i in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            // RESULT_OK tells the caller that a new last step was added.
            ThisUtils.PICTURE_EDIT.addLast(biv_picture_edit.currentBitmap)
            setResult(RESULT_OK)
            finish()
        }
    }

}
