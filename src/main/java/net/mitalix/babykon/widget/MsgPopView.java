/*
 * An ImageView whose setBg swaps the displayed image through setImageResource, not the view's
 * background.
 */
package net.mitalix.babykon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The chat button of the main page; its picture shows whether the baby has a chat group.
 */
public class MsgPopView extends ImageView {
    public MsgPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBg(int drawableRes) {
        setImageResource(drawableRes);
    }
}
