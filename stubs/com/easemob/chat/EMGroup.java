// Stand-in for the chat SDK's EMGroup.
package com.easemob.chat;

public class EMGroup {
    final String id;
    volatile boolean blocked;
    private String owner;

    public EMGroup(String id) {
        this.id = id;
    }

    public boolean isMsgBlocked() {
        return blocked;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
