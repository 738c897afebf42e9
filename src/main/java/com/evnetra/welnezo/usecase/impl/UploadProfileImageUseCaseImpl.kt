package com.evnetra.welnezo.usecase.impl

/**
 * The profile-image upload is UploadProfileImageUriUseCaseImpl (application, service and the
 * upload source); the chat on-boarding screen takes it under this name.
 */
typealias UploadProfileImageUseCaseImpl = UploadProfileImageUriUseCaseImpl
