/*
 * Supplies the library page fragment by route lookup, throwing if none.
 */
package com.pelritro.mod_main.adapter

import androidx.fragment.app.Fragment
import app.route.RouterNavigator

internal val LibraryFragmentFactory: () -> Fragment = {
    RouterNavigator.getFragment("/library/LibraryFragment")!!
}
