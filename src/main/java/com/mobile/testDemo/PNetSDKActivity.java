/*
 * Drives a network SDK engine directly for playback and shows the running count and size of the
 * data packets it receives. initLive builds the engine from a fixed URI and registers this
 * activity as its listener. The start, stop and locate buttons call into the engine, and onDestroy
 * stops playback and unregisters the listener before dropping the engine. Data callbacks update
 * the text view through runOnUiThread.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;
import com.mobile.util.CLog;
import com.drarovio.supervision.R;

import java.util.Calendar;

public class PNetSDKActivity extends Activity implements DataAndMessageCallback,
		View.OnClickListener {
	private final String TAG = this.getClass().toString();

	private TextView mPackageInfoTextView = null;
	private long mPackageIndex = 0;
	private Uri mUri = null;
	private NetSDKEngine mNetSDKEngine = null;
	private int mClickNum = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pnetsdk);
		getView();
		initLive();
	}

	@Override
	protected void onDestroy() {
		if (mNetSDKEngine != null) {
			mNetSDKEngine.playbackStop();
			mNetSDKEngine.setDataAndMessageListener(null);
			mNetSDKEngine = null;
		}
		super.onDestroy();
	}

	private void initLive() {
		mUri = Uri.parse("rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:PASSWORD?1:1:1:1");
		if (mUri == null) {
			Log.e(TAG, "Uri is null!");
			return;
		}
		mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
		mNetSDKEngine.setDataAndMessageListener(this);
	}

	private void getView() {
		mPackageInfoTextView = (TextView) findViewById(R.id.pnet_package_info);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pnet_start:
			start();
			break;
		case R.id.pnet_stop:
			stop();
			break;
		case R.id.pnet_locate:
			location();
			break;
		}
	}

	private void start() {
		if (mNetSDKEngine == null || mUri == null) {
			return;
		}
		try {
			// mClickNum is incremented only when playbackStart returns without throwing.
			Uri uri = getPlatfromPlayback(mClickNum);
			if (uri == null) {
				CLog.e(this.getClass().getSimpleName(), "mUri is null!");
				return;
			}
			mNetSDKEngine.playbackStart(uri);
			mClickNum += 1;
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}

	private void stop() {
		if (mNetSDKEngine == null || mUri == null) {
			return;
		}
		mNetSDKEngine.playbackStop();
	}

	// 定位断点回放的方法
	private void location() {
		if (mNetSDKEngine == null) {
			return;
		}

		try {

			// Builds a fixed local-time instant in milliseconds and asks the engine to jump to it.
			// Calendar.set leaves the millisecond field at its current value, so the instant
			// varies by up to 999 ms from call to call. Any exception is only printed.
			Calendar calBegin = Calendar.getInstance();
			calBegin.set(2012, Calendar.DECEMBER, 10, 10, 0, 0);
			long l = calBegin.getTimeInMillis();
			mNetSDKEngine.playbackLocate(l, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Uri getPlatfromPlayback(int times) {
		// Start and end are two fixed times on the same day in the device's time zone, placed into
		// the playback URI as millisecond values. As in location, the millisecond field keeps its
		// current value.
		Calendar calToday = Calendar.getInstance();
		calToday.set(2012, Calendar.DECEMBER, 10, 11, 0, 0);
		long start = calToday.getTimeInMillis();
		CLog.e(this.getClass().getSimpleName(), "long millis time: " + start);
		calToday.set(2012, Calendar.DECEMBER, 10, 23, 59, 59);
		long end = calToday.getTimeInMillis();

		return Uri.parse("rtsp://10.64.49.34:6454/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402&readSessionID=SESSION_ID&playMode=0|&startTime=" + start + "&endTime=" + end + "&deviceName=admin&devicePassword=PASSWORD");
	}

	@Override
	public void onDataCallback(int dataType, byte[] buffer, int size) {
		// Incremented on the callback's thread and read on the UI thread when the text updates.
		mPackageIndex++;
		// size is copied into a final local so the anonymous Runnable can capture it.
		final int tempSize = size;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mPackageInfoTextView != null) {
					mPackageInfoTextView.setText("PackageNo: \n" + mPackageIndex + "\n" +
							"PackageSize: \n" + tempSize);
				}
			}
		});
	}

	@Override
	public void onMessageCallback(int messageType, int errorCode, byte[] obj) {

	}
}
