// Stand-in for EaseUI's EaseUser: a chat user named by username, with a nickname and an avatar.
package com.easemob.easeui.domain;

public class EaseUser {
    private final String username;
    protected String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick != null ? nick : username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
