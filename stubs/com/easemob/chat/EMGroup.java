// Stand-in for the chat SDK's EMGroup.
package com.easemob.chat;

public class EMGroup {
    final String id;
    volatile String blocker; // this phone's user, once they block the group's messages
    String owner;

    public EMGroup(String id) {
        this.id = id;
    }

    public boolean isMsgBlocked() {
        return blocker != null;
    }

    public String getOwner() {
        return owner;
    }
}
