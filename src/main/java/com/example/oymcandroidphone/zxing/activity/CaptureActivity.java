package com.example.oymcandroidphone.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.common.MyActivityManager;
import com.example.oymcandroidphone.main.ScannerResultActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫描二维码界面
 * 
 * Shows the back camera and decodes its preview frames. The first code read opens
 * ScannerResultActivity with the code's text as "CODE", and this screen closes.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	/**
	 * Open between onResume (once the surface exists) and onPause; null otherwise.
	 */
	Camera camera;
	
	private boolean hasSurface = false;
	
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.addActivity(this);
		setContentView(R.layout.capture);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// From Android 6 the camera needs a runtime grant. The request pauses this screen, and
		// onResume runs again once it is answered.
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
			return;
		}
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (hasSurface) {
			openCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Without the camera there is nothing to show.
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			finish();
		}
	}

	private void openCamera(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			// The camera is missing or held by another app.
			closeCamera();
			finish();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The frame is NV21: its first width*height bytes are the luminance the reader needs.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
				size.height, 0, 0, size.width, size.height, false);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// No code in this frame; wait for the next one.
			return;
		} finally {
			reader.reset();
		}
		closeCamera();
		Intent intent = new Intent(this, ScannerResultActivity.class);
		intent.putExtra("CODE", result.getText());
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		MyActivityManager.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			openCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

}
