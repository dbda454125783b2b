/*
 * Holds the app's own event classes that go through the default org.greenrobot EventBus: login
 * status, package install and removal, update progress, media and content changes. An event whose
 * posters use one name while its subscribers use another extends the subscribed class, so the bus,
 * which also delivers to subscribers of a superclass, hands it on: refreshed package details reach
 * the local content list, a loaded or cleared buy record the game detail, and a new download the
 * download lists.
 */
package com.evrator.android;

import com.evrator.android.download.DownloadRefreshEvent;

public class EventBus {

    /** Posted after package details from the server were written to the content rows. */
    public static class ContentUpdatedEvent extends LocalContentEvent {
    }

    /** Posted once a download has been started and its content row is being saved. */
    public static class DownloadAddedEvent extends DownloadRefreshEvent {
    }

    /** Posted when the buy record has been loaded or cleared. */
    public static class EventBusTokenA extends RefreshEvent {
    }

    public static class EventBusTokenB {
    }

    /** Carries the simulated update progress while the update link is requested. */
    public static class UpdateProgressEvent {
        public final int progress;

        public UpdateProgressEvent(int progress) {
            this.progress = progress;
        }
    }

    /** A package was installed or removed; the message is the package name. */
    public static class InstallEvent {
        public enum EventId {
            Installed, Removed
        }

        private final EventId eventId;
        private final String message;

        public InstallEvent(EventId eventId, String message) {
            this.eventId = eventId;
            this.message = message;
        }

        public EventId getEventId() {
            return eventId;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Login state: 1 signed in (with the user id), 2 signed out, 3 sign-in failed.
     */
    public static class LoginStatus {
        public final int status;
        public final int userId;

        public LoginStatus(int status) {
            this(status, 0);
        }

        public LoginStatus(int status, int userId) {
            this.status = status;
            this.userId = userId;
        }

        public boolean isLoginSuccess() {
            return status == 1;
        }

        public boolean isLogout() {
            return status == 2;
        }

        public boolean isLoginFailed() {
            return status == 3;
        }
    }

    public static class LocalContentEvent {
    }

    public static class MediaChangedEvent {
    }

    public static class RefreshEvent {
    }
}
