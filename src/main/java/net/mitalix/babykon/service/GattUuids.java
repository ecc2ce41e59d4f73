/*
 * Holds the GATT UUID strings the app refers to by field, plus a private table that pairs service
 * and characteristic UUIDs with Chinese labels.
 */
package net.mitalix.babykon.service;

import java.util.HashMap;

public class GattUuids {
    private static HashMap<String, String> uuidNames = new HashMap<String, String>();
    public static String temperatureCharacteristicUuid = "0000fff4-0000-1000-8000-00805f9b34fb";
    public static String clientConfigUuid = "00002902-0000-1000-8000-00805f9b34fb";

    static {
        uuidNames.put("0000fff0-0000-1000-8000-00805f9b34fb", "温度计");
        uuidNames.put(temperatureCharacteristicUuid, "温度测量值");
        uuidNames.put("00002a00-0000-1000-8000-00805f9b34fb", "厂家名称");
    }

}
