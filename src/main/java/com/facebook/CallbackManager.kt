package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/** Defines the interface for callback manager delegates. */
interface CallbackManager {
  /**
   * Called when an activity is called to return from another activity. The result data will be
   * packaged as parameter.
   *
   * @param requestCode the request code called to start the activity
   * @param resultCode the result code returned
   * @param data the result data
   * @return {@code true} if the result was handled
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

  /**
   * Groups the three onActivityResult arguments into one value object.
   */
  data class ActivityResultParameters(
      val requestCode: Int,
      val resultCode: Int,
      val data: Intent?
  )

  /**
   * Each create() call returns a new CallbackManagerImpl, so callers that share one manager must
   * keep the instance.
   */
  object Factory {
    @JvmStatic
    /** Create a concrete CallbackManager */
    fun create(): CallbackManager = CallbackManagerImpl()
  }
}
