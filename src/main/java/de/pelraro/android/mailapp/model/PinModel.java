/*
 * Keeps the state of the PIN lock: whether protection is on, the stored PIN and a count of input
 * attempts. The counter changes only through increasePinInputAttempts and resetPinInputAttempts,
 * and no limit is enforced here. Custom Java serialization writes the boolean, the int and the PIN
 * string in that order, and readObject reads them back in the same order.
 */
package de.pelraro.android.mailapp.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PinModel implements Serializable {
    private static final long serialVersionUID = -1L;

    private boolean pinProtectionActive = false;
    private int pinInputAttempts = 0;
    private String pin = "";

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
        this.pinInputAttempts = 0;
    }

    public void increasePinInputAttempts() {
        this.pinInputAttempts++;
    }

    /**
     * Any new field must be added in both methods at the same position.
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
}
