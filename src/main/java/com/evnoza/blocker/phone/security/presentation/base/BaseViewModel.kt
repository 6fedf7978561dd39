/*
 * Shared screen state and navigation for view models. Subclasses fire the protected mutable
 * fields, and fragments observe the read-only LiveData views: progress, the review-dialog event,
 * and keyboard show and hide. Back navigation goes through the router.
 */
package com.evnoza.blocker.phone.security.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.domain.review.ProvideAppReviewRequestEnabledUseCase
import com.evnoza.blocker.phone.security.domain.review.ProvideAppReviewedUseCase
import com.evnoza.blocker.phone.security.presentation.common.SingleLiveEvent
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel(
    val router: AppRouter
) : ViewModel(), KoinComponent {
    private val provideAppReviewedUseCase: ProvideAppReviewedUseCase by inject()
    private val provideAppReviewRequestEnabledUseCase: ProvideAppReviewRequestEnabledUseCase by inject()
    /**
     * Starts at true, so a screen shows progress until a subclass sets it false.
     */
    protected val _showProgress = MutableLiveData(true)
    val showProgress: LiveData<Boolean> get() = _showProgress

    protected val _showInAppReviewDialog = SingleLiveEvent<Unit>()
    val showInAppReviewDialog: LiveData<Unit> get() = _showInAppReviewDialog


    protected val _showKeyboard = SingleLiveEvent<Unit>()
    val showKeyboard: LiveData<Unit> get() = _showKeyboard

    protected val _hideKeyboard = SingleLiveEvent<Unit>()
    val hideKeyboard: LiveData<Unit> get() = _hideKeyboard

    /**
     * Default does nothing. Subclasses override it for their own setup.
     */
    open fun init() {}

    open fun onBackPressed() {
        router.back()
    }

    /**
     * Marks the app reviewed, then turns off further review requests, in that order. Both calls
     * run in viewModelScope and are cancelled if the view model is cleared first.
     */
    fun onAppReviewChanged() {
        viewModelScope.launch {
            provideAppReviewedUseCase.invoke(true)
            provideAppReviewRequestEnabledUseCase.invoke(false)
        }
    }
}
