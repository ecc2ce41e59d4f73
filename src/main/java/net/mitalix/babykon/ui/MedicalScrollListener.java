package net.mitalix.babykon.ui;

import android.widget.AbsListView;

import net.mitalix.babykon.utils.L;

class MedicalScrollListener
  implements AbsListView.OnScrollListener
{
  final MedicalActivity activity;

  MedicalScrollListener(MedicalActivity paramMedicalActivity)
  {
    this.activity = paramMedicalActivity;
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {}

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // Acts only when scrolling stops with the last row, the footer, in view.
    if (paramInt == 0)
    {
      L.d("SCROLL_STATE_IDLE" + paramAbsListView.getLastVisiblePosition() + ":" + (paramAbsListView.getAdapter().getCount() - 1));
      if (paramAbsListView.getLastVisiblePosition() == paramAbsListView.getAdapter().getCount() - 1) {
        // loading holds the server's hasNextPage flag. fetchingList prevents a second request
        // while one is in flight.
        if (this.activity.loading)
        {
          if (!this.activity.fetchingList) {
            this.activity.loadRemoteList();
          }
          this.activity.footerProgressBar.setVisibility(0);
          this.activity.footerText.setText("正在加载数据...");
        }
        else
        {
          this.activity.footerProgressBar.setVisibility(8);
          this.activity.footerText.setText("已加载全部");
        }
      }
    }
  }
}
