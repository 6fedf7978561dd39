/*
 * Checks a web subscription by email and, if the subscription is active, puts the app into
 * subscription mode and navigates on. At creation the view model either takes an email from the
 * install referrer and checks it at once, or fills in the email that
 * provideSubscriptionEmailUseCase returns (null on failure) and asks the view for the keyboard.
 * Typed input goes through onEmailChanged into _email, which also drives isVerifyEnabled.
 * onVerifyClicked looks up the subscription and maps each inactive case to an error message.
 * Otherwise it saves the email, sets the use and push modes, then routes to home or back.
 */
package com.evnoza.blocker.phone.security.presentation.screen.web_purchase

import android.content.Context
import android.net.Uri
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.decode
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.isActive
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.SetPushModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.domain.entity.getOrThrow
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.SetWebSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class WebPurchaseViewModel(
    router: AppRouter,
    private val context: Context,
    private val autoVerify: Boolean,
    private val nextScreen: String?,
    private val tracker: Tracker,
    private val setUseModeTypeUseCase: SetUseModeTypeUseCase,
    private val provideSubscriptionUseCase: ProvideSubscriptionUseCase,
    private val provideSubscriptionEmailUseCase: ProvideSubscriptionEmailUseCase,
    private val setPushModeTypeUseCase: SetPushModeTypeUseCase,
    private val setWebSubscriptionEmailUseCase: SetWebSubscriptionEmailUseCase
) : BaseViewModel(router) {

    private val _email = MutableLiveData<String?>(null)
    val email: LiveData<String?> = _email

    private val _showError = MutableLiveData<String?>(null)
    val showError: LiveData<String?> = _showError

    /**
     * Kotlin runs initializers in declaration order, so _email and _showError already exist here;
     * moving this block above them would leave them null when init() reaches them.
     */
    init {
        _showProgress.value = false

        init()
    }

    /**
     * Each read of this getter builds a new mapped LiveData, so observe it once. A null email
     * becomes the string "null", which fails the pattern and keeps the button disabled.
     */
    val isVerifyEnabled: LiveData<Boolean>
        get() = Transformations.map(_email) {
            Patterns.EMAIL_ADDRESS.matcher(it.toString()).matches()
        }

    override fun init() {
        super.init()

        viewModelScope.launch {
            if (autoVerify) {
                // If the referrer has no email this is null, and onVerifyClicked then returns
                // without showing an error.
                val value = getValue()

                _email.value = value

                onVerifyClicked()
            } else {
                _email.value = provideSubscriptionEmailUseCase.invoke(NoParams).getOrNull()

                _showKeyboard.call()
            }
        }
    }

    fun onEmailChanged(value: String) {
        if (_email.value == value) {
            return
        }

        _email.value = value.trim()
    }

    fun onVerifyClicked() {
        _showError.value = null

        // A null email ends the call silently, after the previous error has been cleared.
        val value = _email.value ?: return

        viewModelScope.launch {
            try {
                _hideKeyboard.call()
                _showProgress.value = true

                delay(1000)

                // getOrThrow sends a failed lookup to the catch block; a successful lookup can
                // still yield null.
                val subscription = provideSubscriptionUseCase.invoke(value).getOrThrow()

                // A null or inactive result lands here: null shows the not-found text, Canceled
                // and Expired each have their own text, and any other status shows the generic
                // text.
                if (!subscription.isActive) {
                    _showError.value = context.getString(
                        if (subscription == null) {
                            R.string.we_cant_find_subscription
                        } else {
                            when (subscription.status) {
                                WebSubscription.Status.Canceled -> R.string.your_subscription_canceled
                                WebSubscription.Status.Expired -> R.string.your_subscription_expired
                                else -> R.string.something_went_wrong
                            }
                        }
                    )

                    // The finally block still hides progress, but unlike the failure path the
                    // keyboard is not reopened.
                    return@launch
                }

                // These run in order before navigation; if a later call throws, the earlier
                // changes stay applied and the catch shows the generic error.
                setWebSubscriptionEmailUseCase.invoke(value)
                setUseModeTypeUseCase.invoke(UseModeType.Subscription)
                setPushModeTypeUseCase.invoke(NotificationModeType.General)

                // Only the exact value "dashboard" replaces the stack with home; null or any other
                // value goes back.
                if (nextScreen == "dashboard") {
                    router.newRootScreen(Screens.home())
                } else {
                    router.backTo()
                }
            } catch (e: Exception) {
                Timber.e(e)

                _showError.value = context.getString(R.string.something_went_wrong)
                _showKeyboard.call()
            } finally {
                _showProgress.value = false
            }
        }
    }

    // Reads the email passed in the install referrer, if any
    private fun getValue(): String? {
        return tracker
            .installReferrer
            ?.split(DELIMITER)
            ?.firstOrNull {
                it.startsWith(KEY_EMAIL)
            }?.removePrefix(KEY_EMAIL)
            ?.trim()
            ?.let { Uri.decode(it) }
            ?.let { decode(it) }
    }

    companion object {
        private const val DELIMITER = "&"
        /**
         * The "=" in the key makes removePrefix leave only the value, and startsWith is
         * case-sensitive.
         */
        private const val KEY_EMAIL = "email="
    }
}
