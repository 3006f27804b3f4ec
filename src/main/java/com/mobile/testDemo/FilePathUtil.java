package com.mobile.testDemo;

import android.os.Environment;

import java.io.File;

/**
 * Where the demo keeps its captures and recordings: player/picture and player/video in external
 * storage (made when missing).
 */
public class FilePathUtil {

	public static File getPictureDirPath() {
		return dir("picture");
	}

	public static File getVideoDirPath() {
		return dir("video");
	}

	private static File dir(String name) {
		File dir = new File(new File(Environment.getExternalStorageDirectory(), "player"), name);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		return dir;
	}
}
