// Stand-in for afinal's FinalBitmap: the app only creates and configures it, never displays through it.
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {
    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    /**
     * Ignores resId, which afinal keeps as the loading image.
     */
    public void configLoadingImage(int resId) {
    }
}
