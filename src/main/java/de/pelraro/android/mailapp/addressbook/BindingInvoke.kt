package de.pelraro.android.mailapp.addressbook

import androidx.databinding.ViewDataBinding

/**
 * Runs block with the binding as receiver, so its views can be named directly: binding { ... }.
 */
operator fun <T : ViewDataBinding> T.invoke(block: T.() -> Unit) = block()
