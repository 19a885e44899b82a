/*
 * Lets the user pick pictures, videos or audio files from local storage and hands the chosen items
 * back to the caller. init reads a PickerMediaParameter and any earlier picks from the intent,
 * builds the four-column grid adapter with the max limit, and then requests storage permission.
 * Only after the permission is granted does loadData call one of three MediaUtils loaders by type.
 * Each loader's callback replaces the adapter data and calls isEmpty to switch between the list
 * and the empty view. The confirm button runs nextStep, which checks the adapter's checkModels
 * against min before returning them. mediaName is set once in init and reused in every title and
 * prompt.
 */
package com.torvilia.car.xunjing.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.ad.AdActivity
import com.torvilia.car.xunjing.adapter.PickerMediaAdapter
import com.torvilia.car.xunjing.entity.MediaModel
import com.torvilia.car.xunjing.entity.PickerMediaParameter
import com.torvilia.car.xunjing.util.MediaUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.io.Serializable

/**
 * 选择媒体
 */
class PickerMediaActivity : AdActivity() {

    /**
     * Assigned first thing in init; as a lateinit, reading it before that throws.
     */
    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var mediaAdapter: PickerMediaAdapter
    /**
     * Display noun for the media type; any type other than picture or video counts as audio here,
     * as it does in loadData.
     */
    private lateinit var mediaName: String

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).apply {
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
            // Confirm button; it does no checking itself, because nextStep validates the
            // selection.
            addRightTextButton("确定", R.id.qmui_dialog_edit_right_icon).setOnClickListener {
                nextStep()
            }
        }
        //二级页小横幅广告
        showSecondPage_SmallBanner(findViewById(R.id.bannerView))

        // getParcelableExtra returns null when the key is absent, so a default parameter object
        // keeps type, min and max readable.
        pickerMediaParameter = intent.getParcelableExtra(PickerMediaParameter.PICKER_MEDIA) ?: PickerMediaParameter()
        mediaName = when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> "图片"
            PickerMediaParameter.TYPE_VIDEO -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("选择${mediaName}")

        // A non-empty list of earlier picks goes in as the third adapter argument; an empty or
        // absent list uses the two-argument form. Either way the displayed data starts empty and
        // is filled later by loadData.
        intent.getParcelableArrayListExtra<MediaModel>(PickerMediaParameter.PICKER_MEDIA_DATA)?.let {
            mediaAdapter = if (it.isNotEmpty()) {
                PickerMediaAdapter(arrayListOf(), pickerMediaParameter.max, it)
            } else {
                PickerMediaAdapter(arrayListOf(), pickerMediaParameter.max)
            }
        } ?: let {
            mediaAdapter = PickerMediaAdapter(arrayListOf(), pickerMediaParameter.max)
        }

        mediaAdapter.apply {
            setListener(object : PickerMediaAdapter.Listener {
                // Called by the adapter when a pick would exceed max; the unit word differs for
                // pictures and for other media.
                override fun maxPickerPrompt() {
                    val unit = if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"
                    showNormalTip(
                        findViewById<QMUITopBarLayout>(R.id.topBar),
                        "最多${pickerMediaParameter.max}${unit}${mediaName}"
                    )
                }
            })
        }
        findViewById<RecyclerView>(R.id.recycler_picker_media).apply {
            layoutManager = GridLayoutManager(this@PickerMediaActivity, 4)
            adapter = mediaAdapter
        }

        // Turns off change animations so that rebinding a single item does not cross-fade.
        findViewById<RecyclerView>(R.id.recycler_picker_media).itemAnimator
            .apply { (this as SimpleItemAnimator).supportsChangeAnimations = false }

        // Loading waits for this result; a partial grant (all == false) shows the no-permission
        // view, as a denial does.
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        loadData()
                    } else {
                        noPermission()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    noPermission()
                }
            })
    }

    /**
     * Shows an empty view whose action button opens the system permission screen;
     * turnSystemPermissionBack below re-checks the grant before loading.
     */
    private fun noPermission() {
        findViewById<QMUIEmptyView>(R.id.empty_picker_media).apply {
            show(
                false,
                "未授予访问存储权限，无法访问本地${mediaName}！",
                "",
                "去授权"
            ) {
                //去授权
                XXPermissions.startPermissionActivity(
                    this@PickerMediaActivity,
                    Permission.MANAGE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Calls super first, then loads only if storage access is now granted, showing a loading state
     * in the meantime; if it is still denied, the no-permission view stays.
     */
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            //授权返回 加载数据
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).apply {
                show(true, "正在加载...", null, null, null)
            }
            loadData()
        }
    }

    /**
     * The dispatch mirrors the mediaName mapping, so an unknown type loads audio.
     */
    private fun loadData() {
        when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> loadPic()
            PickerMediaParameter.TYPE_VIDEO -> loadVideo()
            else -> loadAudio()
        }
    }

    private fun loadPic() {
        MediaUtils.loadPictures(this, object : MediaUtils.LoadMediaCallback {
            override fun callback(data: ArrayList<MediaModel>?) {
                // setNewInstance replaces the whole list, and the callback may deliver null;
                // isEmpty then sets visibility from the resulting itemCount.
                mediaAdapter.setNewInstance(data)
                isEmpty()
            }
        })
    }

    private fun loadVideo() {
        MediaUtils.loadVideos(this, object : MediaUtils.LoadMediaCallback {
            override fun callback(data: ArrayList<MediaModel>?) {
                mediaAdapter.setNewInstance(data)
                isEmpty()
            }
        })
    }

    private fun loadAudio() {
        MediaUtils.loadAudios(this, object : MediaUtils.LoadMediaCallback {
            override fun callback(data: ArrayList<MediaModel>?) {
                mediaAdapter.setNewInstance(data)
                isEmpty()
            }
        })
    }

    /**
     * Returns nothing; it shows the list when the adapter has items and the empty message
     * otherwise.
     */
    private fun isEmpty() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_picker_media)
        if (mediaAdapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).hide()
            recyclerView.visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(
                false,
                "暂无$mediaName",
                null,
                null,
                null
            )
        }
    }

    /**
     * Checks run in order: nothing selected, then fewer than min. For example, with min 3 and 2
     * selected, the tip asks for at least 3. Only when both pass is the result set.
     */
    private fun nextStep() {
        if (mediaAdapter.checkModels.isEmpty()) {
            findViewById<QMUITopBarLayout>(R.id.topBar).apply {
                showNormalTip(this, "请选择${mediaName}")
            }

            return
        }

        // max is enforced by the adapter while picking; min is enforced only here.
        if (mediaAdapter.checkModels.size < pickerMediaParameter.min) {
            val unit = if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"
            findViewById<QMUITopBarLayout>(R.id.topBar).apply {
                showNormalTip(this, "最少${pickerMediaParameter.min}${unit}$mediaName")
            }
            return
        }
        val intent = Intent().apply {
            // The selection is returned under PICKER_MEDIA, the same key used to read the input
            // parameter, cast to Serializable.
            putExtra(PickerMediaParameter.PICKER_MEDIA, mediaAdapter.checkModels as Serializable)
        }
        setResult(PickerMediaParameter.RESULT_OK, intent)
        finish()
    }

    override fun getContentViewId(): Int = R.layout.activity_picker_media
}
