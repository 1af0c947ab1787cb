/*
 * Builds Universal Image Loader options that cache in memory and on disk, show user_error when
 * loading fails or the URI is empty, and draw the bitmap with rounded corners of the given radius.
 * Each call builds a new options object.
 */
package com.fenremex.yiqiyue.tools;

import com.fenremex.yiqiyue.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLodeUtils {
    public static DisplayImageOptions getimageoptions(int roundingRadius){
       DisplayImageOptions options = new DisplayImageOptions.Builder()
               .showImageOnFail(R.mipmap.user_error) //加载图片出现问题，会显示该图片
               .showImageForEmptyUri(R.mipmap.user_error) //url为空会显示该图片（是指不是网络地址）
               .cacheInMemory(true) //缓存在内存
               .cacheOnDisk(true) //缓存在手机SD卡
               .displayer(new RoundedBitmapDisplayer(roundingRadius)).build();
       return options;
   }
}
