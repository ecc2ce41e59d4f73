// Stand-in for EaseUI's controller: the foreground activity stack, the notifier and the user profile provider.
package com.easemob.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;

import java.util.concurrent.CopyOnWriteArrayList;

public class EaseUI {
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static final EaseUI instance = new EaseUI();
    private final CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * Only makes the notifier, once; EaseUI's own init also initialises the chat SDK.
     */
    public synchronized void init(Context context) {
        if (notifier == null) {
            notifier = new EaseNotifier(context);
        }
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void pushActivity(Activity activity) {
        activities.addIfAbsent(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasForegroundActivies() {
        return !activities.isEmpty();
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
