/*
 * Shows one image, passed in by resource id, under a small banner, and saves it to storage after a
 * video ad. The download button plays the video ad. When the ad closes, adCloseCallBack asks for
 * the all-files storage permission, captures the image view as a bitmap through the drawing cache
 * and writes it as a JPEG. The result is reported in a toast.
 */
package com.torvilia.car.xunjing.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.ad.AdActivity;
import com.torvilia.car.xunjing.util.ImageUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class PciDownActivity extends AdActivity {

    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;



    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_pic_down;
    }

    @Override
    protected void init() {
        topbar.setTitle("表情包");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The picture arrives as an int drawable id under the extra "path"; if the extra is
        // missing, the launcher icon is shown.
        int path = getIntent().getIntExtra("path", R.mipmap.ic_launcher);
        img.setImageResource(path);

        showSecondPage_SmallBanner(bannerView);
    }

    @OnClick(R.id.downBtn)
    public void onClick() {
        showVideoAd();
    }


    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Saving only starts after the video ad closes, so the permission prompt follows the ad.
        XXPermissions.with(mActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only a full grant saves the image; a partial grant does nothing.
                        if (all) {
                            Bitmap bitmap = getViewBitmap(img);
                            // A failed capture or a null result from saveBitmapJPG both report
                            // failure and keep the screen open; success closes it.
                            if (bitmap == null || ImageUtils.saveBitmapJPG(mActivity,bitmap) == null) {
                                Toast.makeText(mActivity, "下载失败", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Toast.makeText(mActivity, "下载成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(mActivity, "权限未开启，下载失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 将View转化为Bitmap
     */
    private Bitmap getViewBitmap(View v) {
        // Focus and pressed state are cleared so that the capture shows the plain image.
        v.clearFocus();
        v.setPressed(false);

        //获取控件是否不启用绘制缓存
        boolean willNotCache = v.willNotCacheDrawing();
        // Caching is forced on for the capture, and the earlier setting is restored afterwards.
        v.setWillNotCacheDrawing(false);

        //获取绘图缓存中的背景颜色
        int color = v.getDrawingCacheBackgroundColor();
        // A zero background colour keeps transparent pixels transparent. If the old colour was
        // non-zero, the existing cache may carry that background, so it is destroyed and rebuilt.
        v.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            //销毁缓存
            v.destroyDrawingCache();
        }
        //设置绘图缓存
        v.buildDrawingCache();
        //获取绘图缓存
        Bitmap cacheBitmap = v.getDrawingCache();
        // If no cache bitmap is available, null goes back and the caller reports failure.
        if (cacheBitmap == null) {
            return null;
        }

        //从原来的位图创建一个新的不可变的位图 (复制图像)
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        //销毁绘图缓存
        v.destroyDrawingCache();
        // The copy was taken before the cache was destroyed, so the returned bitmap outlives it;
        // the view's own cache settings are then put back.
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}
