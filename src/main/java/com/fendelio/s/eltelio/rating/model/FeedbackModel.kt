/*
 * Holds a user's feedback text and date string, and every field has a default so it can be built
 * without arguments.
 */
package com.fendelio.s.eltelio.rating.model

data class FeedbackModel(
    val userId: Long = 0,
    val feedback: String = "",
    val date: String = ""
)
