/*
 * One asynchronous request from the Unity scene, carried in a Message to MainHandler: the content
 * asked for (if any) and the Unity object that receives the answer.
 */
package com.evrator.homegeneral;

class UnityRequest {
    final HomeActivity activity;
    final String contentId;
    final String targetName;

    UnityRequest(HomeActivity activity, String contentId, String targetName) {
        this.activity = activity;
        this.contentId = contentId;
        this.targetName = targetName;
    }
}
