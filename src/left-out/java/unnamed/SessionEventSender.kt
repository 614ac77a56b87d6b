/*
 * Assembles one session event and hands it to the controller's sender. Collection states for the
 * performance and crashlytics subscribers are combined with the sampling rate into a status. That
 * status is joined with the session details, the fetched settings and the application info, and
 * the result is sent.
 */
package unnamed

import com.google.firebase.sessions.SessionDetails

class SessionEventSender(private val sessionsController: SessionCoordinator, private val sessionDetails: SessionDetails) {
    /** Builds a session event from the session details and sends it when logging is enabled. */
    suspend operator fun invoke() {
        // When disabled, the method stops before any settings are fetched or any event is built.
        if (!sessionsController.isEnabled()) {
            return
        }

        val extraData = SessionSettings.fetch(sessionsController.settings)

        val collectionStatuses = SubscriberRegistry.getSubscribers()
        // A subscriber missing from the registry maps to COLLECTION_SDK_NOT_INSTALLED; a
        // registered one maps to enabled or disabled by its own isDataCollectionEnabled.
        val performanceStatus =
            collectionStatuses
                .get(Subscriber.PERFORMANCE)
                ?.let {
                    if (it.subscriber.isDataCollectionEnabled()) {
                        DataCollectionState.COLLECTION_ENABLED
                    } else {
                        DataCollectionState.COLLECTION_DISABLED
                    }
                } ?: DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
        // The same mapping as above is applied to the crashlytics subscriber.
        val crashlyticsStatus =
            collectionStatuses
                .get(Subscriber.CRASHLYTICS)
                ?.let {
                    if (it.subscriber.isDataCollectionEnabled()) {
                        DataCollectionState.COLLECTION_ENABLED
                    } else {
                        DataCollectionState.COLLECTION_DISABLED
                    }
                } ?: DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
        val sessionSamplingRate = sessionsController.dataCollection.getSamplingRate()
        val dataCollectionStatus =
            DataCollectionStatus(
                performanceStatus,
                crashlyticsStatus,
                sessionSamplingRate
            )

        // The ids, index and start timestamp come from the details given at construction, while id
        // and token come from the fetched settings.
        val sessionInfo =
            SessionInfo(
                sessionDetails.sessionId,
                sessionDetails.firstSessionId,
                sessionDetails.sessionIndex,
                sessionDetails.sessionStartTimestampUs,
                dataCollectionStatus,
                extraData.id,
                extraData.token
            )
        val androidApplicationInfo = InstallationsHelper.getAndroidInfo(sessionsController.appInfo)
        val sessionEvent = SessionEvent(sessionInfo, androidApplicationInfo)
        // Only RuntimeException from send is swallowed, so other throwables still reach the
        // caller.
        try {
            sessionsController.sessionSender.send(sessionEvent)
        } catch (e: RuntimeException) {
            // Send failures are ignored.
        }
    }
}
