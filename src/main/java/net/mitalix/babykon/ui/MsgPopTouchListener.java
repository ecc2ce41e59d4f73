/*
 * Maps touches on the message pop view to its spring: a press sets the end value to 1, and a
 * release or cancel sets it back to 0. PopSpringListener then scales the view and opens the baby
 * chat.
 */
package net.mitalix.babykon.ui;

import android.view.MotionEvent;
import android.view.View;

class MsgPopTouchListener
  implements View.OnTouchListener
{
  final MainFragment fragment;

  MsgPopTouchListener(MainFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.fragment.msgSpring.setEndValue(1.0D);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      this.fragment.msgSpring.setEndValue(0.0D);
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
