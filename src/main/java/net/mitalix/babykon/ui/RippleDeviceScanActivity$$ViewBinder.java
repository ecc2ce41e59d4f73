/*
 * Generated ButterKnife binder for RippleDeviceScanActivity. bind looks up each of the three
 * required views by ID in the source, casts it, and stores it in the matching package-visible
 * field of the activity. unbind sets the same fields back to null so the views are no longer held.
 */
package net.mitalix.babykon.ui;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.mitalix.babykon.R;

public class RippleDeviceScanActivity$$ViewBinder<T extends RippleDeviceScanActivity>
    implements ViewBinder<T>
{

    public RippleDeviceScanActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(Finder finder, T target, Object source)
    {
        target.mRippleBackground = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mRippleBackground'"), R.id.content, "field 'mRippleBackground'");
        target.mCentral = finder.castView(finder.findRequiredView(source, R.id.centerImage, "field 'mCentral'"), R.id.centerImage, "field 'mCentral'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target)
    {
        target.mRippleBackground = null;
        target.mCentral = null;
        target.toolbar = null;
    }
}
