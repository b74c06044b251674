/*
 * Unit tests of the time parsers and date formatters in MuteUtil and BanUtil, needing no server.
 */
package ua.Gallatra.MuteManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static ua.Gallatra.MuteManager.MuteTest.assertBetween;

import java.util.Date;
import java.util.function.ToLongFunction;

import org.junit.jupiter.api.Test;

import ua.Gallatra.MuteManager.Utils.BanUtil;
import ua.Gallatra.MuteManager.Utils.MuteUtil;

class TimeRulesTest {
	@Test
	void muteTimesTakeAUnitOrSecondsAndFallBackToHalfAnHour() {
		assertSpan(30000, MuteUtil::timeConverter, "30s");
		assertSpan(300000, MuteUtil::timeConverter, "5M");
		assertSpan(7200000, MuteUtil::timeConverter, "2h");
		// A bare number counts as seconds: 2592000 s gives 2592000000 ms.
		assertSpan(2592000000L, MuteUtil::timeConverter, "2592000");
		// An unparsable number or an unknown unit falls back to 30 minutes, 1800000 ms.
		assertSpan(1800000, MuteUtil::timeConverter, "xh");
		assertSpan(1800000, MuteUtil::timeConverter, "soon");
	}

	@Test
	void banTimesAreZeroOnlyForPermanentAndFallBackToHalfAnHour() {
		assertEquals(0, BanUtil.timeConverter("0"));
		// A fractional number is not parsed and also falls back.
		assertSpan(1800000, BanUtil::timeConverter, "1.5h");
		assertSpan(3600000, BanUtil::timeConverter, "1h");
		assertSpan(1800000, BanUtil::timeConverter, "soon");
	}

	@Test
	void datesArePaddedDayMonthYearHoursMinutes() {
		// The Date constructor counts years from 1900 and months from 0, so month index 2 prints
		// as 03.
		Date date = new Date(126, 2, 5, 9, 7);
		assertEquals("05-03-2026 09:07", MuteUtil.dateBuilder(date));
		assertEquals("05-03-2026 09:07", BanUtil.dateBuilder(date));
		assertEquals("25-12-2026 23:45", MuteUtil.dateBuilder(new Date(126, 11, 25, 23, 45)));
	}

	private static void assertSpan(long span, ToLongFunction<String> converter, String time) {
		// The converters return an end time, not a span, so it is bracketed by clock readings
		// taken around the call.
		long before = System.currentTimeMillis();
		long end = converter.applyAsLong(time);
		assertBetween(before + span, System.currentTimeMillis() + span, end);
	}
}
