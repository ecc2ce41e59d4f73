// Stand-in for the chat SDK's EMMessage.
package com.easemob.chat;

public class EMMessage {
    public enum Type { TXT, CMD }

    public enum ChatType { Chat, GroupChat }

    final Type type;
    ChatType chatType = ChatType.Chat;
    String from;
    String to;
    long msgTime;
    boolean unread = true;
    private MessageBody body;
    private boolean delivered;
    private boolean acked;

    private EMMessage(Type type) {
        this.type = type;
    }

    /**
     * Leaves from null and msgTime 0; the SDK's version sets the logged-in user and the current
     * time.
     */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public MessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }
}
