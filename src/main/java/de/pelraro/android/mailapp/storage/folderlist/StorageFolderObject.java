/*
 * Models a storage folder, either a user folder parsed from a server JSON object or one of two
 * predefined folders: the file inbox and the trash. A folder's identity is its globalName path
 * plus its trash flag, and equals and hashCode both use these. compareTo sets the display order:
 * file inbox first, then trash, then user folders by path. Folders travel as a Parcelable or as a
 * Serializable object.
 */
package de.pelraro.android.mailapp.storage.folderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.app.MailApp;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

/**
 * Represents folder of the data object used for mapping from server
 */
public class StorageFolderObject implements Serializable, Parcelable, Comparable<StorageFolderObject> {

    private static final long serialVersionUID = -1L;

    /**
     * The shared predefined folders built in the static block below have level 0 and no stored
     * name, so getName supplies their titles.
     */
    public static StorageFolderObject fileInput;
    public static StorageFolderObject trash;

    static {
        fileInput = new StorageFolderObject();
        fileInput.color = "black";
        fileInput.globalName = "";
        fileInput.hasChildren = false;
        fileInput.folderLevel = 0;
        fileInput.userFolder = false;
        fileInput.isFileInputFolder = true;

        trash = new StorageFolderObject();
        trash.color = "black";
        trash.globalName = "";
        trash.hasChildren = false;
        trash.folderLevel = 0;
        trash.userFolder = false;
        trash.isTrashFolder = true;
    }

    public boolean isFileInputFolder;
    private String color;
    private String globalName;
    private String name;
    private boolean hasChildren;
    private int folderLevel;
    private boolean userFolder;
    private boolean isTrashFolder = false;

    private StorageFolderObject() {
        // Used for the predefined folders and cache placeholders
    }

    /**
     * Each of the four keys must be present; for a missing one, Gson's get returns null and the
     * getAs call throws.
     */
    public StorageFolderObject(JsonObject folder) {
        this.color = folder.get("color").getAsString();
        this.globalName = folder.get("globalName").getAsString();
        this.name = folder.get("name").getAsString();
        this.hasChildren = folder.get("hasChildren").getAsBoolean();
        // Level is the number of slashes in the path: "A/B/C" has 5 characters and 3 without
        // slashes, so its level is 2.
        this.folderLevel = globalName.length() - globalName.replace("/", "").length();
        this.userFolder = true;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; each boolean arrives as a byte
     * where any nonzero value means true.
     */
    protected StorageFolderObject(Parcel in) {
        color = in.readString();
        globalName = in.readString();
        name = in.readString();
        hasChildren = in.readByte() != 0;
        folderLevel = in.readInt();
        userFolder = in.readByte() != 0;
        isTrashFolder = in.readByte() != 0;
        isFileInputFolder = in.readByte() != 0;
    }

    public static StorageFolderObject createNewCachePlaceholderFolder(String name, String path) {
        StorageFolderObject folderObject = new StorageFolderObject();
        folderObject.color = "black";
        folderObject.globalName = path;
        folderObject.name = name;
        folderObject.hasChildren = false;
        // Uses the same slash count as the JSON constructor, so a placeholder for "Docs/Work" gets
        // level 1.
        folderObject.folderLevel = path.length() - path.replace("/", "").length();
        folderObject.userFolder = true;
        return folderObject;
    }

    public static final Parcelable.Creator<StorageFolderObject> CREATOR = new Parcelable.Creator<StorageFolderObject>() {
        @Override
        public StorageFolderObject createFromParcel(Parcel in) {
            return new StorageFolderObject(in);
        }

        @Override
        public StorageFolderObject[] newArray(int size) {
            return new StorageFolderObject[size];
        }
    };

    /**
     * Return the name of this folder that is displayed to the user.
     * FileIn and Trash has an predefined names which are not editable.
     *
     * This does NOT return globalName!
     * do not use this as an unique folder id!
     */
    public String getName() {
        // The predefined folders have no stored name, so their titles come from string resources;
        // the inbox check is made before the trash check.
        if (isFileInputFolder) {
            return MailApp.get(R.string.file_inbox);
        }
        if (isTrashFolder) {
            return MailApp.get(R.string.trash);
        }
        return name;
    }

    public boolean hasChildren() {
        return hasChildren;
    }

    public int getFolderLevel() {
        return folderLevel;
    }

    /**
     * Returns the globalName (path and name) of this folder.
     * This result will usually has the syntax: "Parent1/Parent2/FolderName"
     */
    public String getGlobalName() {
        return globalName;
    }

    public boolean isUserFolder() {
        return userFolder;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StorageFolderObject)) {
            return false;
        }

        StorageFolderObject other = (StorageFolderObject) obj;

        // Folders are equal when their paths match and either both or neither are the trash. This
        // keeps the trash apart from the file inbox, which has the same path.
        return other.getGlobalName().equals(globalName) && other.isTrashFolder() == isTrashFolder();
    }

    @Override
    public int hashCode() {
        // Combines the same two inputs as equals, so equal folders hash alike; a null path
        // contributes 0.
        int result = globalName == null ? 0 : globalName.hashCode();
        return 31 * result + (isTrashFolder ? 1 : 0);
    }

    /**
     * Returns the parent path to this folder
     * a parent folder of "Inbox/sub/test" would lead to "Inbox/sub"
     * returns "" when no parent is defined (trash, inbox)
     */
    public String getParent() {
        if (globalName.contains("/")) {
            return globalName.substring(0, globalName.lastIndexOf("/"));
        } else {
            return "";
        }
    }

    public boolean isTrashFolder() {
        return isTrashFolder;
    }

    @Override
    public int compareTo(StorageFolderObject another) {
        // A file inbox folder sorts before anything it is compared with.
        if (isFileInputFolder) {
            return -1;
        }

        // Trash comes after the inbox and before user folders. A non-trash folder compared with
        // the trash or the inbox is placed after it.
        if (isTrashFolder && another.isFileInputFolder) {
            return 1;
        }

        if (isTrashFolder() && another.isUserFolder()) {
            return -1;
        }

        if (another.isTrashFolder() || another.isFileInputFolder) {
            return 1;
        }

        // User folders are compared by lowercased path with a German collator, so umlauts sort
        // next to their base letters; for example, "Ärzte" comes before "Bank".
        return Collator.getInstance(Locale.GERMANY).compare(globalName.toLowerCase(), another.globalName.toLowerCase());
    }


    /**
     * Changing the path leaves folderLevel as it was and changes the results of equals, hashCode
     * and compareTo.
     */
    public void setGlobalName(String globalName) {
        this.globalName = globalName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /** Parcelable stuff*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; each boolean goes out as one byte, 1
        // for true and 0 for false.
        dest.writeString(color);
        dest.writeString(globalName);
        dest.writeString(name);
        dest.writeByte((byte) (hasChildren ? 1 : 0));
        dest.writeInt(folderLevel);
        dest.writeByte((byte) (userFolder ? 1 : 0));
        dest.writeByte((byte) (isTrashFolder ? 1 : 0));
        dest.writeByte((byte) (isFileInputFolder ? 1 : 0));
    }
}
