/*
 * Feeds camera preview frames to CaptureActivity and checks whether it reacts to a QR code. Setup
 * grants the camera permission, builds the screen and calls the preview surface's callbacks by
 * hand, which makes the screen open the camera; the preview size is then read from it. frame()
 * draws text as a QR code into an NV21 buffer of that size, and ShadowCamera hands the buffer to
 * the screen's preview callback.
 */
package com.example.oymcandroidphone.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.main.ScannerResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	private CaptureActivity activity;
	private Camera camera;
	private int width;
	private int height;

	@Before
	public void openScanner() {
		// Granted before the screen is built, so the permission is already in place when the
		// screen checks for it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// The preview surface comes into being: the screen opens the camera then.
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera exists only after surfaceCreated has run, so it is read here, and its preview
		// size sets the frame size.
		camera = activity.camera;
		Camera.Size size = camera.getParameters().getPreviewSize();
		width = size.width;
		height = size.height;
	}

	/** An NV21 frame of the preview size: the luminance plane, then neutral chroma. */
	private byte[] frame(String text) throws Exception {
		// NV21 is the luminance plane (width × height bytes) followed by interleaved chroma at
		// half that size; at 640×480 the buffer is 307200 + 153600 = 460800 bytes. Every byte
		// starts at 128, neutral chroma, and the luminance plane is then set to 255, white.
		byte[] data = new byte[width * height * 3 / 2];
		Arrays.fill(data, (byte) 128);
		Arrays.fill(data, 0, width * height, (byte) 255);
		if (text != null) {
			// The code is scaled to the full frame, and each dark module is written as luminance
			// 0.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (code.get(x, y)) {
						data[y * width + x] = 0;
					}
				}
			}
		}
		return data;
	}

	@Test
	public void codeInFrameOpensResultPageWithItsText() throws Exception {
		ShadowCamera shadowCamera = shadowOf(camera);
		assertTrue(shadowCamera.isPreviewing());
		// A frame with a code opens ScannerResultActivity with the decoded text under "CODE",
		// finishes the scanner and releases the camera.
		shadowCamera.invokePreviewCallback(frame("6901234567892"));

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScannerResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6901234567892", next.getExtras().getString("CODE"));
		assertTrue(activity.isFinishing());
		assertTrue(shadowCamera.isReleased());
	}

	@Test
	public void frameWithoutCodeOpensNothing() throws Exception {
		// A blank white frame starts nothing, and the scanner keeps the camera and goes on
		// running.
		shadowOf(camera).invokePreviewCallback(frame(null));

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		assertFalse(shadowOf(camera).isReleased());
	}
}
