/*
 * Persisted record of one baby, its alarm thresholds and its runtime monitoring flags. Fields
 * without @Transient are stored as columns of the bct_baby table, while @Transient fields live
 * only in memory. The alarm threshold is held twice: as a two-element array (Celsius at index 0,
 * Fahrenheit at index 1) and as two scalar columns. Each of the three alarm setters updates both
 * forms. Shares and monitors are loaded on demand through Afinal lazy loaders, matched by the
 * baby_id column of their own tables.
 */
package net.mitalix.babykon.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.OneToMany;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;
import net.tsz.afinal.db.sqlite.OneToManyLazyLoader;
import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.Constant;

@Table(name = "bct_baby")
public class Baby implements Cloneable {
    /**
     * Primary key; starts as an empty string rather than null.
     */
    @Id
    private String id = "";
    private String name = "";
    private String deviceAddress = "";
    /**
     * Both user fields start as the id stored in App.prefs under this key, read each time a Baby
     * is constructed, so App.prefs must already be set up by then; a missing key yields an empty
     * string.
     */
    private String babyUser = App.prefs.getString("net.mitalix.babykon.user_id", "");
    private String shareUserId = App.prefs.getString("net.mitalix.babykon.user_id", "");
    private String avatar = "";
    private boolean isDemo = false;
    private boolean isMale = true;
    private boolean isShowPosition = false;
    private boolean isSharing = false;
    private String EMGroupId;
    private boolean isSync = false;
    private String opTime;

    /**
     * Cloned so that writing into this array never changes the shared default in
     * Constant.WANING_TEMP_DEF; the array itself is not stored, the two scalar columns below are.
     */
    @Transient
    private float[] alarmTemperature = Constant.WANING_TEMP_DEF.clone();
    /**
     * Scalar copies of the array entries, saved as columns and starting from the same defaults as
     * the array.
     */
    private float alarmTemperatureC = Constant.WANING_TEMP_DEF[0];
    private float alarmTemperatureF = Constant.WANING_TEMP_DEF[1];

    @OneToMany(manyColumn = "baby_id")
    private OneToManyLazyLoader<Baby, BabySharer> shares;

    @OneToMany(manyColumn = "baby_id")
    private OneToManyLazyLoader<Baby, Monitor> monitors;

    /**
     * In-memory reference only; it is not saved with the baby row.
     */
    @Transient
    private Monitor curMonitor;

    @Transient
    private boolean isMonitoring = false;

    @Transient
    private boolean initiativeFlag = false;

    @Transient
    private boolean isObserve = false;

    @Transient
    private float currentAlarmTemperature = -100;

    @Transient
    private boolean isWarning = false;

    /**
     * Starts at 0, the same value as BabyState.DISCONNECTED.
     */
    @Transient
    private int state = 0;

    @Transient
    private boolean isNetData = false;


    public Baby() {
    }

    public Baby(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Shallow copy from Object.clone: the copy shares the alarm array, lazy loaders and current
     * monitor with the original. Calling setAlarmTemperatureC on one object therefore also changes
     * the other's array, while the other's scalar field keeps its old value.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns the live array, not a copy; writing into it directly does not update
     * alarmTemperatureC or alarmTemperatureF.
     */
    public float[] getAlarmTemperature() {
        return alarmTemperature;
    }

    public float getAlarmTemperatureC() {
        return alarmTemperatureC;
    }

    public float getAlarmTemperatureF() {
        return alarmTemperatureF;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBabyUser() {
        return babyUser;
    }

    public Monitor getCurMonitor() {
        return curMonitor;
    }

    public float getCurrentAlarmTemperature() {
        return currentAlarmTemperature;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getEMGroupId() {
        return EMGroupId;
    }

    public String getId() {
        return id;
    }

    public OneToManyLazyLoader<Baby, Monitor> getMonitors() {
        return monitors;
    }

    public String getName() {
        return name;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public OneToManyLazyLoader<Baby, BabySharer> getShares() {
        return shares;
    }

    public int getState() {
        return state;
    }

    public boolean isDemo() {
        return isDemo;
    }

    public boolean isInitiativeFlag() {
        return initiativeFlag;
    }

    public boolean isMale() {
        return isMale;
    }

    public boolean isMonitoring() {
        return isMonitoring;
    }

    public boolean isNetData() {
        return isNetData;
    }

    public boolean isObserve() {
        return isObserve;
    }

    public boolean isSharing() {
        return isSharing;
    }

    public boolean isShowPosition() {
        return isShowPosition;
    }

    public boolean isSync() {
        return isSync;
    }

    public boolean isWarning() {
        return isWarning;
    }

    /**
     * Keeps the passed array itself and copies index 0 to the Celsius field and index 1 to the
     * Fahrenheit field. The array needs at least two elements, and null throws
     * NullPointerException. Example: {38.0f, 100.4f} sets alarmTemperatureC to 38.0 and
     * alarmTemperatureF to 100.4.
     */
    public void setAlarmTemperature(float[] alarmTemperature) {
        this.alarmTemperature = alarmTemperature;
        this.alarmTemperatureC = alarmTemperature[0];
        this.alarmTemperatureF = alarmTemperature[1];
    }

    /**
     * Updates the Celsius column and index 0 of the array. When no array exists, a zeroed
     * two-element array is created first, so index 1 then reads 0 while alarmTemperatureF keeps
     * its own value.
     */
    public void setAlarmTemperatureC(float alarmTemperatureC) {
        this.alarmTemperatureC = alarmTemperatureC;
        if (this.alarmTemperature == null) {
            this.alarmTemperature = new float[2];
        }
        this.alarmTemperature[0] = alarmTemperatureC;
    }

    /**
     * Same as setAlarmTemperatureC, but for index 1 and the Fahrenheit column.
     */
    public void setAlarmTemperatureF(float alarmTemperatureF) {
        this.alarmTemperatureF = alarmTemperatureF;
        if (this.alarmTemperature == null) {
            this.alarmTemperature = new float[2];
        }
        this.alarmTemperature[1] = alarmTemperatureF;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBabyUser(String babyUser) {
        this.babyUser = babyUser;
    }

    public void setCurMonitor(Monitor curMonitor) {
        this.curMonitor = curMonitor;
    }

    public void setCurrentAlarmTemperature(
            float currentAlarmTemperature) {
        this.currentAlarmTemperature = currentAlarmTemperature;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setEMGroupId(String eMGroupId) {
        EMGroupId = eMGroupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitiativeFlag(boolean initiativeFlag) {
        this.initiativeFlag = initiativeFlag;
    }

    public void setIsDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }

    public void setIsSharing(boolean isSharing) {
        this.isSharing = isSharing;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void setMale(boolean isMale) {
        this.isMale = isMale;
    }

    public void setMonitoring(boolean isMonitoring) {
        this.isMonitoring = isMonitoring;
    }

    public void setMonitors(OneToManyLazyLoader<Baby, Monitor> monitors) {
        this.monitors = monitors;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetData(boolean isNetData) {
        this.isNetData = isNetData;
    }

    public void setObserve(boolean isObserve) {
        this.isObserve = isObserve;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public void setShares(OneToManyLazyLoader<Baby, BabySharer> shares) {
        this.shares = shares;
    }

    public void setShowPosition(boolean isShowPosition) {
        this.isShowPosition = isShowPosition;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWarning(boolean isWarning) {
        this.isWarning = isWarning;
    }

}
