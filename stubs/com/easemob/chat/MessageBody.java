// Stand-in for the chat SDK's MessageBody.
package com.easemob.chat;

public abstract class MessageBody {
}
