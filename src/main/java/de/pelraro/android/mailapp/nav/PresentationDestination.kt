/*
 * Describes each target the app's navigation can be asked to show, one type per target,
 * implementing PresentationDestination and carrying the arguments that target needs as read-only
 * constructor properties. Most targets without arguments are empty classes, so every request
 * creates a new instance, while Onboarding, Back and MailFolders are singleton objects. Optional
 * arguments default to null, false or a fixed choice, so callers pass only what they have and name
 * the rest.
 */
package de.pelraro.android.mailapp.nav

import android.content.Intent
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.model.AttachmentInfo
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.EventAlarm
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.model.FolderObject
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.model.StorageFolderObject
import java.util.Date

/**
 * A plain interface, not sealed, so a when over its subtypes needs an else branch and other code
 * may add further implementations.
 */
interface PresentationDestination {
    /**
     * Empty classes keep identity equality, so two Feedback() instances are never equal; test
     * these with is rather than ==.
     */
    class Feedback: PresentationDestination
    class Info: PresentationDestination
    class Debug: PresentationDestination
    class Logging: PresentationDestination
    class InfoDetails(val position: Int, val dialog: Boolean): PresentationDestination

    /**
     * Unlike most neighbours this is an object with one shared instance, so both == and is match
     * it.
     */
    object Onboarding: PresentationDestination


    class AppearanceSettings: PresentationDestination
    class ListSettings: PresentationDestination
    class SignatureSettings: PresentationDestination
    class EmailPreviewSettings: PresentationDestination
    class PinProtectSettings: PresentationDestination
    class SetPin: PresentationDestination
    class PgpSettings: PresentationDestination
    class PushSettings: PresentationDestination
    class EmailDisplaySettings: PresentationDestination
    class AccountInfoSettings: PresentationDestination
    class AccountSettings: PresentationDestination
    class AccountChange(
        val title: String,
        val folderGlobalName: String): PresentationDestination

    class AddAccount(val addAccount: Boolean): PresentationDestination
    class ConsentScreen: PresentationDestination
    class LoginScreen(val intent: Intent): PresentationDestination
    class PurchaseSettings: PresentationDestination

    object Back: PresentationDestination
    object MailFolders: PresentationDestination
    class BackToMailFolders: PresentationDestination
    /**
     * Called with only a title, this targets a null folder and ChooseFileType.ALL_FILES.
     */
    class ListStorageFiles(
        val title: String,
        val folder: StorageFolderObject? = null,
        val choose: ChooseFileType = ChooseFileType.ALL_FILES): PresentationDestination

    class StorageFolders: PresentationDestination
    /**
     * startActionMode has no default and must always be given, unlike the two nullable folder
     * arguments before it.
     */
    class ShowMailSubfolder(
        val title: String,
        val currentFolder: FolderObject? = null,
        val parentFolder: FolderObject? = null,
        val startActionMode: Boolean
    ): PresentationDestination

    /**
     * Every argument is optional: NewFax() alone leaves to, fileName, body and sendStorageFile
     * null and share false.
     */
    class NewFax(val to: String? = null,
                 val fileName: String? = null,
                 val body: String? = null,
                 val sendStorageFile: StorageFile? = null,
                 val share: Boolean = false): PresentationDestination

    class NewSms(val to: String? = null,
                 val body: String? = null,
                 val share: Boolean = false): PresentationDestination

    class NewPostcard(val to: String? = null,
                      val fileName: String? = null,
                      val body: String? = null,
                      val share: Boolean = false): PresentationDestination

    /**
     * All compose state travels in one ComposeData, where NewFax, NewSms and NewPostcard use
     * separate fields.
     */
    class NewMail(val composeData: ComposeData) : PresentationDestination

    class ContactPhoto: PresentationDestination
    class Balance: PresentationDestination

    class EditStorageFolder(
        val title: String,
        val folder: StorageFolderObject,
        val parent: StorageFolderObject? = null): PresentationDestination

    class SelectCalendar(val currentCalendarUri: String?): PresentationDestination
    class Calendar: PresentationDestination
    class ShowEventDetails(val eventObject: EventObject): PresentationDestination
    /**
     * The three Long dates have no defaults and must be supplied, while eventObject and rrul may
     * be left null.
     */
    class EditEvent(
        val eventObject: EventObject? = null,
        val startDate: Long,
        val endDate: Long,
        val lastRepeatDate: Long,
        val rrul: String? = null): PresentationDestination
    class EditEventTransparency(val transparency: Boolean): PresentationDestination
    class EditEventRecurrence(val event: EventObject): PresentationDestination
    class EditEventCustomRecurrence(val event: EventObject): PresentationDestination
    class EditEventRecurrenceEnd(val event: EventObject): PresentationDestination
    class EditEventReminder(val editReminder: EventAlarm? = null): PresentationDestination
    class ShowCalendarDay(val date: Date): PresentationDestination

    /**
     * pickContact defaults to true and addMailToContact to null, but both filter flags are
     * required on every call.
     */
    class PickContactFromList(
        val pickContact: Boolean = true,
        val addMailToContact: String? = null,
        val onlyWithAdress: Boolean,
        val onlyWithMail: Boolean): PresentationDestination

    class ShowContactDetails(val isMailDeContact: Boolean = false): PresentationDestination
    class PickContactDetails(val isMailDeContact: Boolean): PresentationDestination
    /**
     * edit defaults to false, yet editContactWithMail and newContactWithMail have no defaults, so
     * each caller states both explicitly.
     */
    class NewContact(
        val title: String,
        val edit: Boolean = false,
        val editContactWithMail: Boolean,
        val newContactWithMail: Boolean,
        val mEmailData: String? = null): PresentationDestination

    class SelectCountry: PresentationDestination
    class AddToContact(
        val displayName: String,
        val email: String,
    ): PresentationDestination

    class EditPostcardAddress(
        val name: String,
        val street: String,
        val city: String,
        val country: String,
        ): PresentationDestination

    class EditPostcardText(
        val text: String): PresentationDestination

    class ShowStorageFile(
        val filename: String,
        val folderObject: StorageFolderObject,
        val file: StorageFile): PresentationDestination

    /**
     * disabledFolders is a non-nullable Array, so callers with nothing to disable pass an empty
     * array, and Kotlin compares arrays by reference.
     */
    class PickStorageFolder(
        val choose: ChooseFileType,
        val pickFile: Boolean,
        val pickFolder: Boolean,
        val disabledFolders: Array<StorageFolderObject>): PresentationDestination

    class PickStorageFile(
        val folder: StorageFolderObject,
        val choose: ChooseFileType): PresentationDestination

    /**
     * Unlike PickStorageFolder, this exclusion list is nullable and defaults to null.
     */
    class PickMailFolder(val excludeFolders: Array<String>? = null): PresentationDestination
    class ShowMail(val folderGlobalName: String,
        val globalUid: String): PresentationDestination

    class PreviewAttachment(
        val folderName: String,
        val uid: String,
        val attachment: AttachmentInfo): PresentationDestination

    /**
     * Keeps a reference to the caller's Intent itself, as LoginScreen does, instead of copying its
     * contents into fields.
     */
    class Share(val intent: Intent): PresentationDestination

    /**
     * Only globalSearch is optional; leaving it out gives null beside the required title and
     * folder name.
     */
    class ListMails(val title: String,
                    val folderGlobalName: String,
                    val globalSearch: String? = null): PresentationDestination
}
