/*
 * Prints the current time in milliseconds, then that time plus 10 seconds (10 × 1000 = 10000 ms
 * later).
 */
package ua.Gallatra.MuteManager;

public class Test {

	public static void main(String[] args) {
		long start = System.currentTimeMillis();
		System.out.println(start);
		int seconds = 10;
		start +=seconds*1000;
		System.out.println(start);
	}
}
