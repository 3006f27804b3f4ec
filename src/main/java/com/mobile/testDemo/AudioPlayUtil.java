package com.mobile.testDemo;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a short raw sound (the shutter of a capture) once.
 */
public class AudioPlayUtil {

	public static void playAudioFile(Context context, int rawId) {
		MediaPlayer player = MediaPlayer.create(context, rawId);
		if (player == null) {
			return;
		}
		player.setOnCompletionListener(MediaPlayer::release);
		player.start();
	}
}
