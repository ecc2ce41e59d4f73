/*
 * Receives the result of the chat-server login started from SignUpTwoFragment. Each result is
 * handed to a task object that holds this callback. Progress reports are ignored.
 */
package net.mitalix.babykon.ui;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * Chat login callback. Both outcomes post their toast through runOnUiThread, so it shows on the UI
 * thread whichever thread calls back.
 */
class SignUpChatLoginCallback implements EMCallBack {
    final SignUpTwoFragment fragment;

    SignUpChatLoginCallback(SignUpTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("main", "登陆聊天服务器失败！" + message + code);
        // getActivity is null once the fragment is detached, and runOnUiThread would then throw
        // NullPointerException. The error is still logged above.
        if (fragment.getActivity() == null) return; // the sign-up screen is gone
        fragment.getActivity().runOnUiThread(new ChatLoginFailureTask(this));
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        if (fragment.getActivity() == null) return; // the sign-up screen is gone
        fragment.getActivity().runOnUiThread(new ChatLoginSuccessTask(this));
    }
}
