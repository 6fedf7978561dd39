package com.evnoza.blocker.phone.security.domain.application

import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.NonBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class RemoveApplicationToFromBlockUseCase(private val repository: NonBlockedApplicationsRepository) : UseCase<String, Unit>() {

    /**
     * Despite the name, this adds the package to the non-blocked repository rather than removing
     * anything.
     */
    override suspend fun executeOnBackground(params: String) {
        repository.add(params)
    }
}
