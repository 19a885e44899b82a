/*
 * Static helpers that read files from the app's assets as a bitmap, a list of lines or one string,
 * or copy them to disk. Most helpers catch their exceptions, print the stack trace and return an
 * empty result: null, false, an empty list or "". saveAssetsImg2Local writes into the app's image
 * directory and then passes the new file's path to MediaUtils.refreshSystemMedia.
 */
package com.torvilia.car.xunjing.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torvilia.car.xunjing.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.text.Charsets;

public class AssetsUtils {
    /**
     * 从 Assets 中读取图片
     */
    public static Bitmap getImage(Context context, String name) {
        // Stays null when opening or decoding fails, so callers must check for null.
        Bitmap image = null;
        try {
            AssetManager am = context.getResources().getAssets();
            InputStream is = am.open(name);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;

    }

    /**
     * 将 assets 中的图片保存到本地图片目录
     *
     * @param fileName assets 中的文件名
     * @param imgPath  保存的文件名
     */
    public static void saveAssetsImg2Local(String fileName, String imgPath) {
        AssetManager assetManager = App.getContext().getAssets();
        InputStream in = null;
        FileOutputStream fos = null;
        // Any IOException skips the media refresh, but the finally block still closes whichever
        // streams were opened.
        try {
            in = assetManager.open(fileName);
            /**
             * 目标文件位于应用的图片目录下
             */
            File dirFile = new File(App.getContext().getImgPath() + "/" + imgPath);
            //已存在的同名文件先删除
            if (dirFile.exists()) {
                // Prints whether the delete succeeded. Even if it fails, the FileOutputStream
                // below truncates the file.
                System.out.println(dirFile.delete());
            }
            fos = new FileOutputStream(dirFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks and writes only the bytes read. For example, a 2500-byte
            // asset is written as 1024, 1024 and 452 bytes.
            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // Runs only after the whole copy has finished without an IOException.
            MediaUtils.refreshSystemMedia(App.getContext(), dirFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 将assets中的文件给复制到指定的目录下去
     */
    public static boolean copyFile(Context ctx, String assetsName, String targetPath) {
        // Try-with-resources closes both streams even on failure. Opening the output stream
        // creates the file, or truncates an existing one.
        try (InputStream is = ctx.getAssets().open(assetsName);
             FileOutputStream fos = new FileOutputStream(new File(targetPath))) {
            byte[] buffer = new byte[1024];
            int count = 0;
            //循环读取
            while ((count = (is.read(buffer))) != -1) {
                fos.write(buffer, 0, count);
            }
            //最后不要忘了刷新
            fos.flush();
            // false means any exception, from opening the asset to writing the target, which
            // includes a missing target directory.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 读取 Assets 中的txt文件
     */
    public static ArrayList<String> getArrayText(Context context, String fileName) {
        // An empty list comes back when the asset can't be opened; lines already read are kept if
        // reading fails partway.
        ArrayList<String> result = new ArrayList<>();
        try {
            InputStream is = context.getResources().getAssets().open(fileName);
            // No charset is given, so the platform default charset decodes the text.
            InputStreamReader reader = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips the line terminators, so each entry is the bare text of one
                // line.
                result.add(line);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取 Assets 中的txt文件
     */
    public static String getText(Context context, String fileName) {
        String result = "";
        try {
            InputStream is = context.getResources().getAssets().open(fileName);
            //获取文件的字节数
            int lenght = is.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据读到byte数组中
            int i = is.read(buffer);
            System.out.println(i);
            is.close();
            // The buffer is decoded as UTF-8; any failure above leaves the result as "".
            result = new String(buffer, Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
