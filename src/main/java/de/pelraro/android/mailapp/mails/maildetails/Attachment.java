package de.pelraro.android.mailapp.mails.maildetails;

import android.os.Parcel;
import android.os.Parcelable;

import de.pelraro.android.mailapp.storage.filelist.StorageFile;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Data container for attachments.
 * <p>
 * Attachment has delivered extra information that can be found in files from
 * the local device (eg. when
 * a file should be uploaded to server) as well as files that are stored
 * at server cloud. Therefore the different constructors should be used.
 * </p>
 */
public class Attachment implements Serializable, Parcelable {

    /**
     * Fix serialVersionUID
     */
    private static final long serialVersionUID = -1L;

    /**
     * Android looks up this public static field to rebuild Attachment objects from a Parcel, using
     * the Parcel constructor below.
     */
    public static final Creator<Attachment> CREATOR =
        new Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel in) {
                return new Attachment(in);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };

    private File file = null;

    private StorageFile storageFile = null;
    private boolean isLocalFile = false;
    /**
     * Identity used by equals. It holds the absolute path for local files and the storage id for
     * stored files.
     */
    private String compareKey;

    private Attachment() {
        // Don't instantiate via constructor
    }

    /**
     * Reads compareKey first, then isLocalFile as one byte, which is the order writeToParcel
     * writes them. Changing the order on only one side misreads the parcel.
     */
    protected Attachment(Parcel in) {
        compareKey = in.readString();
        isLocalFile = in.readByte() != 0;
        file = (File) in.readSerializable();
        storageFile = (StorageFile) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(compareKey);
        dest.writeByte((byte) (isLocalFile ? 1 : 0));
        dest.writeSerializable(file);
        dest.writeSerializable(storageFile);
    }

    /**
     * Constructor to set up local file representation.
     *
     * @param file Representation of attachment file in local storage
     */
    public static Attachment fromLocalFile(File file) {
        Attachment attachment = new Attachment();

        attachment.file = file;
        // Two local attachments with the same absolute path count as equal.
        attachment.compareKey = file.getAbsolutePath();
        attachment.isLocalFile = true;

        return attachment;
    }

    /**
     * Constructor to set up storage file representation.
     *
     * @param storageFile Representation of file (with meta data) in storage
     */
    public static Attachment fromStorage(StorageFile storageFile) {
        Attachment attachment = new Attachment();

        attachment.storageFile = storageFile;
        attachment.compareKey = storageFile.getId();
        attachment.isLocalFile = false;

        return attachment;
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
     * Uses the local file name when a local file is set, and falls back to the storage file name
     * otherwise.
     */
    public String getName() {
        return file != null ? file.getName() : storageFile.getFilename();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Attachment
                && ((Attachment) o).compareKey.equals(compareKey);
    }

    @Override
    public int hashCode() {
        return compareKey != null ? compareKey.hashCode() : 0;
    }

    /**
     * Writes file, storageFile, compareKey and isLocalFile in this fixed order. readObject must
     * read them back in the same order.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(file);
        oos.writeObject(storageFile);
        oos.writeObject(compareKey);
        oos.writeBoolean(isLocalFile);
    }

    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {

        Object possibleFile = ois.readObject();
        // If a null was written, the field keeps its null default.
        if(possibleFile != null) {
            file = (File) possibleFile;
        }

        Object possibleStorage = ois.readObject();
        if(possibleStorage != null) {
            storageFile = (StorageFile) possibleStorage;
        }

        compareKey = (String) ois.readObject();
        isLocalFile = ois.readBoolean();
    }

    public boolean isImage() {
        // The match ignores case, so "PHOTO.JPG" counts. Only the .png, .jpg and .jpeg endings are
        // recognised.
        return getName().toLowerCase().endsWith(".png")
                || getName().toLowerCase().endsWith(".jpg")
                || getName().toLowerCase().endsWith(".jpeg");
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
