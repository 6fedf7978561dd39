/*
 * Adds the given string to the disabled applications repository through the UseCase base class.
 */
package com.evnoza.blocker.phone.security.domain.application.disabled

import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideApplicationToDisabledUseCase(
    private val repository: DisabledApplicationsRepository
) : UseCase<String, Unit>() {

    override suspend fun executeOnBackground(params: String) {
        // The repository's add takes a list, so the single string goes in as a one-element list.
        repository.add(listOf(params))
    }
}
