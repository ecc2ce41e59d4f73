/*
 * Broadcast receiver that ChatEventListener registers for its command broadcasts; each intent it
 * receives is shown as a short toast of its "cmd_value" extra on the application context.
 */
package net.mitalix.babykon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CmdToastReceiver extends BroadcastReceiver {
    final ChatEventListener parent;

    CmdToastReceiver(ChatEventListener _parent) {
        super();
        parent = _parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(App.appContext, intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
    }
}
