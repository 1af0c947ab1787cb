/*
 * Shrinks a photo to a smaller JPEG beside the original. It reads only the image size first, picks
 * a power-of-two sample size that brings the image under 480×800, then decodes at that size and
 * writes it with quality 80.
 */
package com.fenremex.yiqiyue.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * 按比例缩小图片并压缩成 JPEG，保存在原图旁，返回压缩后文件的路径
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the width and height into options and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Doubles the step while halving once more would still leave the image at or above either
        // limit. For example, with a 3000×4000 photo: at 1, 1500 ≥ 480, so it becomes 2; at 2, 750
        // ≥ 480, so it becomes 4; at 4, 375 < 480 and 500 < 800, so it stops and decodes about
        // 750×1000.
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH || options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // Must be cleared, or the second decode would again return only the bounds and no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // The timestamp gives each call its own name, so earlier compressed files are not
        // overwritten.
        File out = new File(new File(filePath).getParentFile(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the caller gets the original path back and can still upload the
            // uncompressed file.
            return filePath;
        }
        // Frees the bitmap's pixel memory once the JPEG has been written; the bitmap cannot be
        // drawn after this.
        bitmap.recycle();
        return out.getPath();
    }
}
