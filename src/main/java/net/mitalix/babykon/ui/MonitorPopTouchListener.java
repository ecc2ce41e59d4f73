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
    // 0 = down, 1 = up, 3 = cancel
    switch (event.getAction())
    {
    case 0:
      // Pressing drives the spring to 1, which halves the button's size. At rest back at 0,
      // PopSpringListener opens the monitor.
      this.fragment.monitorSpring.setEndValue(1.0D);
      break;
    case 1:
    case 3:
      this.fragment.monitorSpring.setEndValue(0.0D);
      break;
    default:
      break;
    }
    // Unlike the other pop buttons, this consumes the touch, so the view's own touch handling
    // never sees it.
    return true;
  }
}
