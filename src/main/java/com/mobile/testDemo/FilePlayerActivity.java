/*
 * Plays one local video file through a media player obtained from MediaPlayerFactory, drawing into
 * a SurfaceView and controlling it with on-screen buttons, the back key and a seek bar. Clicks go
 * through onClick to start, pause, resume, stop, audio, capture, fast and slow; each of these
 * prints any player exception and carries on. A daemon Timer reads the played time once a second
 * and posts it through the Handler, so the time label and seek bar change only on the main thread.
 * The player's finish callback also goes through that Handler and ends in stop().
 * mCurrentPlaybackStatus follows the player state so that a paused session resumes when the
 * surface is recreated.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;
import com.drarovio.supervision.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class FilePlayerActivity extends Activity implements View.OnClickListener,
		SurfaceHolder.Callback, MediaPlayerMessageCallback, SeekBar.OnSeekBarChangeListener {

	private final String TAG = FilePlayerActivity.class.getSimpleName();
	/**
	 * Shown in both time labels before playback starts and after it ends; it is what
	 * changeTimeFormat returns for zero.
	 */
	private final String PLAYING_BEGIN_TIME = "00:00:00";

	/**
	 * Handler message codes: FILE_FINISHED is posted from onMessageCallback and
	 * UPDATE_PLAYING_TIME from the timer task.
	 */
	private final int FILE_FINISHED = 1;
	private final int UPDATE_PLAYING_TIME = 0;

	/**
	 * These are compared directly with mMediaPlayer.getState() in play, audio, fast, slow and
	 * onStopTrackingTouch, so they act as the player's own state codes.
	 */
	private final int STATUS_STOP = 0;
	private final int STATUS_PLAYING = 1;
	private final int STATUS_PAUSE = 2;

	/**
	 * Timer period in milliseconds between played-time polls.
	 */
	private final int TIMEER_TIME = 1000;
	/**
	 * Milliseconds the UI thread waits after a seek before polling restarts.
	 */
	private final int SLEEP_TIME = 500;

	private int mCurrentPlaybackStatus = STATUS_STOP;
	/**
	 * File length from getFileLengthOfTime, used as the seek bar maximum and formatted as hours,
	 * minutes and seconds; onStopTrackingTouch scales it by 1000 for setPlayedTime, which takes
	 * milliseconds.
	 */
	private long mTotalTime = 0;

	private float mScreenDensity = 0;
	/**
	 * mScreenWidth sets both the width and the 4:3 height of the video area in setUpView.
	 */
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;

	private SurfaceView mFilePlayerSurfaceView = null;
	private ImageButton mStartPlaybackBtn = null;
	private ImageButton mAudioImageButton = null, mCaputerImageButton = null, mFastImageButton = null,
			mSlowImageButton = null, mStopImageButton = null, mPauseImageButton = null;
	private TextView mPlaybackBeginTimeTxt = null, mPlaybackEndTimeTxt = null;
	private RelativeLayout mSurfaceViewLayout = null, mCenterLayout = null;
	private SeekBar mPlaybackTimeBar = null;

	private Handler mMessageHandler = new MyHandler();

	/**
	 * Dispatches on msg.what on the main thread, so the timer thread never touches views itself.
	 */
	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case UPDATE_PLAYING_TIME:
				handleUpdatePlayingTime(msg);
				break;

			case FILE_FINISHED:
				handlePlaybackFinished();
				break;

			default:
				break;
			}
		}
	}

	private Toast mToast = null;
	private TimerTask mTimerTask = null;
	/**
	 * Static, so one timer field is shared by every instance of this activity; stopTimer cancels
	 * and clears it.
	 */
	private static Timer mTimer = null;

	private MediaPlayer mMediaPlayer = null;

	/**
	 * Records whether the audio toggle is on; exitPlayback resets it to false.
	 */
	private boolean mAudioIsOpen = false;

	private boolean DEBUG = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_file_player);

		removeSystemTitleBar();

		// Screen metrics must be read before setUpView sizes the video layout, and the player must
		// exist before surfaceCreated can hand it the holder.
		getScreenInformation();
		initFilePlayer();
		setUpView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns false, back included, so the event is not marked as consumed; back
		// also stops the player and finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pressKeyBack();
		}
		return false;
	}

	/**
	 * Initialize mMediaPlayer and create a file player.
	 * 
	 * NOTE: Please make sure the file path is right,
	 * 
	 * Sample file path is "file:///mnt/sdcard/player/20121029/no_voice_one.mp4"
	 */
	private void initFilePlayer() {

		String fileURI = "file:///mnt/sdcard/player/20121029/no_voice_one.mp4";
		Uri fileUri = Uri.parse(fileURI);

		try {
			// If creation fails, mMediaPlayer stays null and the handlers that check for null
			// return early.
			mMediaPlayer = MediaPlayerFactory.createMediaPlayer(fileUri);
			Log.e(TAG, "mMediaPlayer is " + mMediaPlayer);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize the view
	 */
	private void setUpView() {
		mFilePlayerSurfaceView = (SurfaceView) this
				.findViewById(R.id.file_surface);
		// Once the surface is ready, surfaceCreated passes the holder to the player.
		mFilePlayerSurfaceView.getHolder().addCallback(this);

		mStartPlaybackBtn = (ImageButton) findViewById(R.id.file_play);
		mPauseImageButton = (ImageButton) this.findViewById(R.id.file_pause);
		// The play and pause buttons share a spot; exactly one is visible, and start, pause,
		// resume and exitPlayback swap them.
		mPauseImageButton.setVisibility(View.INVISIBLE);
		mPauseImageButton.setOnClickListener(this);
		mStartPlaybackBtn.setOnClickListener(this);

		mAudioImageButton = (ImageButton) findViewById(R.id.file_audio);
		mAudioImageButton.setOnClickListener(this);
		mCaputerImageButton = (ImageButton) findViewById(R.id.file_capture);
		mCaputerImageButton.setOnClickListener(this);
		mFastImageButton = (ImageButton) findViewById(R.id.file_fast);
		mFastImageButton.setOnClickListener(this);
		mSlowImageButton = (ImageButton) findViewById(R.id.file_slow);
		mSlowImageButton.setOnClickListener(this);
		mStopImageButton = (ImageButton) findViewById(R.id.file_stop);
		mStopImageButton.setOnClickListener(this);

		mPlaybackEndTimeTxt = (TextView) findViewById(R.id.file_end_time);
		mPlaybackBeginTimeTxt = (TextView) findViewById(R.id.file_begin_time);
		mPlaybackTimeBar = (SeekBar) findViewById(R.id.file_seek);
		mPlaybackTimeBar.setOnSeekBarChangeListener(this);

		mSurfaceViewLayout = (RelativeLayout) findViewById(R.id.file_surface_layout);
		mCenterLayout = (RelativeLayout) findViewById(R.id.file_center_layout);
		// Height is three quarters of the width, e.g. 1080 pixels wide gives 1080 * 3 / 4 = 810
		// high.
		mSurfaceViewLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				mScreenWidth, mScreenWidth * 3 / 4));

		mCenterLayout.setGravity(Gravity.CENTER);

		mPlaybackEndTimeTxt.setText(PLAYING_BEGIN_TIME);
		mPlaybackBeginTimeTxt.setText(PLAYING_BEGIN_TIME);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.file_play:
			play();
			break;

		case R.id.file_pause:
			pause();
			break;

		case R.id.file_audio:
			audio();
			break;

		case R.id.file_capture:
			capture();
			break;

		case R.id.file_fast:
			fast();
			break;

		case R.id.file_slow:
			slow();
			break;

		case R.id.file_stop:
			stop();
			break;

		default:
			break;
		}
	}

	/**
	 * Press the back button
	 */
	private void pressKeyBack() {
		if (null != mMediaPlayer) {
			// The player is stopped and the controls reset before the activity finishes.
			mMediaPlayer.stop();
		}
		exitPlayback();
		this.finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (null == holder) {
			if (DEBUG) {
				Log.e(TAG, "surfaceCreated fail, holder is null !");
			}
			return;
		}

		if (null == mMediaPlayer) {
			if (DEBUG) {
				Log.e(TAG, "surfaceCreated fail, mMediaPlayer is null !");
			}
			return;
		}

		// A session paused by surfaceDestroyed is resumed before the new surface is attached.
		if (STATUS_PAUSE == mCurrentPlaybackStatus) {
			resume();
		}

		try {
			/**
			 * The holder must be passed a valid Surface object
			 */
			mMediaPlayer.createViewSurface(holder);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// A playing player is paused before its view surface is released. This leaves the status
		// at STATUS_PAUSE, so surfaceCreated resumes playback when the surface returns.
		if (null != mMediaPlayer) {
			if (STATUS_PLAYING == mMediaPlayer.getState()) {
				pause();
			}
			mMediaPlayer.destroyViewSurface();
		}
	}

	private void removeSystemTitleBar() {
		// Fullscreen hides the status bar; clearing FORCE_NOT_FULLSCREEN stops that flag from
		// overriding it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	/**
	 * Get screen information.
	 */
	private void getScreenInformation() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		mScreenDensity = displayMetrics.density;
		mScreenHeight = displayMetrics.heightPixels;
		mScreenWidth = displayMetrics.widthPixels;
		System.out.println(mScreenWidth);
		System.out.println(mScreenHeight);
		System.out.println(mScreenDensity);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Polling stops while the user drags, so timer updates do not move the thumb away from the
		// finger.
		stopTimer();
	}

	/**
	 * Handle to jump to select position and continue playing
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The progress fraction is scaled by the file length, e.g. progress 30 of max 120 gives i
		// = 0.25, and with mTotalTime 120 pos = 30, sent as 30000 ms. After start() the maximum
		// equals mTotalTime, so pos equals the progress.
		float i = ((float) mPlaybackTimeBar.getProgress())
				/ mPlaybackTimeBar.getMax();
		long pos = (long) (mTotalTime * i);

		if ((null == mMediaPlayer) || (null == seekBar)) {
			return;
		}

		// resume() starts a timer; the stopTimer call after the seek cancels it and a fresh one
		// starts, so only one remains.
		if (STATUS_PAUSE == mMediaPlayer.getState()) {
			resume();
		}

		/**
		 * the param of setPlayedTime() should be millisecond
		 */
		try {
			mMediaPlayer.setPlayedTime(pos * 1000, null);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}

		// Blocks the UI thread for SLEEP_TIME ms before the played time is read again.
		SystemClock.sleep(SLEEP_TIME);
		stopTimer();
		updatePlayingTime();
	}

	private void play() {
		if (null == mMediaPlayer) {
			return;
		}

		// The status is refreshed from the player, so this one button acts as start, pause or
		// resume.
		mCurrentPlaybackStatus = mMediaPlayer.getState();

		switch (mCurrentPlaybackStatus) {
		case STATUS_PLAYING:
			pause();
			break;

		case STATUS_STOP:
			start();
			break;

		case STATUS_PAUSE:
			resume();
			break;

		default:
			break;
		}
	}

	/**
	 * Handle to start playing.
	 */
	private void start() {
		// start() is reached only from play(), which has already checked the player for null.
		if (null == mFilePlayerSurfaceView) {
			return;
		}

		/**
		 * If the code below has a exception, please make sure the path is right.
		 */
		try {
			// On any exception the method returns before the buttons change, so the play button
			// stays visible.
			mMediaPlayer.start(mFilePlayerSurfaceView);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
			return;
		} catch (PlayerException e) {
			e.printStackTrace();
			return;
		} catch (PNetSDKException e) {
			e.printStackTrace();
			return;
		} catch (DNetSDKException e) {
			e.printStackTrace();
			return;
		}

		mStartPlaybackBtn.setVisibility(View.INVISIBLE);
		mPauseImageButton.setVisibility(View.VISIBLE);

		try {
			mMediaPlayer.setMessageCallback(this);
			// If this fails, mTotalTime keeps its previous value, which is 0 before the first
			// start, giving an end label of 00:00:00 and a seek bar maximum of 0.
			mTotalTime = mMediaPlayer.getFileLengthOfTime();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		String temp = changeTimeFormat((int) mTotalTime);
		mPlaybackEndTimeTxt.setText(temp);

		// The maximum is in the same unit as the polled played time, so each poll's value is used
		// directly as progress.
		mPlaybackTimeBar.setMax((int) mTotalTime);

		// The first poll runs at once, then every TIMEER_TIME ms.
		updatePlayingTime();
		mCurrentPlaybackStatus = STATUS_PLAYING;
	}

	/**
	 * Handle to pause playing
	 */
	private void pause() {
		try {
			// Exceptions are printed and the controls still switch to the paused state.
			mMediaPlayer.pause();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		stopTimer();

		// The play button now shows the resume image until exitPlayback restores demo_play.
		mStartPlaybackBtn
				.setBackgroundResource(R.drawable.demo_play_resume);
		mStartPlaybackBtn.setVisibility(View.VISIBLE);
		mPauseImageButton.setVisibility(View.INVISIBLE);

		mCurrentPlaybackStatus = STATUS_PAUSE;
	}

	/**
	 * Handle to resume playing.
	 */
	private void resume() {
		try {
			mMediaPlayer.resume();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		updatePlayingTime();

		mStartPlaybackBtn.setVisibility(View.INVISIBLE);
		mPauseImageButton.setVisibility(View.VISIBLE);

		mCurrentPlaybackStatus = STATUS_PLAYING;
	}

	private void audio() {
		if (null == mMediaPlayer) {
			return;
		}

		int playbackStatus = mMediaPlayer.getState();

		// Audio can be toggled only while the player reports playing.
		if (STATUS_PLAYING != playbackStatus) {
			return;
		}

		if (mAudioIsOpen) {
			mMediaPlayer.stopAudio();
			mAudioImageButton
					.setBackgroundResource(R.drawable.demo_audio_off);
			mAudioIsOpen = false;
		} else {
			try {
				// If startAudio throws, the icon and mAudioIsOpen stay off.
				mMediaPlayer.startAudio();
			} catch (PlayerException e) {
				e.printStackTrace();
				return;
			} catch (MediaPlayerException e) {
				e.printStackTrace();
				return;
			}
			mAudioImageButton
					.setBackgroundResource(R.drawable.demo_audio_on);
			mAudioIsOpen = true;
		}
	}

	private void capture() {
		String pictureName = getPictureName();

		if ((null == pictureName) || (null == mMediaPlayer)) {
			return;
		}

		try {
			// The file goes into FilePathUtil's picture folder under a timestamped name; a shutter
			// sound and a toast follow only if capture does not throw.
			mMediaPlayer.capture(
					FilePathUtil.getPictureDirPath().getAbsolutePath(),
					pictureName);
			AudioPlayUtil.playAudioFile(this,
					R.raw.demo_capture);
			myToast(R.string.demo_capture_done);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	private void stop() {
		if (null == mMediaPlayer) {
			if (DEBUG) {
				Log.e(TAG, "handleStop() fail, mMediaPlayer is null !");
			}
			return;
		}
		// Polling stops before the player does, so no new time reads happen after the stop.
		stopTimer();
		mMediaPlayer.stop();
		mCurrentPlaybackStatus = STATUS_STOP;
		exitPlayback();
	}

	private void fast() {
		// Fast and slow apply only while playing; otherwise the click does nothing.
		if ((null == mMediaPlayer) || (mMediaPlayer.getState() != STATUS_PLAYING)) {
			return;
		}

		try {
			mMediaPlayer.fast();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}

	private void slow() {
		if ((null == mMediaPlayer) || (mMediaPlayer.getState() != STATUS_PLAYING)) {
			return;
		}
		try {
			mMediaPlayer.slow();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handle to update playing time.
	 */
	private void handleUpdatePlayingTime(Message msg) {
		// arg1 holds the played time sent by the timer task and serves as both the label text and
		// the seek bar progress.
		String temp = changeTimeFormat(msg.arg1);
		mPlaybackBeginTimeTxt.setText(temp);
		mPlaybackTimeBar.setProgress(msg.arg1);
	}

	/**
	 * Handle to finish playback.
	 */
	private void handlePlaybackFinished() {
		// Reuses the Stop button path, so a finished file leaves the UI just as a manual stop
		// does.
		stop();
	}

	/**
	 * Exit playback.
	 */
	private void exitPlayback() {
		// Resets the controls only; the player is stopped by the callers.
		mPlaybackTimeBar.setProgress(0);
		mPlaybackBeginTimeTxt.setText(PLAYING_BEGIN_TIME);
		mPlaybackEndTimeTxt.setText(PLAYING_BEGIN_TIME);

		mAudioImageButton
				.setBackgroundResource(R.drawable.demo_audio_off);
		mAudioIsOpen = false;
		mStartPlaybackBtn.setBackgroundResource(R.drawable.demo_play);
		mStartPlaybackBtn.setVisibility(View.VISIBLE);
		mPauseImageButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Stop timer if timer is not null.
	 */
	private void stopTimer() {
		// Both are cleared because a cancelled Timer cannot be scheduled again; updatePlayingTime
		// creates new ones.
		if (null != mTimer) {
			mTimer.cancel();
			mTimer = null;
		}

		if (null != mTimerTask) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * Update play time
	 */
	private void updatePlayingTime() {
		// A daemon timer thread does not keep the process alive on its own.
		mTimer = new Timer(true);
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				long playTime = 0;
				if (mMediaPlayer != null) {
					try {
						// If reading fails, playTime stays 0 and that tick shows 00:00:00.
						playTime = mMediaPlayer.getPlayedTime();
					} catch (MediaPlayerException e) {
						e.printStackTrace();
					} catch (PlayerException e) {
						e.printStackTrace();
					}
					sendMessage(UPDATE_PLAYING_TIME, playTime);
				}
			}
		};

		if (null == mTimerTask) {
			if (DEBUG) {
				Log.e(TAG, "mTimerTask is " + mTimerTask);
			}
			return;
		}

		mTimer.schedule(mTimerTask, 0, TIMEER_TIME);
	}

	private String changeTimeFormat(int time) {
		// Splits seconds into fields, e.g. 3725 gives hour 1, min (3725 - 3600) / 60 = 2, sec 125
		// - 120 = 5, so "01:02:05"; more than 99 hours widens the first field.
		int hour = time / 3600;
		int min = (time - hour * 3600) / 60;
		int sec = ((time - hour * 3600) - min * 60) % 60;
		return String.format("%02d:%02d:%02d", hour, min, sec);
	}

	private String getPictureName() {
		Calendar calendar = Calendar.getInstance();
		if (null == calendar) {
			Log.e(TAG, "getPictureName, calendar is null");
			return null;
		}
		// Calendar.MONTH counts from zero, hence the +1; the fields give 17 digits down to
		// milliseconds, followed by "sampleuser.jpg".
		String time = String.format("%04d%02d%02d%02d%02d%02d%03d",
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
				calendar.get(Calendar.MILLISECOND));

		return time + "sampleuser" + ".jpg";
	}

	private void myToast(int id) {
		// A single Toast is reused, so repeated captures replace its text instead of queuing new
		// toasts.
		if (mToast == null) {
			mToast = Toast.makeText(this, getString(id), Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			mToast.setText(id);
		}
		mToast.show();
	}

	private void sendMessage(int MsgType, long time) {
		Message msg = new Message();
		msg.what = MsgType;
		// The long time is narrowed to int to fit in arg1.
		msg.arg1 = (int) time;
		if (mMessageHandler != null)
			mMessageHandler.sendMessage(msg);
	}

	@Override
	public void onMessageCallback(int msgType, int err, int arg1) {
		// Message type 1 reports that the file has finished playing
		if (1 == msgType) {
			// Posting through the handler runs stop() on the main thread, whatever thread delivers
			// the callback.
			sendMessage(FILE_FINISHED, 0);
		}
	}
}
