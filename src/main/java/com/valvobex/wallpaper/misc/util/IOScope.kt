package com.valvobex.wallpaper.misc.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App-wide scope for background work that outlives screens (reports, subscription state). */
object IOScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)
