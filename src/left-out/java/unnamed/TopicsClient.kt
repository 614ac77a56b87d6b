/*
 * Turns the callback-based TopicsManager.getTopics into a suspend call. fetchTopics builds the
 * request through buildRequest, suspends until TopicsReceiver resumes the continuation, and maps
 * the response with toTopicsResult. getTopics just delegates to fetchTopics.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the framework `android.adservices.topics.TopicsManager` call and
 * converts its response into a [TopicsResult].
 */
abstract class TopicsClient(val topicsManager: TopicsManager) {

    /**
     * The request carries the caller's SDK name and observation flag.
     */
    open fun buildRequest(params: TopicsRequestParams): GetTopicsRequest {
        return RequestBuilders.attach(RequestBuilders.create()).setAdsSdkName(params.adsSdkName)
            .setShouldRecordObservation(params.shouldRecordObservation).build()
    }

    open fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
        val topics = mutableListOf<TopicSnapshot>()
        // Keeps the response's order; an empty topic list still yields a TopicsResult tagged
        // TopicsDefaults.NONE.
        for (resp in response.topics) {
            topics.add(TopicSnapshot(resp.topicId, resp.taxonomyVersion, resp.modelVersion))
        }
        return TopicsResult(topics, TopicsDefaults.NONE)
    }

    companion object {
        suspend fun fetchTopics(client: TopicsClient, params: TopicsRequestParams): TopicsResult {
            val request = client.buildRequest(params)
            // A new TopicsExecutor and TopicsReceiver are made for each call.
            val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
                client.topicsManager.getTopics(request, TopicsExecutor(1), TopicsReceiver(cont))
            }
            return client.toTopicsResult(response)
        }
    }

    /**
     * Subclasses may override this, while fetchTopics still goes through the overridable
     * buildRequest and toTopicsResult.
     */
    open suspend fun getTopics(params: TopicsRequestParams): TopicsResult {
        return fetchTopics(this, params)
    }
}
