/*
 * Wraps a descriptor as a constant value whose own value is always null; both constructors just
 * store their argument in descriptor.
 */
package descriptors

import constants.ConstantValue
import declarations.ClassDescriptor

class DescriptorValue : ConstantValue<Any?> {
    val descriptor: Any?

    constructor(descriptor: ClassDescriptor) : super(null) {
        this.descriptor = descriptor
    }

    constructor(descriptor: Any?) : super(null) {
        this.descriptor = descriptor
    }
}
