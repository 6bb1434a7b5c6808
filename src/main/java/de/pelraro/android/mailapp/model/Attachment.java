/*
 * Wraps a mail attachment that comes from one of two sources, a local File or a StorageFile. The
 * static factories choose the source, set isLocalFile and fill in the compareKey used for
 * equality. The object crosses both Android parcels and Java serialization, and each channel has
 * its own field order that its reader must follow. getName reads whichever source is set, while
 * isImage looks only at the local file name.
 */
package de.pelraro.android.mailapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Attachments can be either a local file or an file from the storage service
 * Both options are accessible by getFile() and getStorageFile()
 * <p>
 * Check isLocalFile if you dont know which is set (!= null)
 */
public class Attachment implements Serializable, Parcelable {
    private static final long serialVersionUID = -1;

    private File file = null;
    private StorageFile storageFile = null;
    private boolean isLocalFile = false;
    /**
     * Identity of the attachment: the absolute path for local files and the storage id otherwise.
     * equals compares only this field.
     */
    private String compareKey;

    /**
     * Use the static factory methods to create
     */
    private Attachment() {

    }

    //region Parcelable
    protected Attachment(Parcel in) {
        // All fields cross a parcel, read in the order they are written. The unused source is
        // read back as null.
        compareKey = in.readString();
        isLocalFile = in.readByte() != 0;
        file = (File) in.readSerializable();
        storageFile = (StorageFile) in.readSerializable();
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is compareKey, the flag, file, then storageFile, and the Parcel constructor
        // reads them in that same order.
        dest.writeString(compareKey);
        dest.writeByte((byte) (isLocalFile ? 1 : 0));
        dest.writeSerializable(file);
        dest.writeSerializable(storageFile);
    }
    //endregion

    public static Attachment fromLocalFile(File file) {
        Attachment a = new Attachment();
        a.file = file;
        // The absolute path becomes the key, so two attachments for the same path compare equal.
        a.compareKey = file.getAbsolutePath();
        a.isLocalFile = true;

        return a;
    }

    public static Attachment fromStorage(StorageFile storageFile) {
        Attachment a = new Attachment();
        a.storageFile = storageFile;
        // The storage id serves as the key, so two wrappers of the same stored file compare equal.
        a.compareKey = storageFile.getId();
        a.isLocalFile = false;

        return a;
    }

    public boolean isLocalFile() {
        return isLocalFile;
    }

    public File getFile() {
        return file;
    }

    public StorageFile getStorageFile() {
        return storageFile;
    }

    /**
     * Uses the local file's name when a file is set and otherwise falls back to the storage file
     * name.
     */
    public String getName() {
        if (file != null)
            return file.getName();
        else
            return storageFile.getFilename();
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on compareKey alone, so a local file and a storage file are equal only
        // when the path string matches the storage id.
        return o instanceof Attachment && ((Attachment) o).compareKey.equals(compareKey);
    }

    /**
     * Custom Java serialization writes file, storageFile, compareKey, then the flag, and
     * readObject must read them in exactly this order.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(file);
        oos.writeObject(storageFile);
        oos.writeObject(compareKey);
        oos.writeBoolean(isLocalFile);
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        // A null entry leaves the field at its default of null.
        Object o = ois.readObject();
        if (o != null)
            file = (File) o;

        o = ois.readObject();
        if (o != null)
            storageFile = (StorageFile) o;

        compareKey = (String) ois.readObject();
        isLocalFile = ois.readBoolean();
    }

    /**
     * Case-insensitive suffix check on the local file name: for example, Photo.JPG gives true and
     * scan.pdf gives false.
     */
    public boolean isImage(){
        return file.getName().toLowerCase().endsWith(".png")
                || file.getName().toLowerCase().endsWith(".jpg")
                || file.getName().toLowerCase().endsWith(".jpeg");
    }
}
