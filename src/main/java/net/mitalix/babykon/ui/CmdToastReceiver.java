/*
 * Shows the cmd_value extra of the command broadcast sent by ChatEventListener as a short toast.
 * It uses the activity context held by that listener, not the context passed to onReceive.
 */
package net.mitalix.babykon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CmdToastReceiver extends BroadcastReceiver {
	final ChatEventListener listener;

	CmdToastReceiver(ChatEventListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(listener.activity.context, intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
	}
}
