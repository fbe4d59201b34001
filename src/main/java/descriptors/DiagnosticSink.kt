/*
 * Receives reported diagnostics; NoOpSink accepts every report and discards it.
 */
package descriptors

import diagnostics.Diagnostic

interface DiagnosticSink {

    fun report(diagnostic: Diagnostic)

    object NoOpSink : DiagnosticSink {
        override fun report(diagnostic: Diagnostic) {
            // Do nothing
        }
    }
}
