/*
 * Passes the given flag to the settings repository as the review-request setting, done in the
 * suspend background step.
 */
package com.evnoza.blocker.phone.security.domain.review

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideAppReviewRequestEnabledUseCase(
    private val repository: SettingsRepository
) : UseCase<Boolean, Unit>() {

    override suspend fun executeOnBackground(params: Boolean) =
        repository.setAppReviewRequestEnabled(params)

}
