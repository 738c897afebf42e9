/*
 * Marker interface for the more-stories paging repository; declares no members.
 */
package com.evnetra.welnezo.ui.morestories.paging.repository

interface MoreStoriesPagingRepository
