// Stand-in for QRCodeReaderView 1.x: decodes camera frames handed to it with zxing core.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Unlike the library's view, which opens the camera and decodes its preview by itself, this one
 * draws nothing and decodes only bitmaps passed to decodeFrame, so cameraNotFound is never called
 * here.
 */
public class QRCodeReaderView extends View {
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        void cameraNotFound();

        void QRCodeNotFoundOnCamImage();
    }

    private final CameraManager cameraManager = new CameraManager();
    private OnQRCodeReadListener listener;

    public QRCodeReaderView(Context context) { super(context); }

    public QRCodeReaderView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnQRCodeReadListener(OnQRCodeReadListener l) { listener = l; }

    public CameraManager getCameraManager() { return cameraManager; }

    /** Decodes one camera frame and tells the listener what it found. */
    public void decodeFrame(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Result r;
        try {
            r = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (ReaderException e) {
            if (listener != null) listener.QRCodeNotFoundOnCamImage();
            return;
        }
        ResultPoint[] rp = r.getResultPoints();
        PointF[] points = new PointF[rp.length];
        for (int i = 0; i < rp.length; i++) points[i] = new PointF(rp[i].getX(), rp[i].getY());
        if (listener != null) listener.onQRCodeRead(r.getText(), points);
    }
}
