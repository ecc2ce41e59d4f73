/*
 * Encodes text as a QR code with ZXing, paints the module matrix into a bitmap, optionally
 * overlays a logo and saves the result, reporting success as a boolean; encoding and file errors
 * are logged and give false instead of throwing.
 */
package net.mitalix.babykon.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtil {

    /**
     * Writes a QR code of the content to filePath (PNG for a ".png" path, else JPEG), with the
     * logo, when given, drawn over the centre fifth. High error correction keeps it readable.
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logo, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Two modules of quiet zone around the symbol.
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Row-major layout: pixel (x, y) sits at y * widthPix + x, matching the stride
                    // passed to setPixels.
                    pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logo != null) {
                // The logo box is a fifth of each side and centred: for 500 by 500 it spans 200 to
                // 300 on both axes, and the logo is scaled into it.
                int w = widthPix / 5, h = heightPix / 5;
                new Canvas(bitmap).drawBitmap(logo, null,
                        new Rect((widthPix - w) / 2, (heightPix - h) / 2, (widthPix + w) / 2, (heightPix + h) / 2), null);
            }
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                // Quality 100 matters only for JPEG, since PNG is lossless; a false from compress
                // is returned as is, and the stream is closed either way.
                return bitmap.compress(filePath.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException e) {
            L.w("createQRImage: " + e);
            return false;
        }
    }
}
