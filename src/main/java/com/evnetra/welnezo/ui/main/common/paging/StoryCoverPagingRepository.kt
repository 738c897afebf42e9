package com.evnetra.welnezo.ui.main.common.paging

/**
 * 스토리 커버 목록을 Paging3로
 */
interface StoryCoverPagingRepository
