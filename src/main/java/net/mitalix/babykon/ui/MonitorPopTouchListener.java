/*
 * Maps touches on the monitor pop view to its spring: a press sets the end value to 1, and a
 * release or cancel sets it back to 0. PopSpringListener then scales the view and runs the monitor
 * action.
 */
package net.mitalix.babykon.ui;

import android.view.MotionEvent;
import android.view.View;

class MonitorPopTouchListener
  implements View.OnTouchListener
{
  final MainFragment fragment;

  MonitorPopTouchListener(MainFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.fragment.monitorSpring.setEndValue(1.0D);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      this.fragment.monitorSpring.setEndValue(0.0D);
      break;
    default:
      break;
    }
    // Returning true consumes every event, so only this spring handling reacts to touches on the
    // view.
    return true;
  }
}
