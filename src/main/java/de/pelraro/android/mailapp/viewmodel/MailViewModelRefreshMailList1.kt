/*
 * Wraps a MailViewModel as a one-argument callback, so its setMailListData method can be passed
 * anywhere a function from MailListData to Unit is expected.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.model.MailListData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to MailViewModel.setMailListData
internal class MailViewModelRefreshMailList1(viewModel: MailViewModel) : FunctionReferenceImpl(1, viewModel, MailViewModel::class.java, "setMailListData", "setMailListData(Lde/pelraro/android/mailapp/model/MailListData;)V", 0), Function1<MailListData, Unit> {
    /**
     * Casts the stored receiver back to MailViewModel, which the constructor supplied, and hands
     * the list data on unchanged.
     */
    override fun invoke(dataList: MailListData) {
        (this.receiver as MailViewModel).setMailListData(dataList)
    }

}
