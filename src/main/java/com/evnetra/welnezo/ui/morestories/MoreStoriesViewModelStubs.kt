package com.evnetra.welnezo.ui.morestories
