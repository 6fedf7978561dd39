/*
 * Singleton argument for use cases that need no input, such as ProvideAutoStartEnabledUseCase.
 */
package com.evnoza.blocker.phone.security.domain.base

object NoParams
