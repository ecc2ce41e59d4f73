package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the invite dialog: opens a messaging app addressed to phone, with sms as the
 * draft text.
 */
class SendSmsClickListener implements DialogInterface.OnClickListener{

    final SharerListResponseListener owner;
    final String phone;
    final String sms;

    SendSmsClickListener(SharerListResponseListener owner, String phone, String sms){
        this.owner = owner;
        this.phone = phone;
        this.sms = sms;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 发送短信
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + phone));
        // "sms_body" is the extra that messaging apps read as the message text.
        intent.putExtra("sms_body", sms);
        // The activity is started from the owner's activity, since this listener is not a Context.
        owner.activity.startActivity(intent);
    }
}
