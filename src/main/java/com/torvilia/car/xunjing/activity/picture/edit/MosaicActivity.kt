/*
 * Shows one saved step of the shared edit history ThisUtils.PICTURE_EDIT in a mosaic view, with
 * clear and undo buttons. On confirm, it replaces every later step with the edited bitmap.
 */
package com.torvilia.car.xunjing.activity.picture.edit

import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.ad.AdActivity
import com.torvilia.car.xunjing.util.ThisUtils

import kotlinx.android.synthetic.main.activity_picture_edit_mosaic.*

class MosaicActivity : AdActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_mosaic
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }

    override fun init() {
        // A missing step index (-1) closes the screen, because there is no image to edit.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }

        showSecondPage_SmallBanner(bannerView)

        val mosaicView = mv_picture_edit
        mosaicView.setImageBitmap(ThisUtils.PICTURE_EDIT.get(currentStep))

        // Clear and undo act only on the view's strokes; the shared history changes only on
        // confirm.
        ib_picture_edit_item_clear.setOnClickListener { mosaicView.clear() }
        ib_picture_edit_item_back.setOnClickListener { mosaicView.undo() }
        ib_picture_edit_item_cancel.setOnClickListener { finish() }
        ib_picture_edit_item_sure.setOnClickListener {
            // As in the graffiti screen, the steps after currentStep are removed, so the new
            // bitmap directly follows the edited step.
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                for (i in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            ThisUtils.PICTURE_EDIT.addLast(mosaicView.imageBitmap)
            setResult(RESULT_OK)
            finish()
        }
    }

}
