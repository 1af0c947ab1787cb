/*
 * Application subclass that, when the app process starts, sets up the shared ImageLoader singleton
 * with its default configuration before any screen can display an image.
 */
package com.fenremex.yiqiyue;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class YiQiYueApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 各页面用 ImageLoader 显示图片，使用前必须初始化
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
