// Stand-in for EaseUI's EaseSwitchButton: a two-state view drawn as a coloured bar with the knob at the open or closed end.
package com.easemob.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EaseSwitchButton extends View {
    private final Paint paint = new Paint();
    private boolean open;

    public EaseSwitchButton(Context context) {
        super(context);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openSwitch() {
        open = true;
        invalidate();
    }

    public void closeSwitch() {
        open = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(open ? 0xff4caf50 : 0xffbdbdbd);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(0xffffffff);
        canvas.drawRect(open ? w - h : 0, 0, open ? w : h, h, paint);
    }
}
