/*
 * Keeps VideoTabFragment's tab bar (VR and 3D video tabs) on the page the user swiped to.
 */
package com.evrator.android.ui.fragments;

class VideoTabPageListener extends TabPageListener {

    VideoTabPageListener(VideoTabFragment owner) {
        super(owner.tabLayout);
    }
}
