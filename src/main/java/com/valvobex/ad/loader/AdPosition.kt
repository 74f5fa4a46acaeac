package com.valvobex.ad.loader

import com.valvobex.ad.model.AdId

/**
 * A placement (oid) with its ad format (see AdLoaderImpl.load) and the ad units tried in priority
 * order.
 */
data class AdPosition(val oid: String, val format: Int, val adIds: List<AdId>)
