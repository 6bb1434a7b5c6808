/*
 * Manages one Android notification channel and one channel group per account, both keyed by the
 * account's email address. createChannelForAllAccounts walks the logged-in accounts and calls
 * createChannel for each one with push enabled. createChannel registers the group first and then a
 * channel assigned to it, while deleteChannel removes both. Every system call sits behind an API
 * level check, so on releases before Android 8.0 all three methods do nothing.
 */
package de.pelraro.android.mailapp.settings;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.app.MailApp;
import de.pelraro.android.mailapp.login.model.Account;

// NB:
// On Android 8.0 (API 26) or higher, all notifications must be assigned to a channel.
public class NotificationSettings {

    public static void createChannelForAllAccounts(Context context) {
        // Accounts with push disabled are skipped, and any channel they already have is not
        // touched here.
        for (Account account : MailApp.getInstance().accountRepository.getLoggedInAccounts()) {
            if (MailApp.isPushEnabled(account)) {
                createChannel(context, account);
            }
        }
    }

    public static void createChannel(Context context, Account account) {

        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // An existing channel ends the call before the group is created again, so repeated
            // calls for one account register nothing new.
            if (notificationManager.getNotificationChannel(getChannelId(account.getEmail())) != null) {
                // channel already exists
                return; // exit before creating a new one
            }

            // The group is registered before the channel so that the id given to setGroup below
            // already names a group.
            createGroup(context, account);

            CharSequence name = context.getString(R.string.notification_channelname);
            String description = context.getString(R.string.notification_channelname);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getChannelId(account.getEmail()), name, importance);
            channel.setDescription(description);

            channel.setGroup(getGroupId(account));

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void deleteChannel(Context context, Account account) {
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel and its group are deleted only while the channel is still registered;
        // otherwise the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && notificationManager.getNotificationChannel(getChannelId(account.getEmail())) != null) {

            notificationManager.deleteNotificationChannel(getChannelId(account.getEmail()));

            deleteGroup(context, account);
        }
    }

    public static String getChannelId(String email) {
        return "channel_id_" + email;
    }

    private static void createGroup(Context context, Account account) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel group
            NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(getGroupId(account), account.getEmail()));
        }
    }

    private static void deleteGroup(Context context, Account account) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.deleteNotificationChannelGroup(getGroupId(account));
        }
    }

    private static String getGroupId(Account account) {
        return "group_" + account.getEmail();
    }
}
