/*
 * Persisted treatment entry for a baby in bct_medical: a time, drug and physical treatment texts,
 * and the temperature in both scales. As in Baby, the @Transient array (Celsius at 0, Fahrenheit
 * at 1) mirrors the two stored scalar columns, and the array constructor and the temperature
 * setters keep the two forms aligned. The baby is a many-to-one link through the baby_id column,
 * while babyid is a separate plain string, passed to the constructors as its own argument.
 */
package net.mitalix.babykon.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "bct_medical")
public class Medical {
    @Id
    private String medical_id;
    private String time;
    private String drugTreatment; // 药物处理
    private String physicalTreatment; // 物理处理
    private float temperatureC;
    private float temperatureF;
    @Transient
    private float[] temperature;
    @ManyToOne(column = "baby_id")
    private Baby baby;
    private boolean isEdit = false;
    private boolean isSync = false;
    private String babyid;

    public Medical() {
    }

    /**
     * Sets only the Celsius value: temperatureF stays 0 and the array stays null until
     * setTemperatureF or setTemperature is called.
     */
    public Medical(String medical_id, String time, String drugTreatment, String physicalTreatment, float temperatureC, Baby baby, String babyid) {
        this.medical_id = medical_id;
        this.time = time;
        this.drugTreatment = drugTreatment;
        this.physicalTreatment = physicalTreatment;
        this.temperatureC = temperatureC;
        this.baby = baby;
        this.babyid = babyid;
    }

    /**
     * Keeps the passed array itself and takes index 0 as Celsius and index 1 as Fahrenheit; the
     * array needs at least two elements.
     */
    public Medical(String medical_id, String time, String drugTreatment,
                   String physicalTreatment, float[] temperature, Baby baby, String babyid) {
        this.medical_id = medical_id;
        this.time = time;
        this.drugTreatment = drugTreatment;
        this.physicalTreatment = physicalTreatment;
        this.temperature = temperature;
        this.temperatureC = temperature[0];
        this.temperatureF = temperature[1];
        this.baby = baby;
        this.babyid = babyid;
    }

    public Baby getBaby() {
        return baby;
    }

    public String getBabyid() {
        return babyid;
    }

    public String getDrugTreatment() {
        return drugTreatment;
    }

    public String getMedical_id() {
        return medical_id;
    }

    public String getPhysicalTreatment() {
        return physicalTreatment;
    }

    public float[] getTemperature() {
        return temperature;
    }

    public float getTemperatureC() {
        return temperatureC;
    }

    public float getTemperatureF() {
        return temperatureF;
    }

    public String getTime() {
        return time;
    }

    public boolean isEdit() {
        return isEdit;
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

    public void setDrugTreatment(String drugTreatment) {
        this.drugTreatment = drugTreatment;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void setMedical_id(String medical_id) {
        this.medical_id = medical_id;
    }

    public void setPhysicalTreatment(String physicalTreatment) {
        this.physicalTreatment = physicalTreatment;
    }

    public void setTemperature(float[] temperature) {
        this.temperature = temperature;
        this.temperatureC = temperature[0];
        this.temperatureF = temperature[1];
    }

    /**
     * With no array yet, a zeroed two-element array is made first, so setting only Celsius leaves
     * index 1 at 0 even when temperatureF holds a different value.
     */
    public void setTemperatureC(float temperatureC) {
        this.temperatureC = temperatureC;
        if (this.temperature == null) {
            this.temperature = new float[2];
        }
        this.temperature[0] = temperatureC;
    }

    public void setTemperatureF(float temperatureF) {
        this.temperatureF = temperatureF;
        if (this.temperature == null) {
            this.temperature = new float[2];
        }
        this.temperature[1] = temperatureF;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Needs a non-null baby, or it throws NullPointerException. Example: a time "t1" and a baby
     * named "b1" give "t1, baby=b1".
     */
    @Override
    public String toString() {
        return time + ", baby=" + baby.getName();
    }
}
