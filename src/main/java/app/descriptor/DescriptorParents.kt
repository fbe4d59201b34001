package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import radix.TreeTraversal

class DescriptorParents<N>(private val useOriginal: Boolean) : TreeTraversal.ParentsProvider<N> {

    // Overridden descriptors of the node (or of its original when useOriginal is set), empty when there are none
    override fun parentsOf(node: N): Iterable<CallableMemberDescriptor> {
        // A null node casts cleanly, but any non-null node that is not a CallableMemberDescriptor
        // throws here.
        var descriptor = node as CallableMemberDescriptor?
        if (useOriginal) descriptor = descriptor?.a()
        // A null descriptor falls back to an empty list, so callers never receive null.
        return descriptor?.e() ?: emptyList()
    }

}
