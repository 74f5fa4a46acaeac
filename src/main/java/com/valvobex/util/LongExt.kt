/*
 * Time helpers that accept seconds or milliseconds and tell them apart by digit count: a value
 * with fewer than 13 digits is read as seconds and multiplied by 1000. isToday and
 * getToDayResidueTime work in the device's default time zone.
 */
package com.valvobex.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Any exception from formatting is swallowed and gives "".
 */
fun Long?.formatTime(): String{
    var result = ""
    try {
        result = if (this != null && this > 0){
            // Values under 13 digits are taken as seconds and scaled to milliseconds. Null, zero
            // and negative values give "".
            StringExtension.DATE_FORMAT.format(Date(if (this.toString().length < 13) this * 1000 else this))
        }else{
            ""
        }
    }catch (e: Exception){

    }

    return result
}


@SuppressLint("SimpleDateFormat")
infix fun Long.isToday(targetTime: Long): Boolean{
    // Compares calendar days in the default time zone, after the same seconds-to-milliseconds
    // scaling.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    return sdf.format(Date(if (this.toString().length < 13) this * 1000 else this)) == sdf.format(Date(if (targetTime.toString().length < 13) targetTime * 1000 else targetTime))
}

/**
 * Seconds left from [time] until the next local midnight; [time] is read like isToday reads it
 * (values under 13 digits are seconds).
 */
fun getToDayResidueTime(time: Long): Long {
    val millis = if (time.toString().length < 13) time * 1000 else time
    // Finds the next local midnight by adding a day and then zeroing the time. Example: 23:59:30
    // gives 30 seconds, and exactly midnight gives 86400, a full day.
    val midnight = Calendar.getInstance().apply {
        timeInMillis = millis
        add(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // Integer division drops leftover milliseconds, so 30.9 seconds reads as 30.
    return (midnight.timeInMillis - millis) / 1000
}
