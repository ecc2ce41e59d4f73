/*
 * Sits between MqttService's in-app broadcast and the rest of the app. Once this receiver is
 * registered for ACTION_MSGRECVD, each message is passed to every listener added here, in the
 * order they were added.
 */
package net.mitalix.babykon.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each MqttService.ACTION_MSGRECVD broadcast (topic and payload) to every listener.
 */
public class MqttReceiver extends BroadcastReceiver {
    /**
     * Iteration works on a snapshot, so a listener can add or remove listeners during onReceive
     * without a ConcurrentModificationException.
     */
    private final List<MqttMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(MqttMessageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MqttMessageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra may be null if the intent lacks it; listeners get the values as they are.
        String topic = intent.getStringExtra(MqttService.EXTRA_TOPIC);
        byte[] payload = intent.getByteArrayExtra(MqttService.EXTRA_PAYLOAD);
        for (MqttMessageListener listener : listeners) {
            listener.onMessageReceived(topic, payload);
        }
    }
}
