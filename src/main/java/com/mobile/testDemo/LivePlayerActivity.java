/*
 * Shows a live stream from a chosen camera on a SurfaceView and lets the user play, stop, record,
 * capture and toggle audio. A camera string comes back from CameraListActivity through
 * onActivityResult, and the next surfaceCreated uses it to start playback. Starting and stopping
 * each run on a background thread. Each new thread first joins the thread the other method last
 * started, and both report through a Handler. Its handleMessage updates the buttons, the progress
 * bar and the play state. The player field is shared by those threads and the click handlers.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;
import com.mobile.util.CLog;
import com.drarovio.supervision.R;

import java.util.Random;

public class LivePlayerActivity extends Activity implements View.OnClickListener,
		SurfaceHolder.Callback, Handler.Callback, MediaPlayerMessageCallback {
	private final String TAG = this.getClass().getSimpleName();

	public static final String ACTIVITY_NAME = "ActivityName";

	/**
	 * Message codes sent to the Handler. The player callback sends the literal value 1, so these
	 * start at 2 to stay distinct from it.
	 */
	private final int FAILED_START_PLAYER = 2;
	private final int FINISH_STOP_PLAYER = 3;

	private SurfaceView mLiveView = null;

	private SwitchButton mAudioButton = null;
	private SwitchButton mPlayButton = null;

	private Button mRecordButton = null;
	private Button mCaptureButton = null;
	private ImageButton mAddCameraButton = null;

	private boolean mAudioState = false;
	private boolean mPlayState = false;
	private boolean mRecordState = false;
	private Uri mUri = null;

	private int mPictureIndex = 0;
	private int mRecordIndex = 0;
	private Random mRandom = null;
	private MediaPlayer mPlayer = null;

	/**
	 * Request code for CameraListActivity, also put into the intent under ACTIVITY_NAME.
	 */
	private final int PLAYER_FETCH_CAMERA = 0;
	private final String CAMERA_INFO = "CameraInfo";
	/**
	 * Set when a non-empty camera string arrives. surfaceCreated checks it to start playback by
	 * itself, and handleMessage clears it once a start succeeds or fails.
	 */
	private boolean mIsGetCameraInfo = false;
	private String mCameraInfo = "";

	private Handler mMessageHandler = null;

	private ProgressBar mWaittingStartBar = null;

	/**
	 * These hold the most recently created start and stop threads. Each new thread joins the
	 * opposite one, so a stop waits for a pending start and a start waits for a pending stop.
	 */
	private Thread mStartThread = null;
	private Thread mStopThread = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_player);
		getView();
		initView();
		initLive();
	}

	private void getView() {
		mLiveView = (SurfaceView) findViewById(R.id.live_view);
		mLiveView.getHolder().addCallback(this);

		mPlayButton = (SwitchButton) findViewById(R.id.live_play);
		mCaptureButton = (Button) findViewById(R.id.live_capture);
		mRecordButton = (Button) findViewById(R.id.live_record);
		mAudioButton = (SwitchButton) findViewById(R.id.live_audio);
		mAddCameraButton = (ImageButton) findViewById(R.id.live_add_camera);
		mWaittingStartBar = (ProgressBar) findViewById(R.id.live_waiting);
	}

	private void initView() {
		// The height is three quarters of the screen width, giving a 4:3 view; for example, a
		// 1080-pixel-wide screen gives a 1080x810 surface.
		int width = (int) ScreenInfoUtil.getScreenWidth(this);
		int height = (int) (ScreenInfoUtil.getScreenWidth(this) * 3.0F / 4.0);
		ViewGroup.LayoutParams params = mLiveView.getLayoutParams();
		params.height = height;
		params.width = width;
		mLiveView.setLayoutParams(params);
	}

	private void initLive() {
		// Unseeded, so capture and record file names differ from one session to the next.
		mRandom = new Random();

		createMessageHandler();
	}

	/**
	 * Description: 创建处理接收到的信息的回调函数
	 */
	private void createMessageHandler() {
		// The Handler is created on the thread running onCreate, so messages posted by the start
		// and stop threads are handled back on that thread.
		mMessageHandler = new Handler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG, "requestCode: " + requestCode + "resultCode: " + resultCode);
		switch (requestCode) {

		case PLAYER_FETCH_CAMERA:
			switch (resultCode) {
			// RESULT_CANCELED only shows the add-camera button again. Any other code shows the
			// progress bar, even when data turns out to be null.
			case RESULT_CANCELED:
				mAddCameraButton.setVisibility(View.VISIBLE);
				break;
			default:
				mWaittingStartBar.setVisibility(View.VISIBLE);
				if (data == null) {
					Log.e(TAG, "onActivityResult: data is null!");
					return;
				}
				String cameraInfo = data.getStringExtra(CAMERA_INFO);
				// A missing or empty string leaves the previous camera info and flag unchanged.
				if (cameraInfo != null && !cameraInfo.equals("")) {
					mIsGetCameraInfo = true;
					mCameraInfo = cameraInfo;
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.live_add_camera:
			fetchCamera();
			break;
		case R.id.live_play:
			playBtnEvent();
			break;
		case R.id.live_record:
			recordBtnEvent();
			break;
		case R.id.live_capture:
			captureBtnEvent();
			break;
		case R.id.live_audio:
			audioBtnEvent();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts a background stop and finishes the activity at once, without waiting for the
		// stop to complete.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stop();
			finish();
		}
		return false;
	}

	/**
	 * 播放按钮事件
	 */
	private void playBtnEvent() {
		// The button stays disabled until handleMessage receives a start, failure or stop message,
		// which blocks repeated clicks while a thread is working.
		mPlayButton.setEnabled(false);
		if (mPlayState) {
			mWaittingStartBar.setVisibility(View.VISIBLE);
			stop();
		} else {
			mAddCameraButton.setVisibility(View.INVISIBLE);
			mWaittingStartBar.setVisibility(View.VISIBLE);
			start();
		}
	}

	private void start() {
		mStartThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Waits for any earlier stop to finish, so a new player is not created while
					// the old one is still being stopped.
					if (mStopThread != null) {
						mStopThread.join();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				boolean result = startPlay();
				if (!result) {
					// Only failure is reported here. Success is reported later, when the player
					// calls onMessageCallback.
					sendMessage(FAILED_START_PLAYER);
				}
			}
		}, "Start Playing Thread");
		if (mStartThread != null) {
			mStartThread.start();
		}
	}

	private void stop() {
		mStopThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (mStartThread != null) {
						mStartThread.join();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				stopPlay();
				sendMessage(FINISH_STOP_PLAYER);
			}
		}, "StopPlayThread");

		if (mStopThread != null) {
			mStopThread.start();
		}
	}

	/**
	 * 开始播放
	 */
	private boolean startPlay() {
		// A player already in state 1 is left running and counts as started.
		if (mPlayer != null && mPlayer.getState() == 1) {
			return true;
		}
		try {
			mUri = Uri.parse(mCameraInfo);
			mPlayer = MediaPlayerFactory.createMediaPlayer(mUri);
			mPlayer.setMessageCallback(this);
			mPlayer.start(mLiveView);
			return true;
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
		// Any of the four caught SDK exceptions ends here with false, which start turns into a
		// FAILED_START_PLAYER message.
		return false;
	}

	/**
	 * 停止播放
	 */
	private boolean stopPlay() {
		if (mPlayer == null) {
			return false;
		}
		// Audio and recording are stopped before the player so their flags are reset. If
		// stopRecord throws, mRecordState stays true, but the player is still stopped.
		if (mAudioState) {
			mPlayer.stopAudio();
			mAudioState = false;
		}
		if (mRecordState) {
			try {
				stopRecord();
				mRecordState = false;
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		}
		mPlayer.stop();
		// Clearing the field lets the next startPlay create a fresh player.
		mPlayer = null;
		return true;
	}

	private boolean captureBtnEvent() {
		// The field is copied to a local, so a stop thread nulling mPlayer between the check and
		// the capture call does not affect this capture.
		MediaPlayer player = mPlayer;
		if (player == null) {
			return false;
		}
		try {
			// A random int names the file; for example, 42 gives "mlh42.jpg", and a negative draw
			// gives a name like "mlh-7.jpg". The shutter sound plays only if capture does not
			// throw.
			mPictureIndex = mRandom.nextInt();
			player.capture(FilePathUtil.getPictureDirPath().getAbsolutePath(),
					"mlh" + mPictureIndex + ".jpg");
			AudioPlayUtil.playAudioFile(this, R.raw.demo_capture);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
		return false;
	}

	private void recordBtnEvent() {
		// Each flag flips only when its call returns normally. With no player, startRecord returns
		// without throwing, so mRecordState still becomes true.
		if (mRecordState) {
			try {
				stopRecord();
				mRecordState = false;
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		} else {
			try {
				startRecord();
				mRecordState = true;
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		}
	}

	private void startRecord() throws MediaPlayerException {
		if (mPlayer == null) {
			return;
		}
		// Uses the same random naming as captures; for example, 42 gives "mlhRecord42.mp4" in the
		// video directory.
		mRecordIndex = mRandom.nextInt();
		mPlayer.startRecord(FilePathUtil.getVideoDirPath().getAbsolutePath(), "mlhRecord" + mRecordIndex + ".mp4");
	}

	private void stopRecord() throws MediaPlayerException {
		if (mPlayer == null) {
			return;
		}
		mPlayer.stopRecord();
	}

	private void audioBtnEvent() {
		if (mAudioState) {
			stopAudio();
		} else {
			startAudio();
		}
	}

	private void startAudio() {
		if (mPlayer == null) {
			return;
		}
		try {
			mPlayer.startAudio();
			// The button and the flag change only after the player's startAudio succeeds.
			mAudioButton.setButtonOn();
			mAudioState = true;
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	private void stopAudio() {
		if (mPlayer == null) {
			return;
		}
		mPlayer.stopAudio();
		mAudioButton.setButtonOff();
		mAudioState = false;
	}

	private void fetchCamera() {
		Intent intent = new Intent(this, CameraListActivity.class);
		intent.putExtra(ACTIVITY_NAME, PLAYER_FETCH_CAMERA);
		// The add-camera button stays hidden while the list is open, and onActivityResult shows it
		// again on cancel.
		startActivityForResult(intent, PLAYER_FETCH_CAMERA);
		mAddCameraButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			return;
		}
		// With new camera info, a fresh surface starts playback. Otherwise an existing player is
		// attached to the new surface, after surfaceDestroyed detached it from the old one.
		if (mIsGetCameraInfo) {
			mPlayButton.setEnabled(false);
			start();
		} else {
			if (mPlayer == null) {
				return;
			}
			try {
				mPlayer.createViewSurface(holder);
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mPlayer == null) {
			return;
		}
		// Detaches the player from the surface but keeps the player object, so a later
		// surfaceCreated can attach it again.
		mPlayer.destroyViewSurface();
	}

	/**
	 * Description: 发送消息给Handler处理
	 * 
	 * @param message
	 * @return void
	 */
	private void sendMessage(int message) {
		Message msg = new Message();
		msg.what = message;
		if (mMessageHandler != null) {
			mMessageHandler.sendMessage(msg);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// player reported media, playback has started
			mPlayButton.setButtonOn();
			mPlayState = true;
			mAddCameraButton.setVisibility(View.INVISIBLE);
			mWaittingStartBar.setVisibility(View.GONE);
			mIsGetCameraInfo = false;
			mPlayButton.setEnabled(true);
			break;
		}
		case FAILED_START_PLAYER: {
			mPlayButton.setButtonOff();
			mPlayState = false;
			mWaittingStartBar.setVisibility(View.GONE);
			mAddCameraButton.setVisibility(View.VISIBLE);
			mIsGetCameraInfo = false;
			mPlayButton.setEnabled(true);
			break;
		}
		case FINISH_STOP_PLAYER: {
			mPlayButton.setButtonOff();
			mPlayState = false;
			mAddCameraButton.setVisibility(View.VISIBLE);
			mWaittingStartBar.setVisibility(View.GONE);
			// A stop also resets the audio button, matching stopPlay clearing mAudioState.
			mAudioButton.setButtonOff();
			mPlayButton.setEnabled(true);
			break;
		}
		}
		return false;
	}

	@Override
	public void onMessageCallback(int messageType, int arg1, int arg2) {
		// Every player message, whatever its type, is sent as message 1 and handled as playback
		// having started.
		sendMessage(1);
		CLog.e(TAG, "message: " + messageType);
	}
}
