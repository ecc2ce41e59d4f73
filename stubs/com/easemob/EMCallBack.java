// Stand-in for the chat SDK's EMCallBack (the chat service is not to be had here).
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
