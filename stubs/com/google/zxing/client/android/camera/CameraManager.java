// Stand-in for the zxing-android CameraManager bundled with QRCodeReaderView: preview and torch state (no camera here).
package com.google.zxing.client.android.camera;

public class CameraManager {
    private boolean previewing, torch;

    /**
     * Flag only; zxing's starts the camera preview.
     */
    public void startPreview() { previewing = true; }

    public void stopPreview() { previewing = false; }

    public void openLight() { torch = true; }

    public void offLight() { torch = false; }
}
