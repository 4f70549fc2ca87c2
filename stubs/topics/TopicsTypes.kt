// Stand-ins for the ads-adservices topics types under the names this package uses; they hand on to the served classes
package topics

import androidx.privacysandbox.ads.adservices.topics.Topic

typealias TopicsRequest = androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
typealias TopicsResult = androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse

fun TopicInfo(topicId: Int, taxonomyVersion: Long, modelVersion: Long) = Topic(taxonomyVersion, modelVersion, topicId)
