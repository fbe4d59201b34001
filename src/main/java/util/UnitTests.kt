package util

import android.os.Build

/**
 * True when the code runs in a local unit test on the JVM (Robolectric, which reports the
 * fingerprint "robolectric"), not on a device.
 */
val isInLocalUnitTest: Boolean
    get() = Build.FINGERPRINT == "robolectric"
