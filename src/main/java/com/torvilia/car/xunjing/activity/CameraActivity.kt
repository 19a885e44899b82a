/*
 * Runs a camera screen: after storage and camera permissions are granted, it builds a
 * MagicCameraView in fl_main, wires the flash, switch, aspect-ratio, countdown, sticker and filter
 * controls, and may load a full-screen video ad. The shutter either shoots at once or starts the
 * CountdownView, whose finish callback calls photograph, which hands the capture to
 * PhotographTakePhotoListener. The sticker and filter panels slide in from their own buttons and
 * slide out from most other controls. Back presses close the panels one at a time before the
 * screen leaves. Aspect ratios are shown by resizing the top and bottom mask views and sliding
 * them in or out.
 */
package com.torvilia.car.xunjing.activity

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.ad.AdActivity
import com.torvilia.car.xunjing.ad.AdConfig
import com.torvilia.car.xunjing.ad.AdManager
import com.torvilia.car.xunjing.adapter.FilterAdapter
import com.torvilia.car.xunjing.adapter.WatermarkAdapter as StickerAdapter
import com.torvilia.car.xunjing.util.MyPermissionsUtils
import com.torvilia.car.xunjing.util.ThisUtils
import com.hjq.permissions.Permission
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction.Action
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction.OnClickListener
import com.zero.magicshow.common.utils.Constants
import com.zero.magicshow.core.camera.CameraEngine
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicCameraView
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.StickerView.MyOnTouchListener
import com.zero.magicshow.widget.CountdownView
import com.zero.magicshow.widget.CountdownView.Listener

/**
 * Overrides getContentViewId, init and doOnBackPressed from AdActivity; the fields below are
 * shared state read and written by the click listeners created in initCamera.
 */
class CameraActivity : AdActivity() {
    /**
     * Null until initCamera runs after permissions are granted; filter and capture calls use ?. so
     * they do nothing before then.
     */
    private var magicCameraView: MagicCameraView? = null
    /**
     * Delay before a shot in seconds: 0 shoots immediately, otherwise it holds 3, 5 or 10 as
     * picked in updateCountdown.
     */
    private var countdownSeconds = 0
    /**
     * Filter requested by the launching intent; NONE leaves the filter panel closed on start, and
     * any other value is preselected by the delayed task in initFilter.
     */
    private var filterType = MagicFilterType.NONE
    /**
     * Current aspect ratio, where 1 is the 9:16 option; that option returns early when the value
     * is already 1. It is not private, so other classes can change it too.
     */
    var sizeType = 1

    override fun getContentViewId(): Int {
        return R.layout.activity_camera
    }

    override fun init() {
        // The extra is optional; when present it must be a MagicFilterType, or the cast throws.
        if (intent.hasExtra("filterType")) {
            filterType = intent.getSerializableExtra("filterType") as MagicFilterType
        }
        findViewById<ImageView>(
            R.id.back_left
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Applies the fade animations to this activity's opening transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initView()
        // Camera setup and the ad wait for the permission callback, so nothing built in initCamera
        // exists until havePermission is called: not the sticker, filter, flash or shutter
        // listeners, and not the camera view.
        MyPermissionsUtils.requestPermissionsTurn(
            this, object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    showDialogAd()
                    initCamera()
                }
            },
            Permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    /**
     * Does nothing when ads are disabled globally; otherwise asks AdManager, bound to this
     * activity, to load a full-screen video ad.
     */
    private fun showDialogAd() {
        if (AdConfig.adDisable) {
            return
        }
        AdManager.getInstance().setActivity(this).loadFullVideoAd(false)
    }

    private fun initView() {}
    private fun initCamera() {
        // Clears fl_main first so that a repeated call does not stack a second camera view.
        findViewById<FrameLayout>(R.id.fl_main).removeAllViews()
        magicCameraView = MagicCameraView(this)
        // Keeps the camera surface behind the window, so the masks, sticker view and controls
        // drawn in the layout stay visible over the preview.
        magicCameraView!!.setZOrderOnTop(false)
        magicCameraView!!.setOnTouchListener(InitCameraTouchListener())
        // The delayed task runs 2000 ms after this call, on the view's message queue.
        magicCameraView!!.postDelayed(InitCameraDelayedTask(), 2000)
        findViewById<FrameLayout>(R.id.fl_main).addView(magicCameraView)
        val stickerView = findViewById<StickerView>(R.id.sticker_view)
        println(stickerView)
        // A touch on the sticker layer triggers autofocus and closes both slide-out panels.
        findViewById<StickerView>(R.id.sticker_view).setMyOnTouchListener(object : MyOnTouchListener {
            override fun onTouch() {
                CameraEngine.autoFocus()
                hideFilter()
                hidesticker()
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.qib_flash).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideFilter()
                hidesticker()
                // The flash is refused for camera ID 1, and the button state is left unchanged.
                if (CameraEngine.cameraID == 1) {
                    // 前置摄像头
                    showNormalTip(findViewById<FrameLayout>(R.id.fl_main), "前置摄像头无法操作闪光灯！")
                    return
                }
                // The selected flag holds the flash state: it is flipped first, then the icon and
                // the torch follow its new value.
                findViewById<QMUIAlphaImageButton>(R.id.qib_flash).isSelected =
                    !findViewById<QMUIAlphaImageButton>(R.id.qib_flash).isSelected
                if (findViewById<QMUIAlphaImageButton>(R.id.qib_flash).isSelected) {
                    findViewById<QMUIAlphaImageButton>(R.id.qib_flash)
                        .setImageResource(R.mipmap.ic_main_flash)
                    CameraEngine.turnLightOn()
                } else {
                    findViewById<QMUIAlphaImageButton>(R.id.qib_flash)
                        .setImageResource(R.mipmap.ic_main_flash_f)
                    CameraEngine.turnLightOff()
                }
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.qib_size).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                updateSize()
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.qib_countdown).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                updateCountdown()
            }
        })
        // The countdown ends only in photograph(); the shutter listener below starts it.
        findViewById<CountdownView>(R.id.tv_countdown)
            .setListener(object : Listener {
                override fun onFinish() {
                    photograph()
                }
            })

        findViewById<QMUIAlphaImageButton>(R.id.qib_switch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideFilter()
                hidesticker()
                CameraEngine.switchCamera()
            }
        })
        // The sticker and filter panels are wired here, after the camera view exists, so the
        // filter handlers reach a non-null magicCameraView.
        initSticker()
        initFilter()
        findViewById<QMUIAlphaImageButton>(R.id.qib_photograph)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Disabled at once so that a second tap cannot start another countdown or
                    // capture while one is pending.
                    findViewById<QMUIAlphaImageButton>(R.id.qib_photograph).isClickable = false
                    // Example: with 3 selected, downSecond(3) runs the CountdownView and its
                    // onFinish calls photograph; with 0 the shot is taken now.
                    if (countdownSeconds != 0) {
                        findViewById<CountdownView>(R.id.tv_countdown).downSecond(
                            countdownSeconds
                        )
                    } else {
                        photograph()
                    }
                }
            })
    }

    /**
     * 比例修改
     */
    private fun updateSize() {
        // Closes both panels before showing the ratio popup, a 50×80 dp quick action anchored on
        // qib_size.
        hideFilter()
        hidesticker()
        // There are three actions: 9:16 is handled inline, while 4:3 and 1:1 go to
        // UpdateSizeListener2 and UpdateSizeListener3, which receive this activity.
        QMUIPopups.quickAction(
            this,
            QMUIDisplayHelper.dp2px(this, 50),
            QMUIDisplayHelper.dp2px(this, 80)
        )
            .borderColor(Color.parseColor("#80000000"))
            .bgColor(Color.parseColor("#80000000"))
            .radius(QMUIDisplayHelper.dp2px(this, 5))
            .skinManager(QMUISkinManager.defaultInstance(this))
            .edgeProtection(QMUIDisplayHelper.dp2px(this, 10))
            .arrow(false)
            .shadow(false)
            .addAction(QMUIQuickAction.Action().icon(R.mipmap.ic_main_size1)
                .text("9:16")
                .onClick(object : OnClickListener {
                    override fun onClick(
                        quickAction: QMUIQuickAction?,
                        action: Action?,
                        position: Int
                    ) {
                        quickAction!!.dismiss()
                        // Picking the current ratio again only dismisses the popup, so the masks
                        // do not slide out a second time.
                        if (sizeType == 1) {
                            return
                        }
                        findViewById<QMUIAlphaImageButton>(R.id.qib_size)
                            .setImageResource(R.mipmap.ic_main_size1)
                        // 9:16 uses the full preview, so both masks slide out.
                        hideMask()
                        sizeType = 1
                    }

                })).addAction(QMUIQuickAction.Action().icon(R.mipmap.ic_main_size2)
                .text("4:3")
                .onClick(UpdateSizeListener2(this))).addAction(QMUIQuickAction.Action()
                .icon(R.mipmap.ic_main_size3)
                .text("1:1")
                .onClick(UpdateSizeListener3(this)))
            .show(findViewById<View>(R.id.qib_size))
    }

    /**
     * Sets a 3:4 window at the top of the screen: the top mask gets no height, and the bottom mask
     * covers what is left below a preview of width × 4/3. Example: a 1080×2340 screen gives 1080 /
     * 3 * 4 = 1440 and a bottom mask of 900 px. The division runs first, so a width of 1081 also
     * gives 1440.
     */
    internal fun w3h4Anim() {
        var layoutParams = findViewById<View>(R.id.v_main_top).getLayoutParams()
        layoutParams.height = 0
        findViewById<View>(R.id.v_main_top).setLayoutParams(layoutParams)
        layoutParams = findViewById<View>(R.id.v_main_bottom).getLayoutParams()
        layoutParams.height =
            QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.getScreenWidth(this) / 3 * 4
        findViewById<View>(R.id.v_main_bottom).setLayoutParams(layoutParams)
        showMask()
    }

    /**
     * Sets a square window below a 90 dp top mask, and the bottom mask takes what is left after
     * the top mask and a width-sized square. Example: on a 1080×2340 screen where 90 dp is 270 px,
     * the bottom mask is 2340 - 1080 - 270 = 990 px.
     */
    internal fun w1h1Anim() {
        val layoutParams = findViewById<View>(R.id.v_main_top).getLayoutParams()
        layoutParams.height = QMUIDisplayHelper.dp2px(this, 90)
        findViewById<View>(R.id.v_main_top).setLayoutParams(layoutParams)
        val bottomLayoutParams = findViewById<View>(R.id.v_main_bottom).getLayoutParams()
        // Reuses layoutParams.height, the top value just set, so both masks agree on the same
        // number.
        bottomLayoutParams.height = QMUIDisplayHelper.getScreenHeight(this) -
                QMUIDisplayHelper.getScreenWidth(this) - layoutParams.height
        findViewById<View>(R.id.v_main_bottom).setLayoutParams(bottomLayoutParams)
        showMask()
    }

    /**
     * Slides the top mask down from the top edge and the bottom mask up from the bottom edge over
     * 200 ms, using the heights the callers set just before.
     */
    private fun showMask() {
        QMUIViewHelper.slideIn(
            findViewById<View>(R.id.v_main_top),
            200,
            null,
            true,
            QMUIDirection.TOP_TO_BOTTOM
        )
        QMUIViewHelper.slideIn(
            findViewById<View>(R.id.v_main_bottom),
            200,
            null,
            true,
            QMUIDirection.BOTTOM_TO_TOP
        )
    }

    /**
     * Reverses showMask with opposite directions, sending each mask back toward its own edge over
     * 200 ms.
     */
    internal fun hideMask() {
        QMUIViewHelper.slideOut(
            findViewById<View>(R.id.v_main_top),
            200,
            null,
            true,
            QMUIDirection.BOTTOM_TO_TOP
        )
        QMUIViewHelper.slideOut(
            findViewById<View>(
                R.id.v_main_bottom
            ), 200, null, true, QMUIDirection.TOP_TO_BOTTOM
        )
    }

    /**
     * Uses the same popup style as updateSize, but 100 dp tall and without edge protection,
     * offering 0, 3, 5 and 10 seconds with one shared icon.
     */
    private fun updateCountdown() {
        hideFilter()
        hidesticker()
        QMUIPopups.quickAction(
            this,
            QMUIDisplayHelper.dp2px(this, 50),
            QMUIDisplayHelper.dp2px(this, 100)
        )
            .borderColor(Color.parseColor("#80000000"))
            .bgColor(Color.parseColor("#80000000"))
            .radius(QMUIDisplayHelper.dp2px(this, 5))
            .skinManager(QMUISkinManager.defaultInstance(this))
            .arrow(false)
            .shadow(false)
            .addAction(QMUIQuickAction.Action().icon(R.mipmap.ic_main_countdown_sel)
                .text("0s")
                .onClick(object : OnClickListener {
                    override fun onClick(
                        quickAction: QMUIQuickAction?,
                        action: Action?,
                        position: Int
                    ) {
                        quickAction!!.dismiss()
                        // Each option returns early when it is already selected; otherwise it
                        // stores the value and shows it on the CountdownView, and 0 clears the
                        // text.
                        if (countdownSeconds == 0) {
                            return
                        }
                        countdownSeconds = 0
                        findViewById<CountdownView>(R.id.tv_countdown).setText("")
                    }
                })
            ).addAction(QMUIQuickAction.Action().icon(R.mipmap.ic_main_countdown_sel)
                .text("3s")
                .onClick(object : OnClickListener {
                    override fun onClick(
                        quickAction: QMUIQuickAction?,
                        action: Action?,
                        position: Int
                    ) {
                        quickAction!!.dismiss()
                        if (countdownSeconds == 3) {
                            return
                        }
                        countdownSeconds = 3
                        findViewById<CountdownView>(R.id.tv_countdown)
                            .setText(countdownSeconds.toString())
                    }
                })
            ).addAction(QMUIQuickAction.Action().icon(R.mipmap.ic_main_countdown_sel)
                .text("5s")
                .onClick(object : OnClickListener {
                    override fun onClick(
                        quickAction: QMUIQuickAction?,
                        action: Action?,
                        position: Int
                    ) {
                        quickAction!!.dismiss()
                        if (countdownSeconds == 5) {
                            return
                        }
                        countdownSeconds = 5
                        findViewById<CountdownView>(R.id.tv_countdown)
                            .setText(countdownSeconds.toString())
                    }
                })
            ).addAction(QMUIQuickAction.Action().icon(R.mipmap.ic_main_countdown_sel)
                .text("10s")
                .onClick(object : OnClickListener {
                    override fun onClick(
                        quickAction: QMUIQuickAction?,
                        action: Action?,
                        position: Int
                    ) {
                        quickAction!!.dismiss()
                        if (countdownSeconds == 10) {
                            return
                        }
                        countdownSeconds = 10
                        findViewById<CountdownView>(R.id.tv_countdown)
                            .setText(countdownSeconds.toString())
                    }
                })
            )
            .show(findViewById<View>(R.id.qib_countdown))
    }

    private fun initSticker() {
        // Opening the sticker panel closes the filter panel, so only one panel is shown.
        findViewById<QMUIAlphaImageButton>(R.id.qtv_sticker).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                slideIn(findViewById<View>(R.id.ll_sticker))
                hideFilter()
            }
        })
        // StickerAdapter is the import alias for WatermarkAdapter.
        val stickerAdapter = StickerAdapter()
        stickerAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                slideOut(findViewById<View>(R.id.ll_sticker))
                // The clicked position indexes ThisUtils.getSticker(), so the adapter must list
                // stickers in the same order as that list.
                StickerUtils.addSticker(
                    findViewById<StickerView>(R.id.sticker_view),
                    ThisUtils.getSticker().get(position)
                )
            }
        })
        findViewById<RecyclerView>(R.id.recycler_sticker).setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        findViewById<RecyclerView>(R.id.recycler_sticker).setAdapter(stickerAdapter)
    }

    /**
     * Returns false when the panel was open and has just been told to slide out, and true when it
     * was already hidden; doOnBackPressed relies on this.
     */
    private fun hidesticker(): Boolean {
        if (findViewById<LinearLayout>(R.id.ll_sticker).getVisibility() == View.VISIBLE) {
            slideOut(findViewById<View>(R.id.ll_sticker))
            return false
        }
        return true
    }

    /**
     * Both panel helpers use LEFT_TO_RIGHT with 200 ms, so opening and closing share one slide
     * axis.
     */
    private fun slideIn(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.LEFT_TO_RIGHT)
    }

    private fun slideOut(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.LEFT_TO_RIGHT)
    }

    /**
     * The adapter lists Constants.FILTER_TYPES in order, so an item position maps straight to a
     * filter type.
     */
    private fun initFilter() {
        val filterAdapter = FilterAdapter(
            Constants.FILTER_TYPES.asList()
        )
        filterAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The filter is applied only when updateCheckPosition returns true for the tapped
                // position.
                if (filterAdapter.updateCheckPosition(position)) {
                    magicCameraView?.setFilter(filterAdapter.getItem(position))
                }
            }
        })
        findViewById<RecyclerView>(R.id.recycler_filter).setLayoutManager(
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        )
        // After the adapter is set, change animations are turned off so that check-state updates
        // redraw in place. The !! cast requires the recycler's item animator to be a
        // SimpleItemAnimator, which the default DefaultItemAnimator is.
        findViewById<RecyclerView>(R.id.recycler_filter).setAdapter(filterAdapter)
        (findViewById<RecyclerView>(R.id.recycler_filter).getItemAnimator() as SimpleItemAnimator?)!!.supportsChangeAnimations =
            false
        // The filter button only opens its panel; the panel closes through hideFilter, called from
        // the other controls or a back press.
        findViewById<QMUIAlphaImageButton>(R.id.qtv_filter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                slideIn(findViewById<View>(R.id.ll_filter))
            }
        })
        // Runs 300 ms later, posted on the button, to preselect the intent's filter: it opens the
        // panel, marks the matching adapter position, applies the filter and scrolls the list to
        // it. When the filter is NONE nothing happens.
        findViewById<QMUIAlphaImageButton>(R.id.qtv_filter).postDelayed(object : Runnable {
            override fun run() {
                if (filterType != MagicFilterType.NONE) {
                    slideIn(findViewById<View>(R.id.ll_filter))
                    val position = filterAdapter.getItemPosition(filterType)
                    if (filterAdapter.updateCheckPosition(position)) {
                        magicCameraView?.setFilter(filterType)
                        findViewById<RecyclerView>(R.id.recycler_filter).scrollToPosition(
                            position
                        )
                    }
                }
            }
        }, 300)
    }

    /**
     * Mirrors hidesticker for the filter panel: false means the panel was visible and is now
     * sliding out.
     */
    private fun hideFilter(): Boolean {
        if (findViewById<LinearLayout>(R.id.ll_filter).getVisibility() == View.VISIBLE) {
            slideOut(findViewById<View>(R.id.ll_filter))
            return false
        }
        return true
    }

    /**
     * Captures through the camera view and does nothing if initCamera has not run;
     * PhotographTakePhotoListener, given this activity, receives the result.
     */
    private fun photograph() {
        magicCameraView?.savePicture(PhotographTakePhotoListener(this))
    }

    /**
     * The && short-circuits: if the sticker panel was open, only it closes and hideFilter is not
     * called, so an open filter panel closes on the next press. The inherited back handling runs
     * only when both panels report that they were already hidden.
     */
    override fun doOnBackPressed() {
        if (hidesticker() && hideFilter()) {
            super.doOnBackPressed()
        }
    }
}
