/*
 * Updates stored session data in one of two ways chosen by caseId: 0 only stamps the background
 * time, and anything else runs updateSession. updateSession checks for expiry and for a new
 * process. It then either keeps the session, possibly refreshing its process map, or generates new
 * details, logs them in the background and stores them with a rebuilt map.
 */
package unnamed

import com.google.firebase.sessions.SessionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionFetchAction(
    private val sessionInitializer: SessionInitializer,
    private val caseId: Int
) {

    private fun updateSession(sessionData: SessionData): SessionData {
        var session = sessionData
        val processDataManager = sessionInitializer.processDataManager
        val isExpired = sessionInitializer.isSessionExpired(session)
        val processDataMap = session.processDataMap
        // The process is new unless one of the known processes is still running with the stored pid (and uuid for this process)
        val isNewProcess = if (processDataMap == null) {
            true
        } else if (processDataManager.hasGeneratedSession) {
            false
        } else {
            val matches = ListHelpers.toArrayList(processDataManager.runningProcesses).mapNotNull { process ->
                val data = processDataMap[(process as ProcessDetails).processName]
                if (data != null) Pair(process, data) else null
            }
            matches.none { (process, data) ->
                if (processDataManager.myProcessName == process.processName) {
                    process.pid == data.pid && processDataManager.myUuid == data.uuid
                } else {
                    process.pid == data.pid
                }
            }
        }
        val shouldRefresh = sessionInitializer.shouldRefreshProcessData(session)
        val newProcessDataMap = when {
            isNewProcess -> processDataManager.updateProcessDataMap(emptyMap())
            shouldRefresh -> processDataManager.updateProcessDataMap(session.processDataMap)
            else -> session.processDataMap
        }
        // A new process gets no previous details, so the generator receives null.
        val previousDetails = if (isNewProcess) null else session.sessionDetails
        if (!isExpired && !isNewProcess) {
            if (shouldRefresh) {
                session = session.copy(processDataMap = processDataManager.updateProcessDataMap(newProcessDataMap))
            }
        } else {
            val newDetails = sessionInitializer.sessionGenerator.generate(previousDetails)
            val publisher = sessionInitializer.publisher
            // Logging runs in a fresh scope and is not awaited.
            CoroutineScope(publisher.backgroundContext).launch { publisher.logSession(newDetails) }
            // Later calls in this process skip the running-process check above.
            processDataManager.hasGeneratedSession = true
            session = session.copy(newDetails, null, newProcessDataMap)
        }
        return session
    }

    suspend operator fun invoke(sessionData: SessionData): SessionData = when (caseId) {
        0 -> sessionData.copy(backgroundTime = sessionInitializer.timeProvider.currentTime())
        else -> updateSession(sessionData)
    }
}
