/*
 * Checks reshape against code points written out for short inputs: joining positions, letters that
 * join only backward, Persian letters outside the Arabic run, lam-alef ligatures, and non-letters.
 */
package com.britelor.qoranstory;

import static com.britelor.qoranstory.PersianReshape.reshape;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianReshapeTest {

	@Test
	public void fourPositionsInAWord() {
		assertEquals("\uFEF1", reshape("ي"));
		assertEquals("\uFEF3\uFEF4\uFEF2", reshape("ييي"));
	}

	@Test
	public void lettersJoiningOnlyBefore() {
		assertEquals("\uFEF3\uFEEE\uFEF1", reshape("يوي"));
		// ء has one form and joins neither way, so both ي stay isolated.
		assertEquals("\uFEF1\uFE80\uFEF1", reshape("يءي"));
	}

	@Test
	public void persianLetters() {
		assertEquals("\uFB58\uFBFF\uFB8B", reshape("پیژ"));
		assertEquals("\uFB90\uFB95\uFB7B", reshape("کگچ"));
	}

	@Test
	public void lamAlef() {
		assertEquals("\uFEFB", reshape("لا"));
		// ب is initial because ل joins back; the ligature takes its final form, 0xFEF5+0+1.
		assertEquals("\uFE91\uFEF6", reshape("بلآ"));
	}

	@Test
	public void otherCharactersStayAndBreakJoining() {
		// Space, digit and Latin text pass through unchanged and stop the letters on each side
		// from joining.
		assertEquals("\uFE8F \uFE8F1a.", reshape("ب ب1a."));
	}
}
