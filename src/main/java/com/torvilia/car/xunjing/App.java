/*
 * Stores the one Application instance in a static field at startup so other classes can reach a
 * Context. It then creates a folder named after the app under the pictures directory, keeps that
 * folder's path, and initialises RxHttpManager.
 */
package com.torvilia.car.xunjing;

import android.app.Application;
import android.os.Environment;

import com.torvilia.car.xunjing.util.RxHttpManager;

import java.io.File;

public class App extends Application {

    private static App context;

    private String imgPath;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        dir.mkdirs();
        imgPath = dir.getAbsolutePath();
        RxHttpManager.init(this);
    }

    public static App getContext() {
        return context;
    }

    //应用的图片目录
    public String getImgPath() {
        return imgPath;
    }
}
