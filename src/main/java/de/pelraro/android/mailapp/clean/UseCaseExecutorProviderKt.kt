package de.pelraro.android.mailapp.clean
