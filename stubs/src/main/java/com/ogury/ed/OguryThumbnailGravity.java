// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), written from the calls the app makes in
// src/main/java (mails/ogury/AdManager, AdCallbackHelper, viewmodel/AdViewModel, usecases/AdsUseCase,
// MainActivity).
package com.ogury.ed;

/** The screen corner a thumbnail ad is shown in. */
public enum OguryThumbnailGravity {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
