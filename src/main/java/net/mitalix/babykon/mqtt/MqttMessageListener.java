/*
 * Callback that MqttReceiver calls with each broadcast message's topic and its raw payload bytes.
 */
package net.mitalix.babykon.mqtt;

public interface MqttMessageListener {
    void onMessageReceived(String topic, byte[] msg);
}
