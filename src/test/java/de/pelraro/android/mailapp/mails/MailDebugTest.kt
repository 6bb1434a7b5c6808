package de.pelraro.android.mailapp.mails

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import org.junit.Test

class MailDebugTest : MailAppTest() {
    @Test
    fun debug() {
        for (i in 1..3) mail("INBOX", "Mail $i", i.toLong())
        val activity = launchLoggedIn().get()
        for (k in 0..20) {
            idle(500)
            val l = mailList(activity)
            val md5 = MailApp.instance.accountRepository.selectedAccount.mailMd5
            val stored = java.util.concurrent.Executors.newSingleThreadExecutor().submit<Int> {
                val c = Cache.db.openHelper.readableDatabase.query("SELECT folder, mailMd5, globalUid FROM headers")
                while (c.moveToNext()) println("DBG row ${c.getString(0)} ${c.getString(1)} ${c.getString(2)} md5=$md5")
                c.close()
                Cache.db.mailHeaderDao().listMailsForWidget(md5, user.mails("INBOX").map { it.globalId() }).size
            }.get()
            val f = l?.javaClass?.getDeclaredField("currentLiveData")?.also { it.isAccessible = true }
            val ld = f?.get(l) as? androidx.lifecycle.LiveData<*>
            println("DBG ld=${ld} value=${(ld?.value as? List<*>)?.size} obs=${ld?.hasObservers()} active=${ld?.hasActiveObservers()} state=${l?.viewLifecycleOwner?.lifecycle?.currentState}")
            println("DBG list=${l != null} rows=${l?.let { rows(it).size }} room=$stored uids=${l?.listVm?.currentGlobalUids}")
        }
    }
}
