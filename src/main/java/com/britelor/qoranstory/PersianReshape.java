/*
 * reshape makes one pass over the string and checks each letter's neighbours to decide whether it
 * joins before and after it, then adds an offset to that letter's BASE entry. The static block
 * must fill BASE before any call, and characters without an entry pass through unchanged.
 */
package com.britelor.qoranstory;

/** Joins Persian and Arabic letters: each becomes its isolated, final, initial or medial form. */
public class PersianReshape {

	// Letters that join only the one before them.
	private static final String TWO="آأؤإاةدذرزوىژ";
	private static final String ALEF="آأإا";
	// Isolated form of each letter, at c-0x600; final, initial and medial follow it.
	private static final char[] BASE=new char[256];

	static {
		// Blocks are handed out in order from U+FE80; each letter moves f on by its form count (1
		// for ء, 2 for TWO, otherwise 4).
		char f=0xFE80;
		for (char c='ء'; c<='ي'; c++) {
			// These codes get no slot, so BASE stays 0 for them and letter() is false.
			if (c>'غ' && c<'ف') {
				continue;
			}
			BASE[c-0x600]=f;
			f+=forms(c);
		}
		// These Persian letters lie outside the run above, so their blocks are set one by one.
		String p="پچژکگی", b="\uFB56\uFB7A\uFB8A\uFB8E\uFB92\uFBFC";
		for (int i=0; i<p.length(); i++) {
			BASE[p.charAt(i)-0x600]=b.charAt(i);
		}
	}

	private static int forms(char c) {
		return c=='ء' ? 1 : TWO.indexOf(c)>=0 ? 2 : 4;
	}
	private static boolean letter(char c) {
		return c>=0x600 && c<0x700 && BASE[c-0x600]!=0;
	}
	private static boolean joinsPrev(char c) {
		return letter(c) && forms(c)>1;
	}
	private static boolean joinsNext(char c) {
		return joinsPrev(c) && forms(c)==4;
	}

	public static String reshape(String s) {
		StringBuilder out=new StringBuilder();
		for (int i=0; i<s.length(); i++) {
			char c=s.charAt(i);
			// At the end n is a space, which is not a letter, so the last letter never joins
			// forward.
			char n=i+1<s.length() ? s.charAt(i+1) : ' ';
			boolean before=i>0 && joinsNext(s.charAt(i-1)) && joinsPrev(c);
			boolean after=joinsNext(c) && joinsPrev(n);
			if (!letter(c)) {
				out.append(c);
			} else if (c=='ل' && ALEF.indexOf(n)>=0) {
				// For example, لا gives index 3, so 0xFEF5+6 is 0xFEFB; after a joining letter it
				// becomes 0xFEFC.
				out.append((char) (0xFEF5+2*ALEF.indexOf(n)+(before ? 1 : 0)));
				// The alef is already part of the ligature, so it is skipped.
				i++;
			} else {
				// For example, the middle ي of ييي joins both ways: 0xFEF1+3 gives 0xFEF4.
				out.append((char) (BASE[c-0x600]+(before ? (after ? 3 : 1) : (after ? 2 : 0))));
			}
		}
		return out.toString();
	}
}
