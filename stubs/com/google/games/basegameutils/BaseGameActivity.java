/*
 * Stand-in for BaseGameUtils' BaseGameActivity (com.google.games.basegameutils), the Play Games
 * sign-in helper that is not published as an artifact. Only what this app calls.
 */
package com.google.games.basegameutils;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A libGDX activity with Play Games sign-in. It starts signed out; a sign-in the user starts signs
 * the local player in and calls onSignInSucceeded, unless failNextSignIn was called before, which
 * makes that one sign-in fail and call onSignInFailed.
 */
public abstract class BaseGameActivity extends AndroidApplication {
    private final GoogleApiClient mApiClient = new GoogleApiClient();
    private boolean mSignedIn;
    private boolean mFailNextSignIn;

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    public boolean isSignedIn() {
        return mSignedIn;
    }

    public void beginUserInitiatedSignIn() {
        if (mFailNextSignIn) {
            mFailNextSignIn = false;
            onSignInFailed();
        } else {
            mSignedIn = true;
            onSignInSucceeded();
        }
    }

    /**
     * For a test: the next sign-in fails, as when the user cancels it.
     */
    public void failNextSignIn() {
        mFailNextSignIn = true;
    }
}
