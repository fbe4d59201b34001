/*
 * Extension that forwards to Bundle's own putBinder, because member functions win overload
 * resolution.
 */
package os.bundle

import android.os.Bundle
import android.os.IBinder

fun Bundle.putBinder(
  key: String,
  binder: IBinder?,
) {
  this.putBinder(key, binder)
}
