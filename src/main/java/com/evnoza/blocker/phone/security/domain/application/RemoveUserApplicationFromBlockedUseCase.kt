/*
 * Passes a package name unchanged to the blocked-applications repository's remove, as a UseCase
 * taking a String and returning Unit.
 */
package com.evnoza.blocker.phone.security.domain.application

import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class RemoveUserApplicationFromBlockedUseCase(private val repository: BlockedApplicationsRepository) : UseCase<String, Unit>() {

    override suspend fun executeOnBackground(params: String) {
        repository.remove(params)
    }
}
