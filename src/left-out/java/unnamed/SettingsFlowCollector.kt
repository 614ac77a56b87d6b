/*
 * Forwards each value a flow emits to a downstream collector, with an integer selector fixed at
 * construction choosing the conversion. Selector 0 unwraps a state-like value: it rethrows a
 * wrapped error, forwards a sliced source, and throws an illegal-state error for failure, pending
 * or empty states. Every other selector casts the value to Preferences and emits one stored entry,
 * usually with a fallback default when the key is absent.
 */
package unnamed

import com.priteza.tempovpn.ktor.TempoRewardNoticeBean
import kotlinx.coroutines.flow.FlowCollector

// Maps each incoming value to the downstream flow; the selector picks which stored value is read
// and which default is used when it is missing.
class SettingsFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val selector: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> {
                val ns = value
                when {
                    ns is ErrorWrapper -> throw ns.error
                    ns is SlicedSource -> downstream.emit(ns.source)
                    ns is FailureResult || ns is PendingResult || ns is EmptyResult ->
                        ChaCha20Poly1305Handler.throwIllegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> Preconditions.noWhenBranchMatched()
                }
            }
            else -> {
                // Every selector other than 0 assumes the upstream emits Preferences; any other
                // value type fails this cast with a ClassCastException.
                val prefs = value as Preferences
                when (selector) {
                    1 -> downstream.emit(prefs[UserLocationRepository.lastLocationUpdateKey] ?: 0L)
                    2 -> downstream.emit(prefs[UserLocationRepository.userLocationKey])
                    // A stored count takes priority; without it, a true flag counts as 1 and
                    // anything else as 0. Example: with the count absent and the flag true, 1 >= 2
                    // emits false, while a stored count of 3 emits true.
                    3 -> downstream.emit((prefs[SettingsKeys.countKey] ?: (if (prefs[SettingsKeys.flagKey] == true) 1 else 0)) >= 2)
                    4 -> {
                        val v = prefs[AppPreferences.bypassedPackagesKey]
                        val list = v?.let {
                            runCatching {
                                // Malformed JSON is caught by runCatching and becomes null, so the
                                // branch emits an empty set instead of failing.
                                AppPreferences.json.decodeFromString<List<String>>(it)
                            }.getOrNull()
                        }
                        // Converting to a set collapses duplicates, so a stored ["a","a"] is
                        // emitted as {"a"}.
                        downstream.emit(if (list == null) emptySet() else list.toSet())
                    }
                    5 -> downstream.emit(prefs[AppPreferences.mihomoMigratedKey] ?: false)
                    6 -> downstream.emit(prefs[RewardPreferences.watchedTimeKey] ?: 0L)
                    7 -> downstream.emit(prefs[RewardPreferences.rewardTypeKey])
                    8 -> downstream.emit(prefs[NoticeStorage.lastAppVersionKey] ?: 0)
                    9 -> downstream.emit(prefs[NoticeStorage.noticeUpdateTimeKey] ?: 0L)
                    10 -> {
                        // A notice is emitted only when both the update time and decodable JSON
                        // exist; if either is missing or the JSON fails to decode, null is
                        // emitted.
                        val savedNotice = prefs[NoticeStorage.noticeUpdateTimeKey]
                            ?.let { updatedAt ->
                                prefs[NoticeStorage.noticeJsonKey]
                                    ?.let { json ->
                                        runCatching {
                                            NoticeStorage.json.decodeFromString<TempoRewardNoticeBean>(json)
                                        }.getOrNull()?.let { SavedRewardNotice(updatedAt, it) }
                                    }
                            }
                        downstream.emit(savedNotice)
                    }
                    11 -> downstream.emit(prefs[NoticeStorage.titleVersionKey] ?: 0)
                    12 -> downstream.emit(prefs[VersionDataSource.flagKey] ?: false)
                    13 -> downstream.emit(prefs[VersionDataSource.flagKey] ?: false)
                    14 -> downstream.emit(prefs[VersionDataSource.valueKey])
                    15 -> {
                        val code = prefs[RedeemStore.redeemCodeKey]
                        val acquiredAtMillis = prefs[RedeemStore.acquiredAtKey]
                        // A code is kept only when it is non-blank and paired with an acquisition
                        // time, so a whitespace-only code emits null.
                        val redeemCode = if (code != null && !code.isBlank() && acquiredAtMillis != null) {
                            RedeemCode(acquiredAtMillis = acquiredAtMillis, code = code)
                        } else {
                            null
                        }
                        downstream.emit(redeemCode)
                    }
                    // A missing visibility entry defaults to true, not false.
                    16 -> downstream.emit(prefs[RedeemStore.windowsCardVisibleKey] ?: true)
                    else -> downstream.emit(prefs[RedeemStore.windowsDeviceIdKey] ?: "")
                }
            }
        }
    }
}
