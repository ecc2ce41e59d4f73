package net.mitalix.babykon.model;

/**
 * Carries only a baby id, fixed at construction.
 */
public class QrCodeShareEvent {
    private String babyid;

    public QrCodeShareEvent(String babyid) {
        this.babyid = babyid;
    }

    public String getBabyid() {
        return babyid;
    }

}
