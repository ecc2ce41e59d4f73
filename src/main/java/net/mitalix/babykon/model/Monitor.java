/*
 * Persisted header of one monitoring session in bct_monitor, keyed by recordid and holding a start
 * time plus the isFever, isSync, isIng and isLoad flags. It belongs to one Baby through the
 * baby_id column and owns its MonitorData rows, which are fetched lazily through the
 * monitor_start_time column of that table. The constructors set isFever only, so isSync, isIng and
 * isLoad start false.
 */
package net.mitalix.babykon.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.OneToMany;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.OneToManyLazyLoader;

@Table(name = "bct_monitor")
public class Monitor {

    /**
     * Primary key; the no-argument constructor leaves it null until setRecordid is called.
     */
    @Id
    private String recordid;
    private String startTime;
    private boolean isFever;
    private boolean isSync = false;
    private boolean isIng = false;
    private boolean isLoad = false;
    private String babyid;

    @ManyToOne(column = "baby_id")
    private Baby baby;

    @OneToMany(manyColumn = "monitor_start_time")
    private OneToManyLazyLoader<Monitor, MonitorData> datas;

    public Monitor() {
    }

    public Monitor(String recordid, String startTime, boolean isFever, Baby baby, String babyid) {
        this.startTime = startTime;
        this.recordid = recordid;
        this.isFever = isFever;
        this.baby = baby;
        this.babyid = babyid;
    }

    /**
     * Leaves babyid null; use setBabyid or the five-argument constructor when the string id must
     * be filled.
     */
    public Monitor(String recordid, String startTime, boolean isFever, Baby baby) {
        this.startTime = startTime;
        this.recordid = recordid;
        this.isFever = isFever;
        this.baby = baby;
    }

    public Baby getBaby() {
        return baby;
    }

    public String getBabyid() {
        return babyid;
    }

    public OneToManyLazyLoader<Monitor, MonitorData> getDatas() {
        return datas;
    }
    public String getRecordid() {
        return recordid;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isFever() {
        return isFever;
    }

    public boolean isIng() {
        return isIng;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }


    public void setDatas(OneToManyLazyLoader<Monitor, MonitorData> datas) {
        this.datas = datas;
    }

    public void setFever(boolean isFever) {
        this.isFever = isFever;
    }

    public void setIsIng(boolean isIng) {
        this.isIng = isIng;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    /**
     * Prints baby through the Object.toString that Baby inherits, which gives the class name and
     * hash code rather than its fields. Prints datas through the lazy loader's own toString, and
     * shows null fields as "null".
     */
    @Override
    public String toString() {
        return "Monitor{" +
                "recordid='" + recordid + '\'' +
                ", startTime='" + startTime + '\'' +
                ", isFever=" + isFever +
                ", isSync=" + isSync +
                ", isIng=" + isIng +
                ", babyid='" + babyid + '\'' +
                ", baby=" + baby +
                ", datas=" + datas +
                '}';
    }
}
