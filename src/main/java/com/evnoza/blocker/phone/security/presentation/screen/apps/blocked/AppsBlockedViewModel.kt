/*
 * Loads the user's applications once, lets the screen filter them by a search query with matched
 * words highlighted, and keeps blocked toggles in memory until confirm. The constructor starts the
 * load: requestData fills userApps and allUserAppsItems off the main thread, then
 * updateAllLiveData derives the visible list and view flags from allUserAppsItems and the current
 * query. Single toggles and select-all edit allUserAppsItems. onConfirmClicked compares it against
 * the loaded userApps, saves only the differences and navigates back.
 */
package com.evnoza.blocker.phone.security.presentation.screen.apps.blocked

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.data.entity.UserApplication
import com.evnoza.blocker.phone.security.domain.application.AddUserApplicationToBlockedUseCase
import com.evnoza.blocker.phone.security.domain.application.ProvideUserApplicationsUseCase
import com.evnoza.blocker.phone.security.domain.application.RemoveUserApplicationFromBlockedUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.entity.ApplicationItem
import com.evnoza.blocker.phone.security.presentation.entity.toItem
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class AppsBlockedViewModel : BaseViewModel {

    private val fromHistory : Boolean

    private val context: Context
    private val analytics : Analytics
    private val packageManager : PackageManager
    private val broadcastManager : LocalBroadcastManager

    private val getUserApplicationsUseCase : ProvideUserApplicationsUseCase

    private val addUserApplicationToBlockedUseCase : AddUserApplicationToBlockedUseCase
    private val removeUserApplicationFromBlockedUseCase : RemoveUserApplicationFromBlockedUseCase

    private val _showSelectAllViewLiveData = MutableLiveData<Boolean?>(false)
    val showSelectAllViewLiveData : LiveData<Boolean?> = _showSelectAllViewLiveData
    private val _selectAllViewCheckedLiveData = MutableLiveData<Boolean?>(false)
    val selectAllViewCheckedLiveData : LiveData<Boolean?> = _selectAllViewCheckedLiveData

    private val _query = MutableLiveData<String?>(null)
    val query : LiveData<String?> = _query

    private val _dataLiveData = MutableLiveData<List<ApplicationItem>>()
    val data : LiveData<List<ApplicationItem>> get() = _dataLiveData

    /**
     * The state as loaded, only assigned in requestData; onConfirmClicked uses it as the baseline
     * to find which apps the user changed.
     */
    private var userApps : List<UserApplication> = emptyList()
    /**
     * Working copy holding the pending blocked choice for every app, whatever the query; data
     * shows a filtered, highlighted subset of it.
     */
    private var allUserAppsItems : List<ApplicationItem> = emptyList()

    private val _showConfirmButtonLiveData = MutableLiveData<Boolean?>(false)
    val showConfirmButtonLiveData : LiveData<Boolean?> = _showConfirmButtonLiveData

    constructor(
        router: AppRouter,
        fromHistory : Boolean,
        context: Context,
        analytics : Analytics,
        packageManager : PackageManager,
        broadcastManager: LocalBroadcastManager,
        getUserApplicationsUseCase : ProvideUserApplicationsUseCase,
        addUserApplicationToBlockedUseCase : AddUserApplicationToBlockedUseCase,
        removeUserApplicationFromBlockedUseCase : RemoveUserApplicationFromBlockedUseCase
    ) : super(router){
        this.fromHistory = fromHistory
        this.context = context
        this.analytics = analytics
        this.packageManager = packageManager
        this.broadcastManager = broadcastManager
        this.getUserApplicationsUseCase = getUserApplicationsUseCase
        this.addUserApplicationToBlockedUseCase = addUserApplicationToBlockedUseCase
        this.removeUserApplicationFromBlockedUseCase = removeUserApplicationFromBlockedUseCase

        // The flags are set at once so progress shows immediately; requestData switches to IO
        // itself, so the inner launch resumes on the scope's main dispatcher, where
        // updateAllLiveData may set LiveData values directly.
        viewModelScope.launch {
            _showSelectAllViewLiveData.value = false
            _showProgress.value = true
            _showConfirmButtonLiveData.value = false
            viewModelScope.launch {
                requestData()
                updateAllLiveData()
            }
        }
    }

    /**
     * Rebuilds the visible list from allUserAppsItems and the stored query, so any change to the
     * master list or query is reflected with fresh highlighting.
     */
    private fun updateAllLiveData() {
        _dataLiveData.value = filterAndFormatApps(allUserAppsItems, query.value)
        _showSelectAllViewLiveData.value = true
        _showProgress.value = false
        _showConfirmButtonLiveData.value = true
        // Checked only when every visible app is blocked; for a query matching nothing this is
        // true, but the view is hidden by the next line.
        _selectAllViewCheckedLiveData.value = _dataLiveData.value?.all { it.blocked }
        // This final value overrides the earlier true, so select-all shows only when the filtered
        // list has items.
        _showSelectAllViewLiveData.value = _dataLiveData.value?.isNotEmpty()
    }

    private suspend fun requestData() {
        withContext(Dispatchers.IO){
            // Only the first emission is taken; on failure or no emission both lists keep their
            // previous values, which on the first load means an empty screen.
            val eitherUserApps = getUserApplicationsUseCase(NoParams).firstOrNull()
            eitherUserApps?.getOrNull()?.let {
                userApps = it
                // mapNotNull drops apps toItem cannot turn into items; the sort puts blocked apps
                // first, then by label, so a blocked Zed comes before an unblocked Alpha.
                allUserAppsItems = userApps.mapNotNull {
                    it.toItem(packageManager)
                }
                    .sortedWith(compareByDescending<ApplicationItem> { it.blocked }
                        .thenBy { it.label.toString() } )
            }
        }
    }

    /**
     * Updates the master list and the visible list separately without refiltering, so the current
     * highlighted labels stay; the select-all checkbox is not recomputed here.
     */
    fun onStateChanged(application: ApplicationItem, checked : Boolean){
        allUserAppsItems = allUserAppsItems.map {
            if (it.pkg == application.pkg) it.copy(blocked = checked) else it
        }

        _dataLiveData.value = _dataLiveData.value?.map {
            if (it.pkg == application.pkg) it.copy(blocked = checked) else it
        }
    }

    fun onQueryChanged(query : String?){
        _query.value = query
        updateAllLiveData()
    }

    private fun filterAndFormatApps(
        userAppsItems: List<ApplicationItem>,
        query: String?
    ): List<ApplicationItem> {
        // A null query keeps every app; a query of only spaces trims to empty and also keeps every
        // app.
        val searchQuery = query?.trim()?.lowercase(Locale.ROOT)

        val searchQueries = searchQuery?.split(" ")

        // Filtering uses the whole trimmed query as one substring, while highlighting below uses
        // the words separately; a label can match the filter yet highlight several separate
        // words.
        return userAppsItems.filter { app ->
            searchQuery == null || app.label.toString().lowercase(Locale.ROOT)
                .contains(searchQuery)
        }.map { userApp ->
            val highlightedLabel = SpannableStringBuilder().apply {
                append(userApp.label)
                // Matched on the label itself, ignoring case, so the span indices fit the label even
                // where lower-casing would change its length.
                val appLabel = userApp.label.toString()

                // Each word is quoted so characters such as the plus in c++ match literally rather
                // than as regex syntax.
                searchQueries?.forEach { searchQuery ->
                    val matcher = Pattern.compile(
                        Pattern.quote(searchQuery), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                    ).matcher(appLabel)
                    while (matcher.find()) {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue3)),
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
            // Copied into an immutable SpannedString so the item holds a fixed label with its
            // spans.
            return@map userApp.copy(label = SpannedString(highlightedLabel))
        }
    }

    /**
     * Pairs each loaded app with its pending item by sorting both lists by package and zipping; a
     * pair is kept only when blocked differs, e.g. loaded false and pending true means the app
     * must be blocked.
     */
    fun onConfirmClicked() {
        val changedApps = userApps
            .filter { app -> allUserAppsItems.any { it.pkg == app.pkg } }
            .sortedBy { it.pkg }
            .zip(allUserAppsItems
                .sortedBy { it.pkg })
            .filter {
                // Zipping needs userApps and allUserAppsItems to hold the same packages; toItem may
                // drop apps, so apps without an item are left out above, and the pkg check
                // discards any misaligned pair rather than comparing the wrong apps.
                return@filter it.first.pkg == it.second.pkg && it.first.blocked != it.second.blocked
            }

        // Set only when at least one app is newly blocked, so unblocking alone sends no refresh
        // broadcast.
        var wasBlocked = false
        // Changes are applied one at a time in order, and the screen closes only after the loop
        // and the optional broadcast finish.
        viewModelScope.launch {
            changedApps.forEach {
                if(it.second.blocked){
                    addUserApplicationToBlockedUseCase(it.second.pkg)
                    wasBlocked = true
                }
                else removeUserApplicationFromBlockedUseCase(it.second.pkg)
            }
            if (wasBlocked) {
                broadcastManager.sendBroadcast(Intent().apply {
                    action = Constants.ACTION_REFRESH_NOTIFICATIONS
                })
            }
            router.back()
        }


    }

    /**
     * Changes only the apps currently visible under the query: with query cam and Camera
     * unblocked, checking select-all blocks Camera and leaves hidden apps as they were.
     */
    fun onSelectAllClicked(checked: Boolean) {
        val updateItems = data.value?.filter {
            it.blocked != checked
        }

        allUserAppsItems = allUserAppsItems.map {
            if(updateItems?.any { itemToUpdate -> itemToUpdate.pkg == it.pkg } == true){
                it.copy(blocked = checked)
            }
            else it
        }

        // Refiltering here recomputes the list, highlighting and the select-all checkbox in one
        // pass.
        updateAllLiveData()
    }
}
