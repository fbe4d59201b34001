package app.callbacks

/**
 * Follows a pull past the top of a list: it starts, grows to a height, completes once it reaches
 * the threshold, and stops when the finger is lifted.
 */
interface ProgressListener {

    fun onStart()

    fun onProgress(height: Int)

    fun onComplete()

    fun onStop()
}
