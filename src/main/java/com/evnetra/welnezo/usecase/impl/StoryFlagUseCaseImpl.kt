package com.evnetra.welnezo.usecase.impl

/**
 * ServiceUseCaseImpl is built with a variant number (0 and 1) under this name; the variant does
 * not change how it is set up.
 */
typealias StoryFlagUseCaseImpl = ServiceUseCaseImpl
