// Stand-in for the Everyplay recording SDK (not served by any registry): the listener that its
// recorder reports to.
package com.everyplay.Everyplay;

public interface IEveryplayListener {
    void onEveryplayShown();

    void onEveryplayHidden();

    void onEveryplayReadyForRecording(int ready);

    void onEveryplayRecordingStarted();

    void onEveryplayRecordingStopped();

    void onEveryplayFaceCamSessionStarted();

    void onEveryplayFaceCamRecordingPermission(int granted);

    void onEveryplayFaceCamSessionStopped();

    void onEveryplayUploadDidStart(int videoId);

    void onEveryplayUploadDidProgress(int videoId, double progress);

    void onEveryplayUploadDidComplete(int videoId);

    void onEveryplayThumbnailReadyAtTextureId(int textureId, int portraitMode);

    void onEveryplayAccountDidChange();
}
