/*
 * Draws 27 equal rows down the view's height and maps touch Y to a row. selected holds the touched
 * row and drives both the highlight in onDraw and the one report per row change in onTouchEvent.
 */
package net.mitalix.babykon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z and # index bar. Touching a letter reports it to the listener once and shows it in
 * the overlay text view until the finger lifts.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;
    private TextView textView;
    /**
     * -1 while no finger is down, otherwise an index into LETTERS.
     */
    private int selected = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (float) getHeight() / LETTERS.length;
        // 70% of the smaller of row height and width, so letters fit a tall or a narrow bar.
        paint.setTextSize(Math.min(rowHeight, getWidth()) * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.BLUE : Color.GRAY);
            // Centred across; baseline at 0.8 of the row, so in a 540-pixel bar with rows of 20,
            // row 0 draws at y 16.
            canvas.drawText(LETTERS[i], (getWidth() - paint.measureText(LETTERS[i])) / 2, rowHeight * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // At height 540, y 130 gives 130 / 540 * 27 = 6.5, row 6, "G"; y at or past the bottom
        // edge gives 27 or more, which the range check drops.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lift or cancel clears the highlight and hides the overlay wherever the finger is.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            if (textView != null) textView.setVisibility(View.INVISIBLE);
        } else if (index != selected && index >= 0 && index < LETTERS.length) {
            // Down and move report only on a row change, so dragging within one letter calls the
            // listener once.
            selected = index;
            if (listener != null) listener.onLetterSelected(LETTERS[index]);
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consumes every event so the bar keeps receiving the gesture after the down.
        return true;
    }
}
