/*
 * Holds PIN lock state: whether protection is on, the stored PIN, and a count of wrong entries
 * that increasePinInputAttempts raises by one and resetPinInputAttempts sets back to zero. Custom
 * writeObject and readObject handle serialization and must agree on field order.
 */
package de.pelraro.android.mailapp.settings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PinModel implements Serializable {
    private static final long serialVersionUID = -1L;

    private boolean pinProtectionActive = false;

    // Number of how many times the pin was entered wrongly
    private int pinInputAttempts = 0;

    private String pin = "";


    /**
     * Writes the boolean, then the int, then the PIN as an object; readObject reads in exactly
     * this sequence.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeBoolean(pinProtectionActive);
        out.writeInt(pinInputAttempts);
        out.writeObject(pin);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        pinProtectionActive = in.readBoolean();
        pinInputAttempts = in.readInt();
        pin = (String) in.readObject();
    }



    public boolean isPinProtectionActive() {
        return pinProtectionActive;
    }

    public void setPinProtectionActive(boolean pinProtectionActive) {
        this.pinProtectionActive = pinProtectionActive;
    }

    public int getPinInputAttempts() {
        return pinInputAttempts;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void resetPinInputAttempts() {
        pinInputAttempts = 0;
    }

    public void increasePinInputAttempts() {
        pinInputAttempts++;
    }
}
