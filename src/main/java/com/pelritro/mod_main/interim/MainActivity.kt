package com.pelritro.mod_main.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Interim placeholder, only while ui/MainActivity.kt is left out of the build (it needs the three
 * tab fragments of mod_wheel, mod_game and mod_mine). It gives SplashActivity the same class and
 * start(context) to open. Delete this file when ui/MainActivity.kt comes into the build.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
