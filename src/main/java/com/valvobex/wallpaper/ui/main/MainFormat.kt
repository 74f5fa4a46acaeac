package com.valvobex.wallpaper.ui.main

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** The coins balance in thousands, one decimal at most, never rounded up: 1500 -> "1.5". */
val FORMAT = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.DOWN }
