/*
 * Passes the given reviewed flag to the settings repository in the suspend background step, with
 * no extra logic in the use case.
 */
package com.evnoza.blocker.phone.security.domain.review

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideAppReviewedUseCase(
    private val repository: SettingsRepository
) : UseCase<Boolean, Unit>() {

    override suspend fun executeOnBackground(params: Boolean) =
        repository.setAppReviewed(params)

}
