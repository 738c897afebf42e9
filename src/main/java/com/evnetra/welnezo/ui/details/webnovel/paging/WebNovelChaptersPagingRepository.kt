/*
 * Declares no members, so code holding only this type cannot request chapter pages.
 */
package com.evnetra.welnezo.ui.details.webnovel.paging

interface WebNovelChaptersPagingRepository
