/* Stand-in for the Bukkit server API: only what the plugin calls, written for this project. */
package org.bukkit;

public final class ChatColor {
	/**
	 * Marks the start of a colour or format code in chat text.
	 */
	public static final char COLOR_CHAR = '\u00a7';
	private static final String CODES = "0123456789abcdefklmnor";

	private ChatColor() {
	}

	/**
	 * Turns altColorChar followed by a code character into a colour code: with '&', "&cHi" becomes
	 * "\u00a7cHi". Other uses of altColorChar stay as they are.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altColorChar && CODES.indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
				c[i] = COLOR_CHAR;
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
