/*
 * Extensions forwarding to Bundle's own putSize and putSizeF, which member resolution picks.
 */
package os.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun Bundle.putSize(
  key: String,
  size: Size?,
) {
  this.putSize(key, size)
}

fun Bundle.putSizeF(
  key: String,
  sizeF: SizeF?,
) {
  this.putSizeF(key, sizeF)
}
