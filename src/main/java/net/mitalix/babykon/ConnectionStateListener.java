/*
 * Reacts to chat-server connection changes. On connect it refreshes the baby list from the server,
 * then pushes pending local data. On disconnect, error -1023 shows the account-removed popup and
 * -1014 the conflict popup; other codes show nothing.
 */
package net.mitalix.babykon;

import com.easemob.EMConnectionListener;
import com.easemob.util.NetUtils;

import net.mitalix.babykon.utils.L;

class ConnectionStateListener implements EMConnectionListener {
    final App app;

    ConnectionStateListener(App _app) {
        app = _app;
    }


    @Override
    public void onConnected() {

        L.d("已连接到服务器");
        App.fetchBabyList();
        L.d("syncData shar");
        app.syncPendingData();
    }

    @Override
    public void onDisconnected(final int error) {
        if (error == -1023) {
            // 显示帐号已经被移除
            app.showAccountRemovedPopup();
        } else if (error == -1014) {
            // 显示帐号在其他设备登陆
            app.showConflictPopup();
        }
        if (NetUtils.hasNetwork(App.appContext)) {
        }
    }
}
