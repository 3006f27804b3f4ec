/*
 * Writes a Bitmap to a PNG file, first creating any missing parent folders.
 */
package com.drarovio.supervision.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 把图片存为 png 文件
     *
     * @return 是否写成功
     */
    public static boolean bitmapToFile(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument. If mkdirs failed, opening
            // the stream throws an IOException and the method returns false.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e(String.valueOf(e));
            return false;
        }
    }
}
