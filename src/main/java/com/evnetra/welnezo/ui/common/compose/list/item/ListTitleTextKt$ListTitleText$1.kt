package com.evnetra.welnezo.ui.common.compose.list.item
