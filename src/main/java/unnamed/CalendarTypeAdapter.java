/*
 * Gson adapter that stores a Calendar as a JSON object of six integer fields, from year down to
 * second, and rebuilds a GregorianCalendar in the default time zone from them; JSON null maps to
 * null in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

final class CalendarTypeAdapter extends TypeAdapter<Calendar> {
	CalendarTypeAdapter() {
	}

	@Override
	public Calendar read(final JsonReader reader) throws IOException {

		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
		} else {
			reader.beginObject();
			int year = 0;
			int month = 0;
			int dayOfMonth = 0;
			int hourOfDay = 0;
			int minute = 0;
			int second = 0;
			while (reader.peek() != JsonToken.END_OBJECT) {
				String name = reader.nextName();
				// nextInt runs for every name, so an unknown field must still hold an integer or
				// reading fails with an exception.
				int value = reader.nextInt();
				if ("year".equals(name)) {
					year = value;
				} else if ("month".equals(name)) {
					month = value;
				} else if ("dayOfMonth".equals(name)) {
					dayOfMonth = value;
				} else if ("hourOfDay".equals(name)) {
					hourOfDay = value;
				} else if ("minute".equals(name)) {
					minute = value;
				} else if ("second".equals(name)) {
					second = value;
				}
			}
			reader.endObject();
			// Missing fields stay 0 and GregorianCalendar is lenient, so an object with only year
			// yields day 0 of January, which rolls back to the last day of the prior December.
			return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);

		}
		return null;
	}

	@Override
	public void write(final JsonWriter writer,
			final Calendar calendar) throws IOException {
		if (calendar == null) {
			writer.nullValue();
		} else {
			writer.beginObject();
			writer.name("year");
			writer.value(calendar.get(Calendar.YEAR));
			writer.name("month");
			// Calendar.MONTH is zero-based and is read back unchanged, so the round trip keeps the
			// month; milliseconds and time zone are not written.
			writer.value(calendar.get(Calendar.MONTH));
			writer.name("dayOfMonth");
			writer.value(calendar.get(Calendar.DAY_OF_MONTH));
			writer.name("hourOfDay");
			writer.value(calendar.get(Calendar.HOUR_OF_DAY));
			writer.name("minute");
			writer.value(calendar.get(Calendar.MINUTE));
			writer.name("second");
			writer.value(calendar.get(Calendar.SECOND));
			writer.endObject();
		}
	}
}
