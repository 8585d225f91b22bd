package com.bt.cinmeapp

import android.app.Application
import com.bt.reg.R

class BMSCinemaApplication : Application() {
    val codeProvider = CodeProvider(this)
    val domainPrefix = "https://"
    /**
     * Rebuilt from resources on every read and always ends with a slash.
     */
    val cinemaPrefix get() = "$domainPrefix${resources.getString(R.string.bms_domain_name)}/"
    // Set when a company code is entered on the splash screen.
    var cinemaCode: String? = null
    var cinemaUrl: String? = null
}

class CodeProvider(val app: BMSCinemaApplication)
