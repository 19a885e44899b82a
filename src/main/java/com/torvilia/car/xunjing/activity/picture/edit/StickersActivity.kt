/*
 * Adds stickers to one version in the shared edit history and commits the result as a new history
 * entry. The parent passes currentStep, and that version is loaded into a BeautifyImageView. Each
 * tap in a three-column grid adds the matching sticker. Confirming drops any entries after
 * currentStep, appends the view's current bitmap and returns RESULT_OK.
 */
package com.torvilia.car.xunjing.activity.picture.edit

import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.ad.AdActivity
import com.torvilia.car.xunjing.adapter.UiAdapter
import com.torvilia.car.xunjing.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.BeautifyImageView

/*
* 图片编辑——贴图
*
* 界面参数
* intent:
*   currentStep 从第几次编辑开始操作
* */
class StickersActivity : AdActivity() {

    override fun init() {
        val currentStep = intent.getIntExtra("currentStep", -1)
        // -1 is the default when no step was passed.
        if (currentStep == -1) {
            finish()
            return
        }

        showSecondPage_SmallBanner(findViewById<FrameLayout>(R.id.bannerView))

        //初始化当前编辑的图片
        findViewById<BeautifyImageView>(R.id.biv_picture_edit).setImage(ThisUtils.PICTURE_EDIT[currentStep])

        //贴图列表
        val stickers = ThisUtils.getSticker()

        //加载贴图列表
        val stickerAdapter = UiAdapter(ThisUtils.getSticker())
        // position is used as an index into stickers, the list fetched just above.
        stickerAdapter.setOnItemClickListener { _, _, position ->
            findViewById<BeautifyImageView>(R.id.biv_picture_edit).addSticker(
                stickers[position]
            )
        }
        findViewById<RecyclerView>(R.id.recycler_picture_edit_item).apply {
            layoutManager = GridLayoutManager(this@StickersActivity, 3)
            adapter = stickerAdapter
        }

        //取消贴图
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener {
            // Cancel returns without a result, so the parent keeps its history and step.
            finish()
        }
        //确认贴图
        findViewById<QMUIAlphaImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
            //如果当前不是编辑的最后阶段，就将后面的所有数据删除
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                // Runs size - currentStep - 1 times, leaving currentStep as the last index: with 5
                // entries and currentStep 2, two are removed and the new bitmap becomes index 3.
                for (i in 1 until ThisUtils.PICTURE_EDIT.size - currentStep) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }

            ThisUtils.PICTURE_EDIT.add(findViewById<BeautifyImageView>(R.id.biv_picture_edit).currentBitmap)
            setResult(RESULT_OK)
            finish()
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_stickers
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }

}
