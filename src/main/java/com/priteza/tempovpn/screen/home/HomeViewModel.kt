/*
 * Runs the home screen: it connects a SingBoxController, loads the node links, decrypts them, may
 * cut them to 50 for free users, turns them into a libbox config, saves it, and publishes the
 * result in one HomeUiState flow. Controller callbacks then update the connection flag, the
 * outbound groups and the traffic figures in that same state. Dialogs and ads are signalled
 * through separate boolean flows that stay true until the UI calls the matching dismissal method.
 * Reward-ad callbacks go through openFullLinks, which swaps in the full link list that the gate
 * held back.
 */
package com.priteza.tempovpn.screen.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.data.ConfigDataStore
import com.priteza.tempovpn.data.PremiumRewardDataStore
import com.priteza.tempovpn.data.TitleDataStore
import com.priteza.tempovpn.sing.Group
import com.priteza.tempovpn.sing.constant.Status
import com.priteza.tempovpn.utils.AppUtils
import com.priteza.tempovpn.utils.secure.AppKeyHolder
import com.priteza.tempovpn.utils.secure.SecureIdentityManager
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.StatusMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.util.Locale
import java.util.concurrent.TimeUnit

class HomeViewModel(application: Application) : AndroidViewModel(application), SingBoxController.Callback {

    private val nodeRepository = NodeRepository()

    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    private val tempoDeterministicKey = AppKeyHolder.get()
    private val secureManager = SecureIdentityManager(application)
    /**
     * Passes this view model as the callback, so controller events land in the
     * onServiceStatusChanged, onGroupsUpdate and onStatusUpdate overrides below.
     */
    private val singBoxController = SingBoxController(application.applicationContext, viewModelScope, this)

    private val _shouldShowInterstitialAd = MutableStateFlow(false)
    val shouldShowInterstitialAd: StateFlow<Boolean> = _shouldShowInterstitialAd.asStateFlow()

    private val _shouldShowUpdateDialog = MutableStateFlow(false)
    val shouldShowUpdateDialog: StateFlow<Boolean> = _shouldShowUpdateDialog.asStateFlow()

    private val _isForceUpdate = MutableStateFlow(false)
    val isForceUpdate: StateFlow<Boolean> = _isForceUpdate.asStateFlow()

    private val _shouldShowTitleDialog = MutableStateFlow(false)
    val shouldShowTitleDialog: StateFlow<Boolean> = _shouldShowTitleDialog.asStateFlow()

    private val _titleText = MutableStateFlow<String?>(null)
    val titleText: StateFlow<String?> = _titleText.asStateFlow()

    private val _shouldShowPremiumIcon = MutableStateFlow(false)
    val shouldShowPremiumIcon: StateFlow<Boolean> = _shouldShowPremiumIcon.asStateFlow()

    private val _shouldShowPremiumDialog = MutableStateFlow(false)
    val shouldShowPremiumDialog: StateFlow<Boolean> = _shouldShowPremiumDialog.asStateFlow()

    private val _isLoadingRewardAd = MutableStateFlow(false)
    val isLoadingRewardAd: StateFlow<Boolean> = _isLoadingRewardAd.asStateFlow()

    // 免费用户只提供前50个节点，这里暂存完整节点，看完广告后再提供完整节点
    private var fullLinks: List<String> = emptyList()

    /**
     * Counts outbound switches made while connected. It is reset when an interstitial fires and
     * when the service stops.
     */
    private var tagSwitchCount = 0
    /**
     * Starts at 0, so the two-minute gap check passes on the first switches until an ad is
     * actually shown.
     */
    private var lastInterstitialAdTime = 0L

    /**
     * Lets a reward-ad load failure unlock the full list only once per view model instance.
     */
    private var hasOpenedDueToLoadFailure = false

    /**
     * Kotlin runs this after every property above is initialized, so controller callbacks arriving
     * after connect() find all flows ready.
     */
    init {
        singBoxController.connect()
        loadInitialData()
    }

    private fun getAppContext(): TempoApplication = getApplication()

    private fun loadInitialData() {
        _uiState.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            try {
                val appVersionCode = AppUtils.getAppVersionCode(getAppContext())
                val languageCode = Locale.getDefault().language

                val nodeResult = nodeRepository.loadNodeConfig(appVersionCode, languageCode)
                // Entries that fail to decrypt are dropped silently, so the list can be shorter
                // than what the repository returned.
                var filteredLinks: List<String> = nodeResult.links.mapNotNull { encrypted ->
                    try {
                        secureManager.decryptDataWithKey(encrypted, tempoDeterministicKey)
                    } catch (e: Exception) {
                        null
                    }
                }

                val rawNotice = nodeResult.notice
                val adBean = rawNotice?.adBean
                val needPremium = adBean?.needPremium == true && adBean.openTesting != true

                // Together these checks mean the gate applies only with 80 or more links. For
                // example, 100 links are cut to 50 and all 100 are kept in fullLinks, while 79
                // links are all shown.
                if (needPremium && filteredLinks.size > 5 && filteredLinks.size - 50 >= 30) {
                    // A still-valid saved reward skips the cut, so a user who watched an ad keeps
                    // the full list across reloads until it expires.
                    if (PremiumRewardDataStore.isRewardValid()) {
                        fullLinks = emptyList()
                        _shouldShowPremiumIcon.value = false
                    } else {
                        fullLinks = filteredLinks
                        filteredLinks = filteredLinks.take(50)
                        _shouldShowPremiumIcon.value = true
                    }
                } else {
                    fullLinks = emptyList()
                    _shouldShowPremiumIcon.value = false
                }

                // The config is built only from the possibly trimmed list, so free users connect
                // using the first 50 nodes.
                val libboxResult = Libbox.generateConfig(JSONArray(filteredLinks).toString(), true)
                val parsedGroups = nodeRepository.parseGroupsFromConfigJson(libboxResult)

                ConfigDataStore.saveConfig(libboxResult)

                _uiState.update { current ->
                    current.copy(
                        isLoading = false,
                        links = filteredLinks,
                        configJson = libboxResult,
                        groups = parsedGroups,
                        notice = rawNotice,
                        error = null
                    )
                }

                rawNotice?.appBean?.let { bean ->
                    if (appVersionCode < bean.lastVersion) {
                        _shouldShowUpdateDialog.value = true
                        _isForceUpdate.value = bean.mustUpdate
                    }
                }

                // Without a title bean the coroutine ends here. The update-dialog flags above have
                // already been set.
                val titleBean = rawNotice?.titleBean ?: return@launch
                // When showTitleText is set, the dialog shows on every load and the stored version
                // is left alone. Otherwise it shows once per new titleVersion, which is then
                // saved.
                if (titleBean.showTitleText) {
                    _titleText.value = titleBean.titleText
                    _shouldShowTitleDialog.value = true
                } else if (titleBean.titleVersion != TitleDataStore.getTitleVersion()) {
                    _titleText.value = titleBean.titleText
                    _shouldShowTitleDialog.value = true
                    TitleDataStore.saveTitleVersion(titleBean.titleVersion)
                }
            } catch (e: Exception) {
                // Any failure in loading, generating or saving leaves the previous links and
                // groups untouched and only records the error key.
                _uiState.update { it.copy(isLoading = false, error = "loadInitialDataFail") }
            }
        }
    }

    fun onUpdateDialogDismissed() {
        _shouldShowUpdateDialog.value = false
    }

    fun onTitleDialogDismissed() {
        _shouldShowTitleDialog.value = false
    }

    override fun onCleared() {
        singBoxController.disconnect()
    }

    override fun onServiceStatusChanged(status: Status) {
        when (status) {
            Status.Started -> {
                _uiState.update { it.copy(connected = true) }
                viewModelScope.launch {
                    // Connecting restarts the two-minute ad interval, so outbound switches right
                    // after connecting cannot trigger a second interstitial for at least two
                    // minutes.
                    lastInterstitialAdTime = System.currentTimeMillis()
                    _shouldShowInterstitialAd.value = true
                }
            }

            Status.Stopped -> {
                _uiState.update { current ->
                    current.copy(
                        connected = false,
                        groups = current.groups.map { it.copy(selected = "") }
                    )
                }
                tagSwitchCount = 0
            }

            else -> Unit
        }
    }

    override fun onGroupsUpdate(groups: List<Group>, alive: Boolean) {
        // An empty group list is taken as the service being down, whatever alive says.
        if (groups.isNotEmpty()) {
            _uiState.update { current ->
                current.copy(connected = alive, groups = groups.toList())
            }
        } else {
            _uiState.update { current ->
                current.copy(connected = false, groups = current.groups.map { it.copy(selected = "") })
            }
        }
    }

    override fun onStatusUpdate(status: StatusMessage) {
        // Current rates get a "/s" suffix; totals are shown as plain byte amounts.
        val uplink = Libbox.formatBytes(status.uplink) + "/s"
        val uplinkTotal = Libbox.formatBytes(status.uplinkTotal)
        val downlink = Libbox.formatBytes(status.downlink) + "/s"
        val downlinkTotal = Libbox.formatBytes(status.downlinkTotal)
        _uiState.update {
            it.copy(
                uplinkSpeed = uplink,
                downlinkSpeed = downlink,
                uplinkTotal = uplinkTotal,
                downlinkTotal = downlinkTotal
            )
        }
    }

    fun toggleConnection() {
        // Passes the last known connected flag, so the controller decides between starting and
        // stopping from this view model's state.
        singBoxController.toggleConnection(getAppContext(), uiState.value.connected)
    }

    fun urlTest(tag: String) {
        singBoxController.urlTest(tag, uiState.value.connected)
    }

    fun selectOutbound(groupTag: String, itemTag: String) {
        singBoxController.selectOutbound(groupTag, itemTag)
        // Marks the selection locally right away, without waiting for the controller's next group
        // update.
        _uiState.update { current ->
            current.copy(
                groups = current.groups.map { group ->
                    if (group.tag == groupTag) {
                        group.copy(selected = itemTag)
                    } else {
                        group
                    }
                }
            )
        }

        // Switches made while disconnected neither count toward the interstitial nor trigger it.
        if (uiState.value.connected) {
            tagSwitchCount++
            checkAndTriggerInterstitialAd()
        }
    }

    /**
     * Needs at least three switches and two minutes since the last ad. For example, with the third
     * switch at 90 s nothing is shown and the count stays 3; a fourth switch at 130 s shows the ad
     * and resets the count to 0.
     */
    private fun checkAndTriggerInterstitialAd() {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastAd = currentTime - lastInterstitialAdTime
        val minTimeGap = TimeUnit.MINUTES.toMillis(2)

        if (tagSwitchCount >= 3 && timeSinceLastAd >= minTimeGap) {
            tagSwitchCount = 0
            lastInterstitialAdTime = currentTime
            _shouldShowInterstitialAd.value = true
        }
    }

    fun onInterstitialAdShown() {
        _shouldShowInterstitialAd.value = false
    }

    fun showPremiumDialog() {
        _shouldShowPremiumDialog.value = true
    }

    fun onPremiumDialogDismissed() {
        _shouldShowPremiumDialog.value = false
    }

    fun startLoadingRewardAd() {
        _isLoadingRewardAd.value = true
    }

    fun onRewardAdLoadFailed() {
        viewModelScope.launch {
            try {
                // The first failure unlocks the full list without saving a reward time, so the
                // unlock lasts only until the next load. Later failures just stop the loading
                // indicator.
                if (!hasOpenedDueToLoadFailure) {
                    hasOpenedDueToLoadFailure = true
                    openFullLinks(isRewarded = false)
                } else {
                    _isLoadingRewardAd.value = false
                }
            } catch (e: Exception) {
            }
            _isLoadingRewardAd.value = false
        }
    }

    fun onRewardAdWatched() {
        viewModelScope.launch {
            try {
                // A watched ad saves the reward time before the list is swapped in, so the next
                // loadInitialData keeps the full list too.
                openFullLinks(isRewarded = true)
            } catch (e: Exception) {
            }
            _isLoadingRewardAd.value = false
        }
    }

    fun onRewardAdFailed() {
        _isLoadingRewardAd.value = false
    }

    private suspend fun openFullLinks(isRewarded: Boolean) {
        // An empty fullLinks means the gate was never applied or the list was already opened, so
        // repeated calls do nothing.
        if (fullLinks.isEmpty()) {
            Log.w("HomeViewModel", "cannot open")
            return
        }
        if (isRewarded) {
            PremiumRewardDataStore.saveRewardWatchedTime()
        }

        val libboxResult = Libbox.generateConfig(JSONArray(fullLinks).toString(), true)
        val parsedGroups = nodeRepository.parseGroupsFromConfigJson(libboxResult)
        ConfigDataStore.saveConfig(libboxResult)

        _uiState.update { current ->
            current.copy(
                links = fullLinks,
                configJson = libboxResult,
                groups = parsedGroups
            )
        }

        // Clearing the stash makes later calls no-ops and hides the premium icon for the rest of
        // this session.
        fullLinks = emptyList()
        _shouldShowPremiumIcon.value = false
    }
}
