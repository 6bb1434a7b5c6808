/*
 * An AndroidViewModel for the new-SMS screen with no state or methods of its own.
 */
package de.pelraro.android.mailapp.compose.sendSms

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class NewSmsViewModel(application: Application) : AndroidViewModel(application)
