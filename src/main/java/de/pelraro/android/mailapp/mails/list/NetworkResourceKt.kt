/*
 * True only for a Success whose data is not null.
 */
@file:JvmName("NetworkResourceKt")

package de.pelraro.android.mailapp.mails.list

val NetworkResource<*>.succeeded
    get() = this is NetworkResource.Success<*> && data != null
