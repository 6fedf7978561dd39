package com.evnoza.blocker.phone.security.domain.application

import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.NonBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class AddUserApplicationToNonBlockedUseCase(private val repository: NonBlockedApplicationsRepository) : UseCase<String, Unit>() {

    /**
     * Adds the package name to the non-blocked repository; params is the package name.
     */
    override suspend fun executeOnBackground(params: String) {
        // Nothing is checked here, so how blank or duplicate package names are handled is up to
        // repository.add.
        repository.add(params)
    }
}
