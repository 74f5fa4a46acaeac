/*
 * Builds the display title for a subscription plan from either a billing SkuDetails or a Subs
 * entry. Both title functions map a period code through frequency and literalPeriod, then format
 * those two words with the price into the subscribe_plan string. Period codes are 1 week, 2 month,
 * 3 quarter and 4 year. Any other code gives empty strings for both words.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.content.Context
import com.android.billingclient.api.SkuDetails
import com.valvobex.wallpaper.R

val knownSubscriptionSKUs = listOf(
    "app_full_sub_weekly",
    "app_full_sub_monthly",
    "app_full_sub_yearly",
    "app_sub_remove_ads_yearly"
)


fun SkuDetails.title(context: Context): String {
    // Period code derived from the SKU name: 1 week, 2 month, 3 quarter, 4 year
    val period = when {
        sku.contains("week") -> 1
        sku.contains("month") -> 2
        sku.contains("quarter") -> 3
        sku.contains("year") -> 4
        else -> 0
    }
    // Example: app_full_sub_monthly contains "month", so the period is 2, and the title takes the
    // monthly word, the price and the month word.
    return context.getString(
        R.string.subscribe_plan, frequency(context, period),
        price, literalPeriod(context, period)
    )
}


fun Subs.title(context: Context): String {
    return context.getString(
        R.string.subscribe_plan, frequency(context, period),
        price, literalPeriod(context, period)
    )
}

fun frequency(context: Context, period: Int): String {
    return when (period) {
        1 -> {
            context.getString(R.string.weekly)
        }

        2 -> {
            context.getString(R.string.monthly)
        }

        3 -> {
            context.getString(R.string.quarter)
        }

        4 -> {
            context.getString(R.string.yearly)
        }

        else -> ""
    }
}

/**
 * Gives the unit word placed after the price, using the same case order as frequency.
 */
fun literalPeriod(context: Context, period: Int): String {
    return when (period) {
        1 -> {
            context.getString(R.string.week)
        }

        2 -> {
            context.getString(R.string.month)
        }

        3 -> {
            context.getString(R.string.quarterly)
        }

        4 -> {
            context.getString(R.string.year)
        }

        else -> ""
    }
}
