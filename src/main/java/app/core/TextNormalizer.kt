/*
 * Rewrites text one character at a time. Each char is NFKD-decomposed and its combining marks are
 * stripped. A few Latin letters and the Greek letters are then mapped to ASCII or to uppercase
 * Greek. A replacement can change the length, so a running offset maps input positions onto the
 * growing builder. Spanned input keeps its spans on the result.
 */
package app.core

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.text.Normalizer
import java.util.regex.Pattern

class TextNormalizer(isNumericCheck: Boolean) {

	fun removeDiacritics(input: CharSequence): CharSequence {
		val localizedInput = StringBuilder(input)
		val length = input.length
		// Replacements can change the length, so builder positions drift from input positions
		var offset = 0
		for (i in 0 until length) {
			val temp = input[i]
			// NFKD splits a precomposed letter into a base and marks ("é" becomes "e" plus U+0301)
			// and expands compatibility forms (the "ﬁ" ligature becomes "fi").
			val normalizedString = Normalizer.normalize(temp.toString(), Normalizer.Form.NFKD)
			val asciiString = DIACRITICS_PATTERN.matcher(normalizedString).replaceAll("")

			// NFKD does not decompose these letters, so the mark strip leaves them unchanged and
			// they are mapped here explicitly.
			val cYrillic = asciiString
				.replace("Œ", "OE")
				.replace("œ", "oe")
				.replace("Ł", "L")
				.replace("ł", "l")
				.replace("Đ", "DJ")
				.replace("đ", "dj")

			// Uppercase Greek letters that look like Latin capitals become those capitals; others,
			// such as Γ, stay Greek.
			val cGreek = cYrillic
				.replace("Α", "A")
				.replace("Β", "B")
				.replace("Ε", "E")
				.replace("Ζ", "Z")
				.replace("Η", "H")
				.replace("Ι", "I")
				.replace("Κ", "K")
				.replace("Μ", "M")
				.replace("Ν", "N")
				.replace("Ο", "O")
				.replace("Ρ", "P")
				.replace("Τ", "T")
				.replace("Υ", "Y")
				.replace("Χ", "X")

			// Lowercase Greek becomes uppercase: a Latin capital where one looks alike (α to A),
			// otherwise the Greek capital (γ to Γ); final ς becomes Σ like σ.
			val replacedTemp = cGreek
				.replace("α", "A")
				.replace("β", "B")
				.replace("γ", "Γ")
				.replace("δ", "Δ")
				.replace("ε", "E")
				.replace("ζ", "Z")
				.replace("η", "H")
				.replace("θ", "Θ")
				.replace("ι", "I")
				.replace("κ", "K")
				.replace("λ", "Λ")
				.replace("μ", "M")
				.replace("ν", "N")
				.replace("ξ", "Ξ")
				.replace("ο", "O")
				.replace("π", "Π")
				.replace("ρ", "P")
				.replace("σ", "Σ")
				.replace("τ", "T")
				.replace("υ", "Y")
				.replace("φ", "Φ")
				.replace("χ", "X")
				.replace("ψ", "Ψ")
				.replace("ω", "Ω")
				.replace("ς", "Σ") //for end of word sigma

			// For example, with "Œb": at i=0 "OE" replaces [0,1) and offset becomes 1, so at i=1
			// 'b' sits at [2,3).
			localizedInput.replace(i + offset, i + offset + 1, replacedTemp)
			offset += replacedTemp.length - 1
		}
		if (input is Spanned) {
			val tempSpannable: Spannable = SpannableString(localizedInput)
			// Spans keep their input positions, and the end is capped at the shorter length so the
			// copy never runs past the new text.
			TextUtils.copySpansFrom(input, 0, minOf(length, localizedInput.length), null, tempSpannable, 0)
			return tempSpannable
		}
		return localizedInput.toString()
	}

	companion object {
		@JvmField
		val DIACRITICS_PATTERN: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}")
	}


}
