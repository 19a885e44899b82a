/*
 * Shows a template collage editor for images that an earlier screen picked, then saves the result
 * as an image file. The layout is chosen from three intent numbers, and the images are loaded with
 * Glide into a SquarePuzzleView once it has been posted. The edit buttons and a seek bar change
 * the pieces and the border width. Saving first asks for storage permission, then renders the view
 * to a bitmap and writes the file on a worker thread, reporting the outcome back on the UI thread.
 */
package com.torvilia.car.xunjing.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvilia.car.xunjing.App
import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.ad.AdActivity
import com.torvilia.car.xunjing.util.ImageUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.squareup.picasso.Target
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.SquarePuzzleView
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout
import java.io.File
import java.io.FileOutputStream
import org.jetbrains.anko.startActivity

class SplicingTemplateNextActivity : AdActivity() {

    companion object {
        private const val paramsPath = "imgs"
        private const val paramsType = "paramsType"

        @JvmStatic
        fun show(context: Context?,imgs:ArrayList<String>,type:Int,pieceSize:Int,themeId:Int) {
            context?.startActivity<SplicingTemplateNextActivity>(
                paramsPath to imgs,
                "mtype" to type,
                "piece_size" to pieceSize,
                "theme_id" to themeId)
        }
    }

    /**
     * Kept as a field, although the loads below use Glide targets rather than entries of this
     * list.
     */
    private val targets = ArrayList<Target>()
    private lateinit var puzzleLayout:PuzzleLayout
    private var deviceWidth = 0
    private lateinit var imgPaths:java.util.ArrayList<String>

    override fun getContentViewId(): Int {
        return R.layout.activity_splicing_template_next
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("模板拼图").setTextColor(Color.WHITE)
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().let {
            it.setColorFilter(Color.WHITE)
            it.setOnClickListener {
                finish()
            }
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).updateBottomSeparatorColor(Color.TRANSPARENT)

        // A collage needs at least two images, so a missing list or one with fewer than two
        // entries closes the screen before any layout is built.
        val imgs = intent.getStringArrayListExtra(paramsPath)
        if (imgs == null || imgs.size < 2) {
            finish()
            return
        }

        imgPaths = imgs
        deviceWidth = resources.displayMetrics.widthPixels
        // Each missing extra defaults to 0 before being passed to PuzzleUtils, which picks the
        // layout.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(intent.getIntExtra("mtype",0),
            intent.getIntExtra("piece_size",0),
            intent.getIntExtra("theme_id",0))

        initView()

        // The image button and the text button both lead to the same permission request and save.
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(R.mipmap.ic_picture_editor_save,R.id.top_bar_right_image).setOnClickListener {
            getPermission()
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton("保存", R.id.top_bar_right_text).let {
            it.setTextColor(Color.WHITE)
            it.setOnClickListener {
                getPermission()
            }
        }

        showSecondPage_SmallBanner(findViewById<FrameLayout>(R.id.bannerView))
    }

    private fun initView() {
        // 模板 view
        findViewById<SquarePuzzleView>(R.id.puzzle_view).also {
            it.puzzleLayout = puzzleLayout
            it.setTouchEnable(true)
            it.isNeedDrawLine = false
            it.isNeedDrawOuterLine = false
            it.lineSize = 4
            it.lineColor = Color.BLACK
            it.selectedLineColor = Color.BLACK
            it.handleBarColor = Color.BLACK
            it.animateDuration = 300
            it.setOnPieceSelectedListener { puzzlePiece, i -> }
            // 直线布局的拼块之间留出间距
            if (puzzleLayout is StraightPuzzleLayout) {
                it.setPiecePadding(10f)
            }

            // Photo loading waits for the posted runnable, so it runs after the view has been
            // attached and laid out.
            it.post {
                loadPhoto()
            }
        }

        // 边框宽度调节
        findViewById<DegreeSeekBar>(R.id.degree_seek_bar).also {
            // The slider starts at the current line size (4) and is limited to 0–30. Each scroll
            // step writes the value straight back as the view's line size.
            it.currentDegrees = findViewById<SquarePuzzleView>(R.id.puzzle_view).lineSize
            it.setDegreeRange(0, 30)
            it.setScrollingListener(object : DegreeSeekBar.ScrollingListener {
                override fun onScrollStart() {
                }

                override fun onScroll(currentDegrees: Int) {
                    findViewById<SquarePuzzleView>(R.id.puzzle_view).lineSize = currentDegrees
                }

                override fun onScrollEnd() {
                }

            })
        }
    }

    private fun loadPhoto() {
        // Uses at most as many images as the layout has areas. For example, 5 paths and 3 areas
        // give 3, while 2 paths and 3 areas give 2.
        val realCount = if(imgPaths.size>puzzleLayout.areaCount) puzzleLayout.areaCount else imgPaths.size
        // 按选择的顺序放图, 与加载完成的先后无关
        val loaded = arrayOfNulls<Bitmap>(realCount)
        val bitmaps = ArrayList<Bitmap>()
        for(i in 0 until realCount) {
            Glide.with(mActivity).asBitmap().load(imgPaths[i]).into(object :CustomTarget<Bitmap>(){
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    loaded[i] = resource
                    // Only the callback that fills the last empty slot sees the whole array as
                    // non-null, so pieces are added only once.
                    if(loaded.all { it != null }){
                        bitmaps.addAll(loaded.filterNotNull())
                        // 图片不足时循环填满所有拼块
                        if(imgPaths.size<puzzleLayout.areaCount) {
                            for (index in 0 until puzzleLayout.areaCount) {
                                findViewById<SquarePuzzleView>(R.id.puzzle_view).addPiece(bitmaps[index%realCount])
                            }
                        }else{
                            // Here realCount equals areaCount, so each area receives exactly one
                            // bitmap.
                            findViewById<SquarePuzzleView>(R.id.puzzle_view).addPieces(bitmaps)
                        }
                    }
                }
            })
        }
    }

    /**
     * 编辑按钮的点击处理
     */
    fun onItemBtnClick(v: View) {
        // Identifies the pressed button by comparing it with each button looked up by id; a view
        // matching none of them is ignored.
        if (v == findViewById<View>(R.id.btn_rotate)) {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).rotate(90f)
        } else if (v == findViewById<View>(R.id.btn_flip_horizontal)) {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).flipHorizontally()
        } else if (v == findViewById<View>(R.id.btn_flip_vertical)) {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).flipVertically()
        }else if (v == findViewById<View>(R.id.btn_border)) {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).also {
                // Turning the border on shows the width slider, and turning it off hides the
                // slider while keeping its space in the layout.
                it.isNeedDrawLine = !it.isNeedDrawLine
                findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility = if(it.isNeedDrawLine) View.VISIBLE else View.INVISIBLE
            }

        }
    }

    private fun getPermission(){
        XXPermissions.with(mActivity)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object :OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // Saving happens only when every requested permission was granted; a partial
                    // grant shows a toast instead.
                    if (all) {
                        save()
                    }else{
                        Toast.makeText(this@SplicingTemplateNextActivity, "无法访问本地存储！", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun save() {
        var dstBmp: Bitmap? = null
        var fos: FileOutputStream? = null

        try {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).also {
                // Clears the current piece selection and redraws, so selection handles are not
                // drawn into the saved image.
                it.clearHandling()
                it.invalidate()
            }

            showLoading("")
            Thread(Runnable {
                // 出错在本线程里处理; 图和流写完后才释放
                try {
                    val width: Int = findViewById<SquarePuzzleView>(R.id.puzzle_view).width
                    // The output bitmap matches the view's current pixel size, and the view draws
                    // itself onto it.
                    dstBmp = Bitmap.createBitmap(width, findViewById<SquarePuzzleView>(R.id.puzzle_view).height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(dstBmp!!)
                    findViewById<SquarePuzzleView>(R.id.puzzle_view).draw(canvas)

                    val file = File(App.getContext().imgPath, ImageUtils.getPngName())
                    fos = FileOutputStream(file)
                    // Compresses at quality 100 into a file whose name comes from
                    // ImageUtils.getPngName.
                    dstBmp!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)

                    // 通知系统相册刷新
                    ImageUtils.refreshSystemAlbum(this@SplicingTemplateNextActivity, file.absolutePath)

                    // The UI work after a successful save runs on the main thread and closes the
                    // screen.
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity, "保存失败！", Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    // Runs on both paths: the bitmap is recycled and the stream closed only after
                    // writing has ended or failed. An error while closing is only logged.
                    dstBmp?.recycle()
                    try {
                        fos?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).start()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show()
        }
    }
}
