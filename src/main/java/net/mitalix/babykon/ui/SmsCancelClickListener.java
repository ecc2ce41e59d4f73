package net.mitalix.babykon.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener with no action; an AlertDialog dismisses itself after a button click.
 */
class SmsCancelClickListener implements DialogInterface.OnClickListener{

    final SharerListResponseListener owner;

    SmsCancelClickListener(SharerListResponseListener owner){
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //取消短信发送
    }
}
