/*
 * Wraps a Java annotation as an AnnotationSource whose source is always SourceElement.NONE.
 */
package app.reflect

import app.source.AnnotationSource
import app.source.SourceElement
import java.lang.annotation.Annotation

class AnnotationSourceAdapter(
    val annotation: Annotation
): AnnotationSource
{
    override val source: SourceElement
        get() = SourceElement.NONE
}
