/*
 * Keeps a static free list of 8192-byte segments capped at 65536 bytes. take pops from head and
 * recycle pushes onto it, both under the SegmentPool.class lock so head and byteCount always
 * change together. Static coroutine helpers start a continuation and, if that throws, pass the
 * failure to the completion before rethrowing; wrapResult and recoverResult convert between plain
 * results and CompletedWithHandler or CompletedExceptionally states. hasSpecialSupertype walks a
 * TypeCheckerContext's deque and visited set between begin and end. The instances serve several
 * callback interfaces: integer interpolation, a buffered-sink factory, a GIF-to-bytes transcoder,
 * reporters that throw, and visitor methods that mostly return null.
 */
package okio.core;

import app.AppInjector;

import buffered.RealBufferedSink;

import bytebuffers.ByteBufferUtil;

import bytes.BytesResource;

import checker.TypeCheckerContext;

import classes.ClassDescriptorImpl;

import completion.AbstractCoroutine;
import completion.CompletedExceptionally;
import completion.CompletedWithHandler;

import coroutines.Continuation;

import descriptors.DeclarationDescriptor;
import descriptors.DescriptorVisitor;
import descriptors.EnumEntryDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.PackageFragmentDescriptor;
import descriptors.TypeAliasDescriptor;
import descriptors.TypeConstructor;
import descriptors.TypeParameter;
import descriptors.TypeParameterDescriptor;
import descriptors.ValueParameter;

import evaluators.FloatEvaluator;

import functions.DescriptorPredicate;
import functions.Function2;

import gif.GifDrawable;

import intrinsics.Intrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.checker.UtilsKt;

import metadata.MetadataVisitor;

import options.Options;

import reporting.TypeErrorReporter;

import resources.Resource;

import runners.CoroutineRunner;

import sinks.BufferedSink;
import sinks.SinkFactory;

import transcoding.IncompleteHierarchyReporter;

import types.ActivitySingleCountryBinding;
import types.ErrorType;
import types.KotlinType;
import types.SimpleType;

import units.Unit;

public class SegmentPool implements IncompleteHierarchyReporter, FloatEvaluator, MetadataVisitor, SinkFactory, DescriptorVisitor, TypeErrorReporter {

    /**
     * Top of the free list, chained through Segment.next; read and written only while holding the
     * SegmentPool.class lock.
     */
    public static Segment head;

    /**
     * Bytes held by the pool, counted as 8192 per pooled segment whatever it contains; recycle
     * keeps it at or below 65536 and take lowers it by 8192 per pop.
     */
    public static long byteCount;

    public static String label;

    public static final SegmentPool INSTANCE = new SegmentPool();

    public static final int[] PRIMARY_TABLE = {27, 2, 34, 34, 31, 17, 61, 69, 28, 47, 100, 55, 23, 0, 45, 76, 59, 20, 68, 64, 11, 0,
            0, 88, 1, 17, 38, 41, 24, 17, 19, 51, 8, 56, 3, 98, 31, 103, 11, 37, 22, 63, 46, 35, 28, 18, 53, 57, 30,
            101, 42, 36, 31, 74, 23, 102, 31, 47, 23, 69, 47, 100, 15, 115, 56, 5, 122, 117, 10, 22, 4, 58, 29, 58, 38,
            25, 27, 62, 12, 12, 3, 58, 61, 91, 47, 18, 117, 67, 60, 61, 93, 30, 26, 3, 49, 34, 28, 60, 24, 62, 47, 34,
            11, 88, 25, 23, 57, 64, 25, 88, 23, 77, 22, 96, 113, 72, 23, 62, 46, 88, 2, 58, 4, 60, 27, 1, 11, 7, 13, 6,
            61, 96, 3, 1, 23, 6, 20, 47, 88, 89, 24, 16, 31, 49, 4, 102, 4, 44, 20, 45, 38, 5, 27, 72, 24, 14, 26, 92,
            53, 65, 8, 61, 114, 114, 22, 47, 92, 25, 1, 19, 89, 38, 40, 41, 33, 34, 59, 42, 38, 6, 27, 58, 3, 67, 8, 45,
            50, 38, 29, 1, 23, 57, 46, 100, 62, 9, 20, 23, 104, 71, 23, 50, 23, 46, 31, 119, 15, 67, 8, 23, 117, 70, 20,
            23, 89, 59, 26, 17, 54, 17, 23, 2, 53, 63, 20, 1, 46, 7, 45, 31, 7, 1, 20, 62, 62, 38, 0, 18, 20, 2, 45, 2,
            54, 18, 47, 50, 27, 78, 30, 60, 11, 70, 2, 100, 11, 67, 14, 56, 88, 91, 61, 63, 38, 59, 29, 57, 34, 18, 27,
            2, 12, 71, 3, 6, 41, 123, 0, 16, 27, 69, 13, 72, 61, 31, 4, 116, 23, 42, 21, 102, 0, 30, 31, 45, 23, 0, 41,
            34, 19, 14, 20, 106, 41, 114, 22, 98, 122, 66, 56, 62, 33, 18, 22, 101, 28, 40, 40, 16, 45, 46, 13, 40, 45,
            88, 1, 3, 33, 22, 11, 60, 38, 26, 1, 41, 0, 79, 2, 0, 0, 47, 44, 22, 33, 1, 46, 47, 105, 64, 25, 117, 61,
            124, 62, 20, 5, 0, 61, 75, 8, 4, 26, 103, 0, 63, 24, 19, 113, 65, 23, 58, 53, 113, 31, 0, 24, 13, 20, 62,
            42, 89, 45, 117, 19, 19, 45, 57, 4, 33, 20, 16, 57, 99, 23, 50, 19, 21, 47, 118, 8, 6, 12, 27, 83, 0, 3, 74,
            38, 26, 0, 102, 28, 40, 40, 18, 16, 3, 3, 95, 116, 122, 26, 3, 38, 13, 61, 75, 4, 37, 43, 117, 15, 0, 46,
            17, 34, 90, 26, 60, 57, 92, 44, 45, 23, 62, 47, 72, 15, 70, 14, 97, 122, 64, 0, 46, 15, 94, 2, 63, 53, 89,
            47, 40, 41, 69, 56, 56, 33, 64, 3, 60, 27, 58, 8, 74, 24, 89, 26, 15, 8, 74, 0, 15, 38, 18, 24, 47, 3, 100,
            3, 75, 50, 65, 44, 100, 27, 7, 3, 57, 126, 69, 20, 72, 0, 94, 45, 102, 54, 39, 0, 1, 49, 69, 12, 59, 3, 120,
            28, 18, 11, 37, 8, 47, 33, 80};

    public static final int[] SECONDARY_TABLE = {24, 0, 127, 47, 42, 45, 31, 1, 0, 45, 96, 29, 0, 2, 53, 4, 0, 22, 88, 123, 20, 44, 7,
            18, 40, 28, 28, 59, 44, 40, 15, 0, 13, 53, 53, 64, 3, 102, 33, 6, 11, 46, 42, 34, 25, 0, 42, 13, 24, 59, 28,
            27, 44, 47, 100, 2, 44, 61, 37, 58, 0, 89, 53, 0, 13, 62, 64, 98, 60, 63, 85, 35, 27, 0, 62, 37, 44, 41, 38,
            14, 13, 92, 33, 96, 3, 48, 112, 74};

    public static final int[] TERTIARY_TABLE = {2, 16, 58, 17, 42, 45, 34, 4, 44, 72, 28, 68, 41, 72, 23, 71, 20, 20, 4, 0, 59, 16,
            62, 2, 1, 102, 28, 94, 3, 62, 38, 68, 59, 58, 45, 88, 0, 31, 34, 70};

    public static final SegmentPool SHARED_INSTANCE = new SegmentPool();

    /**
     * Intercepts the given continuation and resumes it with Unit through resumeCancellableWith. If
     * anything throws, the throwable goes to completion as a failure result and is then rethrown,
     * so both the completion and the caller see it; completion must be an AbstractCoroutine or the
     * cast fails inside the handler.
     */
    public static final void startCoroutineCancellable(Continuation this_runSuspending, Continuation completion) {
        try {
            Continuation createCoroutineUnintercepted = AppInjector.intercepted(this_runSuspending);
            Unit unit = Unit.INSTANCE;
            CoroutineRunner.resumeCancellableWith(createCoroutineUnintercepted, unit, null);
        } catch (Throwable t) {
            Object result = ResultKt.createFailure(t);
            ((AbstractCoroutine) completion).resumeWith(result);
            throw t;
        }
    }

    /**
     * Same flow as startCoroutineCancellable, except that the continuation is first created from
     * the function, receiver and completion before it is intercepted and resumed with Unit.
     */
    public static void startCoroutineCancellableWithReceiver(Function2 this_startCoroutine, Object receiver, Continuation completion, DescriptorPredicate onCancellation, int mask) {
        try {
            Continuation created = AppInjector.createCoroutineUnintercepted(this_startCoroutine, receiver, completion);
            Continuation createCoroutineUnintercepted = AppInjector.intercepted(created);
            Unit unit = Unit.INSTANCE;
            CoroutineRunner.resumeCancellableWith(createCoroutineUnintercepted, unit, null);
        } catch (Throwable t) {
            Object result = ResultKt.createFailure(t);
            completion.resumeWith(result);
            throw t;
        }
    }

    // Reuses a pooled segment when one is available, otherwise allocates a new one.
    public static Segment take() {
        // The pop and the byteCount update happen under one lock so a concurrent recycle cannot
        // see a head and count that disagree; a new Segment is allocated outside the lock when the
        // list is empty.
        synchronized (SegmentPool.class) {
            Segment result = head;
            if (result != null) {
                head = result.next;
                // Detaching the segment gives the caller a segment whose next is null, which is
                // also what recycle demands before it will take the segment back.
                result.next = null;
                byteCount -= 8192;
                return result;
            }
        }
        return new Segment();
    }

    public static final Object wrapResult(Object this_wrapResult, DescriptorPredicate onCancellation) {
        // When ex is null the value is returned as is, or wrapped with onCancellation when a
        // handler is given; a non-null ex becomes a CompletedExceptionally.
        Throwable ex = Result.a(this_wrapResult);
        if (ex == null) {
            if (onCancellation != null) {
                CompletedWithHandler completedWithHandler = new CompletedWithHandler(
                        this_wrapResult, onCancellation);
                return completedWithHandler;
            }
            return this_wrapResult;
        }
        CompletedExceptionally completedExceptionally = new CompletedExceptionally(ex, false, 2);
        return completedExceptionally;
    }

    // Walks the supertypes breadth-first and reports whether any of them is special under the given policy.
    public static final boolean hasSpecialSupertype(TypeCheckerContext this_hasSpecialSupertype, KotlinType type, TypeCheckerContext.SupertypeMode supertypesPolicy) {
        // The type itself gets the same test that is later applied to each transformed supertype:
        // c holds and it is not marked nullable, or it is an ErrorType. A match returns true at
        // once without touching the context's deque or set.
        if (!((UtilsKt.c(type) && !type.isMarkedNullable()) || type instanceof ErrorType)) {
            // begin must run before the deque and set are read; if either is still null
            // afterwards, throwNpe ends the call.
            TypeCheckerContext.begin(this_hasSpecialSupertype);

            ArrayDeque<KotlinType> supertypesDeque = this_hasSpecialSupertype.supertypesDeque;
            if (supertypesDeque == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Set visitedSupertypes = this_hasSpecialSupertype.supertypesSet;
            if (visitedSupertypes == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // push puts the start type at the front and pop takes from the front, while add
            // appends supertypes at the back, so types are handled in the order they were found.
            supertypesDeque.push(type);
            while (!supertypesDeque.isEmpty()) {
                // Caps the walk: once more than 1000 distinct types have been visited it throws
                // IllegalStateException, and the message lists every visited supertype.
                if (visitedSupertypes.size() > 1000) {
                    String str = "Too many supertypes for type: " + type + ". " + "Supertypes = " + CollectionsKt___CollectionsKt.t1(visitedSupertypes, null, null, null, 0, null, null, 63);

                    throw new IllegalStateException(str.toString());
                }

                // Everything taken off the deque is cast to SimpleType, so each value returned by
                // transformType must be a SimpleType or this cast throws.
                SimpleType next = (SimpleType) supertypesDeque.pop();
                Intrinsics.checkNotNullExpressionValue(next, "current");
                // The visited set skips duplicates, so a type reached twice, including through a
                // cycle, is expanded only once and the loop ends.
                if (!visitedSupertypes.add(next)) {
                    continue;
                }
                TypeCheckerContext.SupertypeMode policy;
                // A nullable type, or a policy equal to the Companion instance, leaves policy
                // null, so that type's supertypes are not expanded at all.
                if (next.isMarkedNullable()) {
                    policy = TypeCheckerContext.SupertypeMode.Companion.INSTANCE;
                } else {
                    policy = supertypesPolicy;
                }
                if (Intrinsics.areEqual(policy, TypeCheckerContext.SupertypeMode.Companion.INSTANCE)) {
                    policy = null;
                }

                if (policy != null) {
                    for (SimpleType supertype : next.getConstructor().getSupertypes()) {
                        Intrinsics.checkNotNullExpressionValue(supertype, "supertype");

                        KotlinType transformed = policy.transformType(supertype);
                        if ((UtilsKt.c(transformed) && !transformed.isMarkedNullable()) || transformed instanceof ErrorType) {
                            // end must run on this early exit as well as after the loop, so the
                            // context is closed on both return paths that called begin.
                            TypeCheckerContext.end(this_hasSpecialSupertype);
                            return true;
                        }

                        supertypesDeque.add(transformed);
                    }
                }
            }

            TypeCheckerContext.end(this_hasSpecialSupertype);
            return false;
        }
        return true;
    }

    public static final boolean containsRawOrDynamicTypes(ActivitySingleCountryBinding hasRawOrDynamicTypes) {
        // Each call builds a fresh TypeCheckerContext, so its deque and set are not shared between
        // calls.
        TypeCheckerContext context = new TypeCheckerContext(false, false, 2);

        TypeCheckerContext.SupertypeMode supertypeMode = TypeCheckerContext.SupertypeMode.DefaultMode.INSTANCE;

        return hasSpecialSupertype(context, AppInjector.asKotlinType(hasRawOrDynamicTypes), supertypeMode);
    }

    public static final Object recoverResult(Object unwrap, Continuation owner) {
        // Turns a CompletedExceptionally back into a failure result holding its cause; any other
        // value is returned unchanged, the reverse of wrapResult.
        if (unwrap instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) unwrap).cause);
        }

        return unwrap;
    }

    // Returns a segment to the pool unless it is shared or the pool already holds 64 KiB.
    public static void recycle(Segment segment) {
        // Precondition: the segment must be detached, with both next and owner null, or an
        // IllegalArgumentException with no message is thrown.
        if (!(segment.next == null && segment.owner == null)) {
            throw new IllegalArgumentException();
        }
        // Shared segments are dropped without being pooled, so byteCount never includes them.
        if (segment.shared) {
            return;
        }
        synchronized (SegmentPool.class) {
            long newByteCount = byteCount + 8192;
            // Example: with seven segments pooled, 57344 + 8192 = 65536 is accepted; with eight
            // pooled, 65536 + 8192 exceeds the cap and the segment is left for the garbage
            // collector.
            if (newByteCount > 65536) {
                return;
            }
            byteCount = newByteCount;
            segment.next = SegmentPool.head;
            // pos and limit are reset so a later take hands out an empty segment.
            segment.pos = 0;
            segment.limit = 0;
            SegmentPool.head = segment;
        }
    }

    public SegmentPool() {
    }

    @Override
    public void reportIncompleteHierarchy(DeclarationDescriptor descriptor, List unresolved) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // descriptor is cast to ClassDescriptorImpl to read its name, so any other descriptor type
        // throws ClassCastException before the message is built.
        throw new IllegalStateException("Incomplete hierarchy for class " + ((ClassDescriptorImpl) descriptor).name + ", unresolved classes " + unresolved);
    }

    @Override
    public Object visitTypeParameter(TypeParameterDescriptor descriptor, Object obj) {
        // Delegates to visitDescriptor, whose throw null ends the call with a
        // NullPointerException.
        return visitDescriptor(descriptor, obj);
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Unboxes both endpoints, so a null start or end throws NullPointerException.
        Integer start = (Integer) startValue;
        Integer end = (Integer) endValue;
        int startInt = start;
        // The float result is truncated toward zero. Example: fraction 0.5, start 10, end 15 gives
        // 0.5 * 5 + 10 = 12.5, which becomes 12; start 0 and end -5 give -2.5, which becomes -2.
        return (int) (fraction * (end.intValue() - startInt) + startInt);
    }

    @Override
    public SimpleType createIntersectionType(Collection this_with) {
        // Always throws; the message lists the offending collection's elements.
        throw new AssertionError("There should be no intersection type in existing descriptors, but found: " + CollectionsKt___CollectionsKt.t1(this_with, null, null, null, 0, null, null, 63));
    }

    @Override
    public void reportVisibilityError(CallableMemberDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    @Override
    public Object visitPackage(ModuleDescriptor descriptor, Object obj) {
        // Same delegation as visitTypeParameter, so it also ends in a NullPointerException.
        return visitDescriptor(descriptor, obj);
    }

    @Override
    public BufferedSink newBufferedSink(int i) {
        // Clamps the requested size to the range 4096 to 1048576: 100 becomes 4096, 8192 stays
        // 8192, and 2000000 becomes 1048576. The clamped value goes to a sink over a new empty
        // Buffer.
        int minSize = Math.min(1048576, Math.max(4096, i));
        return new RealBufferedSink(new okio.Buffer(), minSize);
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Reads through a read-only view of the GIF decoder's data.
        ByteBuffer buffer = ((GifDrawable) resource.get()).state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
        ByteBufferUtil.SafeArray safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] data = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            safeArray = new ByteBufferUtil.SafeArray(data, arrayOffset, limit);
        } else {
            safeArray = null;
        }
        byte[] bytes;
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            bytes = buffer.array();
        } else {
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new BytesResource(bytes);
    }

    @Override
    public Object visitDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.b_2 descriptor, Object obj) {
        throw null;
    }

    /**
     * The visitor callbacks below ignore their arguments and return null.
     */
    @Override
    public Object visitClassDescriptor(DeclarationDescriptor descriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitPropertyAccessor(TypeParameter descriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitValue(ValueParameter descriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitEnumEntry(EnumEntryDescriptor descriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitFunction(FunctionDescriptor descriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitModule(PackageFragmentDescriptor descriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitTypeAlias(TypeAliasDescriptor descriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitTypeConstructor(TypeConstructor descriptor, Object obj) {
        return null;
    }

    @Override
    public String describeClass(DeclarationDescriptor klass) {
        return null;
    }

    /**
     * Reports that nullable supertypes are not allowed.
     */
    @Override
    public boolean allowsNullableSupertypes() {
        return false;
    }

    @Override
    public Object getDefaultValue(DeclarationDescriptor classDescriptor) {
        return null;
    }

    /**
     * Records nothing; the call has no effect.
     */
    @Override
    public void recordSupertype(SimpleType supertype, DeclarationDescriptor owner) {
    }
}
