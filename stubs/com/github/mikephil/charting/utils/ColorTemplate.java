// Stand-in for MPAndroidChart 2.2.x ColorTemplate: the chart's stock colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static int getHoloBlue() { return 0xff33b5e5; }
}
