/*
 * Bundles a list of ad positions with a string-keyed shares map.
 */
package com.valvobex.ad.model

import com.valvobex.ad.loader.AdPosition

data class AdConfig(val adPositions: List<AdPosition>, val adShares: Map<String, String>)
