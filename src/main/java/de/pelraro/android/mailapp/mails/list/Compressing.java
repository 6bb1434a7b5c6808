package de.pelraro.android.mailapp.mails.list;

import android.text.TextUtils;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts between lists of numeric mail ids and a compact text form, where "a-b" stands for every
 * id from a to b and "," separates entries.
 */
public class Compressing {

    public static List<String> decompressUniqueIds(JsonArray serverDeletedMailsIds) {
        List<String> ids = new ArrayList<>();
        // A null array yields null, not an empty list, so callers must check for null.
        if (serverDeletedMailsIds == null) {
            return null;
        }
        for (int i = 0; i < serverDeletedMailsIds.size(); i++) {
            String id = String.valueOf(serverDeletedMailsIds.get(i).getAsString());
            // Empty entries are skipped. Each remaining entry may be a single id or a range.
            if (!TextUtils.isEmpty(id)) {
                ids.addAll(decompressString(id));
            }

        }
        return ids;
    }

    /**
     * For example, "5-8" gives 5,6,7,8, "8-5" gives 8,7,6,5, and "42" gives just "42". Only the
     * first two parts of a range are read, and a non-numeric range part throws
     * NumberFormatException.
     */
    public static List<String> decompressString(String id) {
        List<String> ids = new ArrayList<>();
        String[] decompress = id.split("-");
        if (decompress.length > 1) {
            int start = Integer.parseInt(decompress[0]);
            int end = Integer.parseInt(decompress[1]);
            if (end > start) {
                for (int i = start; i <= end; i++)
                    ids.add(String.valueOf(i));
            } else {
                for (int i = start; i >= end; i--)
                    ids.add(String.valueOf(i));
            }
        } else {
            // A single id is passed through as is, without parsing.
            ids.add(decompress[0]);
        }
        return ids;
    }

    /**
     * Sorts the caller's list in place before compressing. For example, 1,2,3,5 gives "1-3,5", 4,5
     * gives "4-5", 4,9 gives "4,9" and an empty list gives "". Every id must parse as an int, or
     * NumberFormatException is thrown.
     */
    public static String compressUniqueIds(List<String> serverDeletedMailsIds) {
        Collections.sort(serverDeletedMailsIds);
        List<String> ids = new ArrayList<>();
        //if contains 2 mails deleted
        if (serverDeletedMailsIds.size() == 2) {
            //if mails deleted are in sequence then "-" else ","
            if (Math.abs(Integer.parseInt(serverDeletedMailsIds.get(0)) - Integer.parseInt(serverDeletedMailsIds.get(1))) == 1)
                ids.add(TextUtils.join("-", serverDeletedMailsIds));
            else
                ids.add(TextUtils.join(",", serverDeletedMailsIds));
        } else if (serverDeletedMailsIds.size() > 2) {//more than 2 mail deleted
            int counter = 1;//starting count
            String mailDeleted = serverDeletedMailsIds.get(0);//starting value
            //iterate the list from 1 to end
            for (int i = 1; i < serverDeletedMailsIds.size(); i++) {
                String current = serverDeletedMailsIds.get(i);//current deleted mail id
                //if the list of ids are in sequence with mail id
                boolean IsInSequence = Integer.parseInt(mailDeleted) + counter == Integer.parseInt(current);
                //if this is not the last mail id in the list
                boolean IsLast = i < serverDeletedMailsIds.size() - 1;
                //both are true then no need to compress the string and increase count
                if (IsInSequence && IsLast) {
                    counter++;
                } else {//compress the string due to sequence break
                    if (counter == 1) {//if none in sequence, add mailDeleted directly
                        ids.add(mailDeleted);
                        //current mail is last item then it must be added to list
                        if (i == serverDeletedMailsIds.size() - 1)
                            ids.add(current);

                    } else {//add mailDeleted-mailDeleted(last from previous sequence)
                        if (i == serverDeletedMailsIds.size() - 1) {//current is last item then add the range up to it
                            if (IsInSequence)
                                ids.add(mailDeleted + "-" + serverDeletedMailsIds.get(i));
                            else {//add the range and the current item
                                ids.add(mailDeleted + "-" + serverDeletedMailsIds.get(i - 1));
                                ids.add(serverDeletedMailsIds.get(i));
                            }
                        } else//current item not last index add till i-1
                            ids.add(mailDeleted + "-" + serverDeletedMailsIds.get(i - 1));
                        // Resetting the run length keeps the next sequence test relative to the
                        // new start value.
                        counter = 1;
                    }
                    mailDeleted = current;//new saved value
                }
            }

        } else {//contains at most one mail id
            ids.add(TextUtils.join(",", serverDeletedMailsIds));
        }
        return TextUtils.join(",", ids);
    }

}
