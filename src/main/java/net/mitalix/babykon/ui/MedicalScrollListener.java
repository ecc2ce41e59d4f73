/*
 * Pages the medical list on demand: when scrolling stops with the last adapter row visible, it
 * either requests the next page or marks the footer as all loaded.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.AbsListView;

import net.mitalix.babykon.utils.L;

class MedicalScrollListener
  implements AbsListView.OnScrollListener
{
  final MedicalActivity activity;

  MedicalScrollListener(MedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (scrollState == SCROLL_STATE_IDLE)
    {
      L.d("SCROLL_STATE_IDLE" + view.getLastVisiblePosition() + ":" + (view.getAdapter().getCount() - 1));
      // Example: with 21 adapter rows, this passes only when position 20 is the last visible one.
      if (view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
        if (this.activity.loading)
        {
          // fetchingList stops a second request while one is pending, but the footer still shows
          // the loading text either way.
          if (!this.activity.fetchingList) {
            this.activity.loadRemoteList();
          }
          this.activity.footerProgressBar.setVisibility(View.VISIBLE);
          this.activity.footerText.setText("正在加载数据...");
        }
        else
        {
          this.activity.footerProgressBar.setVisibility(View.GONE);
          this.activity.footerText.setText("已加载全部");
        }
      }
    }
  }
}
