/*
 * Builds new image file paths in app-private storage and turns PictureSelector results into plain
 * path strings.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具：应用图片目录下的新图片文件名，相册选择结果转为本地路径
 */
public class FileUtils {

    private final Context mContext;

    public FileUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 应用文件目录 pictures 下一个新的 png 文件路径（目录不存在时创建）
     */
    public String getPicName() {
        File dir = new File(mContext.getFilesDir(), "pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names carry a millisecond timestamp, so two calls in the same millisecond return the
        // same path. The file itself is not created here.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date()) + ".png";
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * 选择结果的本地路径：压缩过的用压缩后的文件，否则用原文件（Android Q 起用复制到沙盒的文件）
     */
    public static ArrayList<String> transLocalMedia2StringList(List<LocalMedia> list) {
        ArrayList<String> paths = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (list == null) {
            return paths;
        }
        for (LocalMedia media : list) {
            String path;
            // The compress path is used only when the media is flagged as compressed and the path
            // is not empty. Otherwise the sandbox copy, then the real path, then getPath are tried
            // in that order.
            if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                path = media.getCompressPath();
            } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                path = media.getAndroidQToPath();
            } else if (!TextUtils.isEmpty(media.getRealPath())) {
                path = media.getRealPath();
            } else {
                path = media.getPath();
            }
            paths.add(path);
        }
        return paths;
    }
}
