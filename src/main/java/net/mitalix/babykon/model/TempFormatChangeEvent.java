/*
 * Holds no fields; the type of an instance is its only information.
 */
package net.mitalix.babykon.model;

public class TempFormatChangeEvent {

    public TempFormatChangeEvent() {
    }

}
