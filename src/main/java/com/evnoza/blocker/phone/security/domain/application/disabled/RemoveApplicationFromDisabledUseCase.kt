/*
 * Removes the given string from the disabled applications repository, the reverse of the add use
 * case.
 */
package com.evnoza.blocker.phone.security.domain.application.disabled

import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class RemoveApplicationFromDisabledUseCase(
    private val repository: DisabledApplicationsRepository
) : UseCase<String, Unit>() {

    override suspend fun executeOnBackground(params: String) {
        // The single string is wrapped as a one-element list for remove.
        repository.remove(listOf(params))
    }
}
