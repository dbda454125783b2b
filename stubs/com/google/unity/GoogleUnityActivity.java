/*
 * Stands in for the Google VR SDK for Unity's GoogleUnityActivity, the activity that hosts the
 * Unity player: it is the app's own UnityPlayerActivity, which shows the player and hands it the
 * lifecycle, focus, configuration and input events.
 */
package com.google.unity;

import com.evrator.homegeneral.UnityPlayerActivity;

public class GoogleUnityActivity extends UnityPlayerActivity {
}
