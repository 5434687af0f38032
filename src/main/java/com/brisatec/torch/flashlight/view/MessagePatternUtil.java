/*
 * Reports whether a character appears outside apostrophe-quoted text in a pattern, skipping quoted
 * runs and doubled apostrophes; a null pattern gives false.
 */
package com.brisatec.torch.flashlight.view;

public class MessagePatternUtil {

	/**
	 * Returns how many characters to skip from the apostrophe at start; for "'b's" with start 0,
	 * the quote, the b and the closing quote give 3, which leaves the s unquoted.
	 */
	private static int skipQuotedSection(CharSequence pattern, int start, int patternLength) {
		// Two apostrophes in a row are skipped together.
		if (start + 1 < patternLength && pattern.charAt(start + 1) == '\'') {
			return 2;
		}
		// Otherwise count characters up to and including the closing apostrophe.
		int length = 1;
		int i = start + 1;
		while (i < patternLength) {
			if (pattern.charAt(i) == '\'') { // single quote
				length++;
				if (i + 1 < patternLength && pattern.charAt(i + 1) == '\'') {
					i += 2;
					length++;
					continue;
				}
				return length;
			}
			++i;
			length++;
		}
		// An unclosed quote runs to the end, so the rest of the pattern counts as quoted.
		return length;
	}

	public static boolean containsUnquotedS(CharSequence pattern) {
		return containsUnquotedChar(pattern, 's');
	}

	public static boolean containsUnquotedChar(CharSequence pattern, char ch) {
		if (pattern == null) {
			return false;
		} else {
			int patternLength = pattern.length();
			int i = 0;

			while (true) {
				while (i < patternLength) {
					char charAtI = pattern.charAt(i);
					if (charAtI == '\'') {
						i += skipQuotedSection(pattern, i, patternLength);
					} else if (charAtI == ch) {
						return true;
					} else {
						++i;
					}
				}

				return false;
			}
		}
	}
}
