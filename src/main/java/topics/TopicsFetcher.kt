/*
 * Bridges the Jetpack privacy sandbox Topics types to the platform TopicsManager. fetchTopics
 * converts the request with buildRequest and suspends while the platform call runs, resuming
 * through an outcome receiver. It then maps the platform response back with toTopicsResult; both
 * conversion steps are open for subclasses to replace.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import com.google.android.gms.internal.ads.v9_2
import concurrent.TaskExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse as TopicsResult
import androidx.privacysandbox.ads.adservices.topics.Topic as TopicInfo

abstract class TopicsFetcher(val mTopicsManager: TopicsManager) {

    open suspend fun fetchTopics(request: TopicsRequest): TopicsResult {
        val sdkRequest = buildRequest(request)
        // The coroutine resumes with the response or throws the error delivered to the receiver;
        // cancelling the caller abandons the wait.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(sdkRequest, TaskExecutor(0), continuation.asOutcomeReceiver())
        }
        return toTopicsResult(response)
    }

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return v9_2.h(v9_2.g()).setAdsSdkName(request.adsSdkName).setShouldRecordObservation(request.shouldRecordObservation).build()
    }

    open fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
        // Each platform topic is copied field by field, keeping the order of response.topics.
        val topics = response.topics.map {
            TopicInfo(topicId = it.topicId, taxonomyVersion = it.taxonomyVersion, modelVersion = it.modelVersion)
        }
        return TopicsResult(topics)
    }
}
