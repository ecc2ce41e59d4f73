/*
 * One persisted temperature sample in bct_monitor_data: a time string, a float value and an int
 * position. Each sample is tagged with recordid and babyid strings and linked to its Monitor
 * through the monitor_start_time column. The three constructors fill progressively more fields:
 * the shortest leaves recordid and babyid null, and the middle one leaves only babyid null. No
 * constructor sets id, so it stays 0 until setId is called.
 */
package net.mitalix.babykon.model;

import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "bct_monitor_data")
public class MonitorData {

    //时间 温度 浮点数
    //time value position
    private int id;
    private String time;
    private float value;
    private int position;
    private boolean isSync = false;
    private String recordid;
    private String babyid;

    /**
     * Points back to the owning Monitor; Monitor declares its datas with the same
     * monitor_start_time column, which is what pairs the two sides.
     */
    @ManyToOne(column = "monitor_start_time")
    private Monitor monitor;

    public MonitorData() {
    }

    public MonitorData(String time, float value, int position, Monitor monitor) {
        this.time = time;
        this.value = value;
        this.position = position;
        this.monitor = monitor;
    }

    public MonitorData(String recordid, String time, float value, int position, Monitor monitor) {
        this.recordid = recordid;
        this.time = time;
        this.value = value;
        this.position = position;
        this.monitor = monitor;
    }

    public MonitorData(String recordid, String time, float value, int position, Monitor monitor, String babyid) {
        this.babyid = babyid;
        this.recordid = recordid;
        this.time = time;
        this.value = value;
        this.position = position;
        this.monitor = monitor;
    }

    public String getBabyid() {
        return babyid;
    }

    public int getId() {
        return id;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public int getPosition() {
        return position;
    }

    public String getRecordid() {
        return recordid;
    }
    public String getTime() {
        return time;
    }

    public float getValue() {
        return value;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * setIsSync and setSync both write the same isSync field, so either one gives the same result.
     */
    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public void setSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Includes the linked monitor's toString, and Monitor.toString in turn prints its own baby and
     * datas.
     */
    @Override
    public String toString() {
        return "MonitorData{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", value=" + value +
                ", position=" + position +
                ", isSync=" + isSync +
                ", recordid='" + recordid + '\'' +
                ", babyid='" + babyid + '\'' +
                ", monitor=" + monitor +
                '}';
    }
}
