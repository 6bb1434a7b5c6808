/*
 * Builds the navigation action from the folder screen to the mail list. Its arguments are packed
 * into a Bundle under the keys the destination reads.
 */
package de.pelraro.android.mailapp.mails.folders

import android.os.Bundle
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R

class MailFolderFragmentDirections private constructor() {
  private data class ActionMailFoldersToMailList(
    val title: String,
    val folderGlobalName: String,
    val globalSearch: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_mailFolders_to_mailList

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("folderGlobalName", this.folderGlobalName)
        result.putString("global_search", this.globalSearch)
        return result
      }
  }

  companion object {
    /**
     * Arguments map by position: mailId becomes "title", folderName becomes "folderGlobalName" and
     * search becomes "global_search", which stays null when omitted.
     */
    fun actionMailFoldersToMailList(
      mailId: String,
      folderName: String,
      search: String? = null
    ): NavDirections = ActionMailFoldersToMailList(mailId, folderName, search)
  }
}
