// Stand-in for the chat SDK's EMChat: the chat service is not to be had here, its stand-in runs in process.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    // The in-process service keeps everything in memory and delivers events at once, so there is nothing to set up or release.
    public void init(Context context) {
    }

    public void setAppInited() {
    }
}
