/*
 * Routes the feedback screen's camera and album actions through a runtime permission check. The
 * two *WithPermissionCheck functions call openCamera or openAlbum directly when the permission is
 * already held. Otherwise they request it under its own request code. handlePermissionResult
 * receives that code back and either opens the feature or picks the never-ask-again or denied
 * callback.
 */
package com.pelritro.mod_mine.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request codes tell handlePermissionResult which permission a result belongs to; results with any
 * other code are ignored.
 */
const val CAMERA_REQUEST_CODE = 0
@JvmField
val CAMERA_PERMISSIONS = arrayOf("android.permission.CAMERA")
const val STORAGE_REQUEST_CODE = 1
@JvmField
val STORAGE_PERMISSIONS = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun FeedbackActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        CAMERA_REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openCamera()
            } else {
                // After a denial, a false rationale flag means the user chose not to be asked
                // again, so the never-ask-again callback runs; otherwise the plain denial callback
                // runs.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
                    onCameraNeverAskAgain()
                } else {
                    onCameraDenied()
                }
            }
        }
        STORAGE_REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openAlbum()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
                    onStorageNeverAskAgain()
                } else {
                    onStorageDenied()
                }
            }
        }
    }
}

fun FeedbackActivity.openCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *CAMERA_PERMISSIONS)) {
        openCamera()
    } else {
        ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE)
    }
}

fun FeedbackActivity.openAlbumWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *STORAGE_PERMISSIONS)) {
        openAlbum()
    } else {
        ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE)
    }
}
