/*
 * Lets the user place one text sticker on the picture from a chosen edit step, style it with a
 * font and a color, and commit the result to the shared edit history. init reads the step index,
 * loads that step's bitmap into the BeautifyImageView and wires the sticker, tab, picker and
 * button listeners. The color, typeface and textSticker fields are shared state: the picker lists
 * write them, while the input dialog and sticker updates read them. On confirm, later steps are
 * cut from ThisUtils.PICTURE_EDIT before the new bitmap is appended.
 */
package com.torvilia.car.xunjing.activity.picture.edit

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.RadioGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.ad.AdActivity
import com.torvilia.car.xunjing.adapter.PictureEdit1Adapter
import com.torvilia.car.xunjing.adapter.TypefaceAdapter
import com.torvilia.car.xunjing.util.ThisUtils
import com.torvilia.car.xunjing.view.PictureEditWrittenDialog
import com.yyx.beautifylib.sticker.Sticker
import com.yyx.beautifylib.sticker.TextSticker
import com.yyx.beautifylib.view.BeautifyImageView
import kotlinx.android.synthetic.main.activity_picture_edit_written.*

class WrittenActivity : AdActivity() {
    // Created on first use in showInputDialog and reused afterwards, so its listener is attached
    // once.
    private var dialog: PictureEditWrittenDialog? = null
    // Null until the first non-empty input and again after deletion; null makes the next input add
    // a new sticker instead of editing this one.
    private var textSticker: TextSticker? = null
    // Current text color, shared by the preview label, the dialog and the sticker.
    private var color = Color.WHITE
    private var typeface: Typeface = Typeface.DEFAULT

    override fun init() {
        // -1 means no step index was passed, so the activity closes before touching any views.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        showSecondPage_SmallBanner(bannerView)
        biv_picture_edit.setImage(ThisUtils.PICTURE_EDIT[currentStep])
        biv_picture_edit.setOnStickerClickListener(object :
            BeautifyImageView.OnStickerClickListener {
            override fun onStickerClicked(sticker: Sticker) {
                // Tapping any sticker reopens the text dialog to edit it.
                showInputDialog()
            }
        })
        biv_picture_edit.setOnStickerDeleteListener(object :
            BeautifyImageView.OnStickerDeleteListener {
            override fun onStickerDeleted(sticker: Sticker) {
                textSticker = null
                // Shows the placeholder label again so the user can tap it to add new text.
                tv_picture_edit_item.visibility = View.VISIBLE
            }
        })

        rg_picture_edit_item.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_picture_edit_item1 -> {
                        recycler_picture_edit_item1.visibility = View.VISIBLE
                        recycler_picture_edit_item2.visibility = View.GONE
                    }
                    R.id.rb_picture_edit_item2 -> {
                        recycler_picture_edit_item1.visibility = View.GONE
                        recycler_picture_edit_item2.visibility = View.VISIBLE
                    }
                }
            }
        })
        val fonts = ArrayList<String>()
        // The empty first entry stands for the system default font and is resolved at the typeface
        // choice below.
        fonts.add("")
        // Each file under assets/fonts becomes a path such as "fonts/x.ttf"; the !! throws if the
        // listing is null.
        for (s in assets.list("fonts")!!) {
            fonts.add("fonts/$s")
        }
        val typefaceAdapter = TypefaceAdapter(fonts)
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            typefaceAdapter.setCheckPosition(position)
            val typefacePath = typefaceAdapter.getItem(position)

            // A path such as "fonts/x.ttf" loads that asset, while the empty first entry falls
            // back to Typeface.DEFAULT.
            typeface = if (typefacePath.isNullOrEmpty()) Typeface.DEFAULT
            else Typeface.createFromAsset(assets, typefacePath)
            tv_picture_edit_item.typeface = typeface
            textSticker?.setTypeface(typeface)
            // Redraws the sticker so the new font shows on the picture.
            biv_picture_edit.replaceSticker(textSticker)
        }
        recycler_picture_edit_item1.layoutManager = GridLayoutManager(this, 5)
        recycler_picture_edit_item1.adapter = typefaceAdapter
        (recycler_picture_edit_item1.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        val colorAdapter = PictureEdit1Adapter(ThisUtils.getColors())
        colorAdapter.setOnItemClickListener { _, _, position ->
            colorAdapter.setCheckPosition(position)
            color = colorAdapter.getItem(position)
            tv_picture_edit_item.setTextColor(color)
            textSticker?.setTextColor(color)
            biv_picture_edit.replaceSticker(textSticker)
        }
        recycler_picture_edit_item2.layoutManager = LinearLayoutManager(this,
            RecyclerView.HORIZONTAL, false)
        recycler_picture_edit_item2.adapter = colorAdapter
        (recycler_picture_edit_item2.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        tv_picture_edit_item.setOnClickListener { showInputDialog() }
        ib_picture_edit_item_cancel.setOnClickListener { finish() }
        ib_picture_edit_item_sure.setOnClickListener {
            // Discard the edit steps after the current one before appending the new result
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                // With 5 steps and currentStep 2, i runs 1..2, removing two entries and leaving
                // indices 0..2; the append then makes index 3.
                for (i in 1 until (ThisUtils.PICTURE_EDIT.size - currentStep)) {
                    ThisUtils.PICTURE_EDIT.removeLast()
                }
            }
            ThisUtils.PICTURE_EDIT.addLast(biv_picture_edit.currentBitmap)
            // Tells the caller the history gained a new step.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showInputDialog() {
        if (dialog == null) {
            dialog = PictureEditWrittenDialog(this)
            dialog?.setOnClickBottomListener(object : PictureEditWrittenDialog.OnClickBottomListener {
                override fun onPositiveClick(s: String) {
                    // Blank input is ignored and leaves any existing sticker unchanged.
                    if (s.isEmpty()) return
                    tv_picture_edit_item.visibility = View.GONE
                    // The first input creates the sticker with the current color and font; later
                    // inputs change its text, resize it and redraw it.
                    if (textSticker == null) textSticker =
                        biv_picture_edit.addTextSticker(s, color, typeface)
                    else {
                        textSticker?.text = s
                        textSticker?.resizeText()
                        biv_picture_edit.replaceSticker(textSticker)
                    }
                }
            })
        }
        // Synced on every show because the pickers may have changed color or font since the dialog
        // was built.
        dialog?.setContentTypeface(typeface)
        dialog?.setContentColor(color)
        dialog?.show()
    }

    override fun isStatusTextBlack() = false

    override fun getContentViewId() = R.layout.activity_picture_edit_written
}
