package com.valvobex.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

fun Long?.formatTime(): String{
    var result = ""
    try {
        result = if (this != null && this > 0){
            // Values under 13 digits are taken as seconds and scaled to milliseconds. Null, zero
            // and negative values give "".
            StringExtension.SMD.format(Date(if (this.toString().length < 13) this * 1000 else this))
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
