// Stand-in for the chat SDK's EMGroupManager: the in-process service knows a group once the backend makes it, or it is stored or named by a message or a fetch.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private final Map<String, EMGroup> groups = new HashMap<>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    // Groups are kept in memory, so they are always loaded.
    public void loadAllGroups() {
    }

    synchronized EMGroup group(String id) {
        EMGroup group = groups.get(id);
        if (group == null) {
            groups.put(id, group = new EMGroup(id));
        }
        return group;
    }

    /**
     * Unlike the SDK, which fetches from its server and fails for an unknown group, any non-empty
     * id gives a group here, made on first use.
     */
    public EMGroup getGroupFromServer(String id) throws EaseMobException {
        if (TextUtils.isEmpty(id)) {
            throw new EaseMobException("no group id");
        }
        return group(id);
    }

    public synchronized void createOrUpdateLocalGroup(EMGroup group) {
        groups.put(group.id, group);
    }

    /** The service's side: the backend makes a baby's group, owned by the chat user who created the baby. */
    public synchronized void createGroup(String id, String owner) {
        group(id).owner = owner;
    }

    public synchronized EMGroup getGroup(String id) {
        return groups.get(id);
    }

    public void blockGroupMessage(String id) throws EaseMobException {
        getGroupFromServer(id).blocker = EMChatManager.getInstance().user;
    }

    public void unblockGroupMessage(String id) throws EaseMobException {
        getGroupFromServer(id).blocker = null;
    }
}
