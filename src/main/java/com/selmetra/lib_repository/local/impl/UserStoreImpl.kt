/*
 * Implements the memberless UserSettings and holds a context and user id.
 */
package com.selmetra.lib_repository.local.impl

import android.content.Context
import settings.UserSettings

class UserStoreImpl(val context: Context, val userId: Long) : UserSettings
