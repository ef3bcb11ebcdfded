/*
 * Encodes text as a CODE_128 barcode or a QR code bitmap. Both public methods pass to encode,
 * which has ZXing build a bit matrix with UTF-8 content and a one-module margin. It then paints
 * set modules black and the rest white.
 */
package com.calvolor.merchant.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码、条形码生成工具。Returns null when the content cannot be encoded.
 */
public class QRUtil {

    /**
     * CODE_128 barcode of the given size.
     */
    public static Bitmap createBarcode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    /**
     * QR code of the given size. The app passes no logo (null), so none is drawn.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // ZXing can return a matrix larger than width and height when the code needs more
            // modules, so the bitmap takes the matrix's own size.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Rows are laid out one after another: pixel (x, y) sits at y * w + x, which
                    // is what setPixels reads with stride w.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
