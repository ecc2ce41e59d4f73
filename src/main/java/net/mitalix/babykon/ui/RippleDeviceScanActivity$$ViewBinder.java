package net.mitalix.babykon.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.skyfishjy.library.RippleBackground;

public class RippleDeviceScanActivity$$ViewBinder<T extends RippleDeviceScanActivity>
    implements ViewBinder<T>
{

    public RippleDeviceScanActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(Finder finder, T t, Object obj)
    {
        t.mRippleBackground = (RippleBackground)finder.castView((View)finder.findRequiredView(obj, 0x7f0d04d9, "field 'mRippleBackground'"), 0x7f0d04d9, "field 'mRippleBackground'");
        t.mCentral = (ImageView)finder.castView((View)finder.findRequiredView(obj, 0x7f0d04da, "field 'mCentral'"), 0x7f0d04da, "field 'mCentral'");
        t.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(obj, 0x7f0d04b8, "field 'toolbar'"), 0x7f0d04b8, "field 'toolbar'");
    }

    @Override
    public void unbind(T t)
    {
        t.mRippleBackground = null;
        t.mCentral = null;
        t.toolbar = null;
    }
}
