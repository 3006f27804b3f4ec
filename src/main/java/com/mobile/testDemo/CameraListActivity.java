package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.drarovio.supervision.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The demo's camera list (not the app's ui.camera.CameraListActivity): the camera addresses
 * entered before, kept in the demo's preferences, and a field to add one. A tap on an address, or
 * adding one, returns it as the extra "CameraInfo" with RESULT_OK.
 */
public class CameraListActivity extends Activity {

	public static final String CAMERA_INFO = "CameraInfo";
	private static final String PREFS = "demo_cameras";
	private static final String KEY = "uris";

	private final List<String> mCameras = new ArrayList<>();
	private EditText mUriEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo_camera_list);
		mUriEdit = (EditText) findViewById(R.id.demo_camera_uri);
		String saved = prefs().getString(KEY, "");
		if (!TextUtils.isEmpty(saved)) {
			mCameras.addAll(Arrays.asList(saved.split("\n")));
		}
		ListView list = (ListView) findViewById(R.id.demo_camera_list);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mCameras));
		list.setOnItemClickListener((parent, view, position, id) -> choose(mCameras.get(position)));
		findViewById(R.id.demo_camera_add).setOnClickListener(this::add);
	}

	private void add(View v) {
		String uri = mUriEdit.getText().toString().trim();
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		mCameras.remove(uri);
		mCameras.add(0, uri);
		prefs().edit().putString(KEY, TextUtils.join("\n", mCameras)).apply();
		choose(uri);
	}

	private void choose(String uri) {
		setResult(RESULT_OK, new Intent().putExtra(CAMERA_INFO, uri));
		finish();
	}

	private SharedPreferences prefs() {
		return getSharedPreferences(PREFS, MODE_PRIVATE);
	}
}
