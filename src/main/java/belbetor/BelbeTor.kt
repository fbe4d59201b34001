package belbetor

import androidx.work.d_2
import androidx.work.impl.utils.futures.a_2
import r2.h

val TAG: String = h.g("ConstraintTrkngWrkr")

fun setFailure(future: a_2<d_2.a_2>): Boolean = future.i(d_2.a_2.a_3())
