/*
 * Decides whether to ask for an app review from two settings flows: it returns true only when the
 * app is not marked reviewed and review requests are enabled.
 */
package com.evnoza.blocker.phone.security.domain.review

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase
import kotlinx.coroutines.flow.firstOrNull

class IsShowAppReviewUseCase(
    private val repository: SettingsRepository
) : UseCase<NoParams, Boolean>() {

    override suspend fun executeOnBackground(params: NoParams): Boolean {
        // Only the first emission is taken, and an empty flow counts as not reviewed.
        val isReviewedApp = repository.isAppReviewed().firstOrNull() ?: false
        return if (isReviewedApp) {
            false
        } else {
            repository.isAppReviewRequestEnabled().firstOrNull() ?: false
        }
    }
}
