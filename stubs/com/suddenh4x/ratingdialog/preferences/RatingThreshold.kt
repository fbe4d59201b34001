// Stand-in for the awesome-app-rating library's threshold (com.suddenh4x.ratingdialog, not served): from
// how many stars the store step follows instead of the feedback step.
package com.suddenh4x.ratingdialog.preferences

enum class RatingThreshold(val stars: Float) { ONE(1f), TWO(2f), THREE(3f), FOUR(4f), FIVE(5f) }
